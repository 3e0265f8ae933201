package com.eltenix.analytics.internal.backend.repository.json

import org.json.JSONArray

internal class RemoteParameterParser {
    /**
     * Reads each element, an object with a "key" and a "value", into a map of key to the value's
     * text.
     */
    fun parseParameters(array: JSONArray): Map<String, String> {
        val parameters = linkedMapOf<String, String>()
        for (i in 0 until array.length()) {
            val obj = array.getJSONObject(i)
            parameters[obj.getString("key")] = obj.get("value").toString()
        }
        return parameters
    }
}
