/*
 * Names the group given to a user for one experiment.
 */
package com.eltenix.analytics.internal.domain.events.abTests

internal data class AbTestInvolvement(val experimentId: Long, val group: String)
