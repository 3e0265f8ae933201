package com.eltenix.analytics.internal.storage.sqlite

/**
 * A column value as SQLite stores it, by the kind that its column holds.
 */
internal sealed class SqlValue {
    data class Long(val value: kotlin.Long) : SqlValue()
    data class Int(val value: kotlin.Int) : SqlValue()
    data class Boolean(val value: kotlin.Boolean) : SqlValue()
    data class String(val value: kotlin.String) : SqlValue()
    data class StringOrNull(val value: kotlin.String?) : SqlValue()
}
