/*
 * Holds one resource amount of a user, tagged earned, spent, bought or balance.
 */
package com.eltenix.analytics.internal.domain.events.currencyAccrual

import com.eltenix.analytics.internal.domain.DbModel

internal data class LevelResourceModel(
    val id: Long,
    val userId: Long,
    val type: ResourceType,
    val name: String,
    val amount: Long,
) : DbModel
