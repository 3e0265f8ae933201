/*
 * Describes one report package: language, app and SDK versions, bundle, engine, install source and
 * an optional list of events.
 */
package com.eltenix.analytics.internal.domain.events.reports

internal data class ReportPackage(
    val language: String,
    val appVersion: String?,
    val appBuildVersion: String?,
    val sdkVersion: String,
    val sdkCodeVersion: Long,
    val bundle: String?,
    val engine: String,
    val installationSource: String,
    val events: List<String>?,
)
