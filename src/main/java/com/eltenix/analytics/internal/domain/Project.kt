/*
 * Builds a project record, its row id and API key, from one stored row.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class Project(
    val id: Long,
    val apiKey: String,
) : DbModel {
    companion object {
        /**
         * Each cast throws ClassCastException if its column holds another SqlValue kind.
         */
        fun init(records: SelectRecords) = Project(
            id = (records.findValue("_id") as SqlValue.Long).value,
            apiKey = (records.findValue("apiKey") as SqlValue.String).value,
        )
    }
}
