/*
 * Stores one order id for a project under a row id.
 */
package com.eltenix.analytics.internal.domain.events.correncyPayment

import com.eltenix.analytics.internal.domain.DbModel

internal data class PaymentMark(
    val id: Long,
    val projectId: Long,
    val orderId: String,
) : DbModel
