/*
 * Pairs a data string with the identifiers it belongs to.
 */
package com.eltenix.analytics.internal.backend.repository

import com.eltenix.analytics.internal.backend.Identifiers

data class BackendMessage(val data: String, val id: Identifiers)
