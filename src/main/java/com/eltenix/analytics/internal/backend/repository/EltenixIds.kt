/*
 * Holds three optional Long identifiers as a repository record that also serves as Identifiers.
 * Equality, hashing and text output are written by hand over all three fields.
 */
package com.eltenix.analytics.internal.backend.repository

import com.eltenix.analytics.internal.backend.Identifiers

internal class EltenixIds(
    val eltenixId: Long? = null,
    val crossPlatformEltenixId: Long? = null,
    val eltenixIdTimestamp: Long? = null,
) : RepositoryRecord(), Identifiers {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EltenixIds) return false

        if (eltenixId != other.eltenixId) return false
        if (crossPlatformEltenixId != other.crossPlatformEltenixId) return false
        return eltenixIdTimestamp == other.eltenixIdTimestamp
    }

    override fun hashCode(): Int {
        // A null field counts as 0 and each step multiplies by 31; with eltenixId 1 and the others
        // null, the result goes 1, then 31, then 961.
        var result = eltenixId?.hashCode() ?: 0
        result = 31 * result + (crossPlatformEltenixId?.hashCode() ?: 0)
        result = 31 * result + (eltenixIdTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val stringBuffer = StringBuffer()
        eltenixId?.let { stringBuffer.append("\teltenixId: $it\n") }
        crossPlatformEltenixId?.let { stringBuffer.append("\tcrossPlatformEltenixId: $it\n") }
        eltenixIdTimestamp?.let { stringBuffer.append("\teltenixIdTimestamp: $it\n") }
        // Only non-null fields are printed, one tab-indented line each; when all three are null
        // the fixed text "Empty failed" is returned.
        return if (stringBuffer.isEmpty()) {
            "Empty failed"
        } else {
            stringBuffer.toString()
        }
    }
}
