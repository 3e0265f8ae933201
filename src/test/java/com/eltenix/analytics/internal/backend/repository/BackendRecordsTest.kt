/*
 * Checks equality, hashing and text of backend messages and their ids, and how UserProperties
 * reads a country from JSON text.
 */
package com.eltenix.analytics.internal.backend.repository

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BackendRecordsTest {
    @Test
    fun messagesCompareByDataAndIds() {
        val ids = EltenixIds(1L, 2L, 3L)
        assertEquals(BackendMessage("event", ids), BackendMessage("event", EltenixIds(1L, 2L, 3L)))
        assertEquals(ids.hashCode(), EltenixIds(1L, 2L, 3L).hashCode())
        // Messages differ when any id differs, here a null middle id, or when their data differs.
        assertNotEquals(BackendMessage("event", ids), BackendMessage("event", EltenixIds(1L, null, 3L)))
        assertNotEquals(BackendMessage("event", ids), BackendMessage("other", ids))

        // A null id is left out of the text, and each present one sits on its own tab-indented
        // line.
        assertEquals("\teltenixId: 1\n\teltenixIdTimestamp: 3\n", EltenixIds(1L, null, 3L).toString())
        // Ids built with no arguments give a fixed text and hash code 0.
        assertEquals("Empty failed", EltenixIds().toString())
        assertEquals(0, EltenixIds().hashCode())
    }

    @Test
    fun userPropertiesReadCountry() {
        assertEquals("DE", UserProperties.fromJson("""{"country":"DE"}""")?.country)
        // A null country gives null rather than a properties object.
        assertNull(UserProperties.fromJson("""{"country":null}"""))
        assertNull(UserProperties.fromJson("not json"))
        // Across the three calls exactly one message reaches the analytics log tag.
        assertEquals(1, ShadowLog.getLogsForTag("EltenixAnalytics").size)
    }
}
