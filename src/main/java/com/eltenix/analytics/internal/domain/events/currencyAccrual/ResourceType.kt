/*
 * Gives each resource kind the numeric code it is stored under.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

internal enum class ResourceType(val code: Long) {
    Earned(0),
    Spent(1),
    Bought(2),
    Balance(3)
}
