/*
 * An empty abstract base type for repository records.
 */
package com.eltenix.analytics.internal.backend.repository

internal abstract class RepositoryRecord
