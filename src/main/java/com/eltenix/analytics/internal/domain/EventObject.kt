/*
 * Holds one stored event of a user as raw JSON text; init reads the _id, userId and json columns
 * of a row.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class EventObject(
    val id: Long,
    val userId: Long,
    val json: String,
) : DbModel {
    companion object {
        /**
         * json is kept as text, not parsed, so malformed JSON passes through unnoticed.
         */
        fun init(records: SelectRecords) = EventObject(
            id = (records.findValue("_id") as SqlValue.Long).value,
            userId = (records.findValue("userId") as SqlValue.Long).value,
            json = (records.findValue("json") as SqlValue.String).value,
        )
    }
}
