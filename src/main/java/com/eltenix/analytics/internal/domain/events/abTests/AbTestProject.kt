/*
 * Holds a project's A/B test settings: a version number and user properties, which may be null.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.backend.repository.UserProperties
import com.eltenix.analytics.internal.domain.DbModel

internal data class AbTestProject(
    val id: Long,
    val projectId: Long,
    val version: Long,
    val userProperties: UserProperties?,
) : DbModel
