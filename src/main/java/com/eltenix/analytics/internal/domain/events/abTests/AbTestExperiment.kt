/*
 * Describes one A/B test experiment of a project: its dates, testing flag, a map of parameters and
 * its conditions as a parsed JSON object.
 */
package com.eltenix.analytics.internal.domain.events.abTests

import com.eltenix.analytics.internal.domain.DbModel
import org.json.JSONObject

internal data class AbTestExperiment(
    val id: Long,
    val projectId: Long,
    val experimentId: Long,
    val creationDate: Long,
    val updateDate: Long,
    val endDate: Long,
    val isTesting: Boolean,
    val parameters: Map<String, String>,
    val conditions: JSONObject,
) : DbModel {
    /**
     * parseConditions throws JSONException when the text is not a JSON object.
     */
    companion object {
        /**
         * The conditions column holds a JSON object.
         */
        fun parseConditions(text: String) = JSONObject(text)
    }
}
