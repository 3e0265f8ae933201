/*
 * Records a user's state in one experiment: whether it may run, and an involvement that may be
 * null.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.domain.DbModel

internal data class AbTestExperimentState(
    val id: Long,
    val userId: Long,
    val experimentId: Long,
    val runAbility: Boolean,
    val involvement: AbTestInvolvement?,
) : DbModel
