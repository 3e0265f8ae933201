/*
 * Pairs a remote config value's text with where that value came from.
 */
package com.eltenix.analytics.external.abtest

data class DTDRemoteConfigValue(val value: String, val source: DTDRemoteConfigSource)
