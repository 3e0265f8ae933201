package com.eltenix.analytics.internal.domain.events.people

import org.json.JSONObject

internal object PeopleCardMapper {
    /**
     * Maps each key of the card's JSON object to its value.
     */
    fun parseEntries(json: String): Map<String, Any> {
        val obj = JSONObject(json)
        return obj.keys().asSequence().associateWith { obj.get(it) }
    }
}
