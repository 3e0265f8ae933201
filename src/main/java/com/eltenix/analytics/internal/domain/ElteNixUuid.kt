/*
 * Builds the stored uuid record from a row, reading _id as a long and uuid as a non-null string.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class ElteNixUuid(
    val id: Long,
    val uuid: String,
) : DbModel {
    companion object {
        /**
         * A uuid stored as StringOrNull instead of String fails the cast here.
         */
        fun init(records: SelectRecords) = ElteNixUuid(
            id = (records.findValue("_id") as SqlValue.Long).value,
            uuid = (records.findValue("uuid") as SqlValue.String).value,
        )
    }
}
