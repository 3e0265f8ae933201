/*
 * Holds a user's people card: its JSON text, the parsed entries, the changed keys, and updated and
 * cleared flags.
 */
package com.eltenix.analytics.internal.domain.events.people

import com.eltenix.analytics.internal.domain.DbModel

internal data class PeopleCard(
    val id: Long,
    val userId: Long,
    val json: String,
    val peopleCardEntryMap: Map<String, Any>,
    val changedKeysList: List<String>,
    val updated: Boolean,
    val cleared: Boolean,
) : DbModel
