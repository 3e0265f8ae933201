/*
 * Writes error messages, with their throwable, to the Android log under one fixed tag.
 */
package com.eltenix.analytics.internal.logger

import android.util.Log

internal object Logger {
    private const val TAG = "EltenixAnalytics"

    fun error(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
