/*
 * Maps each accrual kind to its stored code; getAccrualType throws NoSuchElementException for a
 * code no kind has.
 */
package com.eltenix.analytics.external.analytics

enum class DTDAccrualType(val code: Long) {
    Earned(0),
    Bought(1)
}

fun getAccrualType(code: Long): DTDAccrualType = DTDAccrualType.values().first { it.code == code }
