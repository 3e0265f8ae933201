/*
 * Builds a user record linking a row id to its project from one stored row.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class User(
    val id: Long,
    val projectId: Long,
) : DbModel {
    companion object {
        /**
         * Both columns must hold SqlValue.Long, or the cast throws.
         */
        fun init(records: SelectRecords) = User(
            id = (records.findValue("_id") as SqlValue.Long).value,
            projectId = (records.findValue("projectId") as SqlValue.Long).value,
        )
    }
}
