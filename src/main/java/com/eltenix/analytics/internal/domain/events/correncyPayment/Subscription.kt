/*
 * Holds a project's flag telling whether the restore event was already sent.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

import com.eltenix.analytics.internal.domain.DbModel

internal data class Subscription(
    val id: Long,
    val projectId: Long,
    val alreadySendRestoreEvent: Boolean,
) : DbModel
