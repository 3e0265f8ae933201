/*
 * Stores a tutorial step number for a user under a row id.
 */
package com.eltenix.analytics.internal.domain.events.tutorial

import com.eltenix.analytics.internal.domain.DbModel

internal data class TutorialMarkEntry(
    val id: Long,
    val userId: Long,
    val step: Int,
) : DbModel
