/*
 * Holds a project's SDK tools settings as raw JSON text, built by init from the _id, projectId and
 * json columns.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class SdkTools(
    val id: Long,
    val projectId: Long,
    val json: String,
) : DbModel {
    companion object {
        /**
         * The json column must be a non-null String value; it is kept unparsed.
         */
        fun init(records: SelectRecords) = SdkTools(
            id = (records.findValue("_id") as SqlValue.Long).value,
            projectId = (records.findValue("projectId") as SqlValue.Long).value,
            json = (records.findValue("json") as SqlValue.String).value,
        )
    }
}
