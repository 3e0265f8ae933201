/*
 * Records one currency accrual of a user: earned or bought, the currency name, amount, source and
 * timestamp.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

import com.eltenix.analytics.external.analytics.DTDAccrualType
import com.eltenix.analytics.internal.domain.DbModel

internal data class CurrencyAccrualModel(
    val id: Long,
    val userId: Long,
    val type: DTDAccrualType,
    val name: String,
    val amount: Long,
    val source: String,
    val timestamp: Long,
) : DbModel
