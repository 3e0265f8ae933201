package com.eltenix.analytics.internal.domain

/**
 * A model built from one row of a stored table.
 */
internal interface DbModel
