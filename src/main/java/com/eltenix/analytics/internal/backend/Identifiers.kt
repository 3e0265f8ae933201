package com.eltenix.analytics.internal.backend

/**
 * The ids that a backend message is sent under.
 */
interface Identifiers
