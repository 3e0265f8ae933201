/*
 * Holds a user's stored reports: the packages' raw JSON text, which may be null, the parsed
 * packages and a uuid.
 */
package com.eltenix.analytics.internal.domain.events.reports

import com.eltenix.analytics.internal.domain.DbModel

internal data class ReportsModel(
    val id: Long,
    val userId: Long,
    val packagesJson: String?,
    val packages: List<ReportPackage>,
    val uuid: String,
) : DbModel
