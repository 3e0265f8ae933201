/*
 * Builds UserProperties from JSON text, reading only the country field.
 */
package com.eltenix.analytics.internal.backend.repository

import com.eltenix.analytics.internal.logger.Logger
import org.json.JSONException
import org.json.JSONObject

internal data class UserProperties(var country: String? = null) {
    companion object {
        fun fromJson(json: String): UserProperties? {
            try {
                val obj = JSONObject(json)
                // A missing or JSON-null country returns null rather than an object with a null
                // country.
                if (!obj.isNull("country")) {
                    return UserProperties(obj.getString("country"))
                }
            } catch (e: JSONException) {
                Logger.error("When trying to get json string from \n\t[$json] object\nan Error has occurred:", e)
            }
            // Malformed JSON is logged and also ends here with null.
            return null
        }
    }
}
