package com.eltenix.analytics.internal.storage

import com.eltenix.analytics.internal.storage.sqlite.SqlValue

/**
 * One column of a stored row: its name and its typed value.
 */
internal data class EventParam(val name: String, val value: SqlValue)
