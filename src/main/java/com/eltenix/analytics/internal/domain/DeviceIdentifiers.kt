/*
 * Builds a device's identifiers from one stored row: init reads the _id and userId columns as
 * longs and advertisingId as a nullable string.
 */
package com.eltenix.analytics.internal.domain

import com.eltenix.analytics.internal.storage.sqlite.SelectRecords
import com.eltenix.analytics.internal.storage.sqlite.SqlValue

internal data class DeviceIdentifiers(
    val id: Long,
    val userId: Long,
    val advertisingId: String?,
) : DbModel {
    companion object {
        /**
         * If a column holds another SqlValue kind, its cast throws ClassCastException.
         */
        fun init(records: SelectRecords) = DeviceIdentifiers(
            id = (records.findValue("_id") as SqlValue.Long).value,
            userId = (records.findValue("userId") as SqlValue.Long).value,
            advertisingId = (records.findValue("advertisingId") as SqlValue.StringOrNull).value,
        )
    }
}
