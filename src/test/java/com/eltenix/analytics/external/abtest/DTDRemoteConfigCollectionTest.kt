/*
 * Checks a remote config collection: a missing key reads as an empty value with source Empty, set
 * values read back, an earlier keys view stays unchanged, and reset empties it.
 */
package com.eltenix.analytics.external.abtest

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DTDRemoteConfigCollectionTest {
    @Test
    fun readsSetValuesAndKeepsEarlierViews() {
        val collection = DTDRemoteConfigCollection()
        assertFalse(collection.hasKey("speed"))
        assertEquals(DTDRemoteConfigValue("", DTDRemoteConfigSource.Empty), collection["speed"])

        collection.set("speed", DTDRemoteConfigValue("5", DTDRemoteConfigSource.Server))
        // keys is taken before the second set, so it must still hold only speed.
        val keysBefore = collection.keys
        collection.set("color", DTDRemoteConfigValue("red", DTDRemoteConfigSource.Defaults))

        assertTrue(collection.hasKey("speed"))
        assertEquals("5", collection["speed"].value)
        assertTrue(collection.containsValue(DTDRemoteConfigValue("red", DTDRemoteConfigSource.Defaults)))
        assertEquals(setOf("speed"), keysBefore)
        assertEquals(2, collection.size)

        collection.reset()
        assertTrue(collection.isEmpty())
        // After reset, a lookup again falls back to the Empty source.
        assertEquals(DTDRemoteConfigSource.Empty, collection["speed"].source)
    }
}
