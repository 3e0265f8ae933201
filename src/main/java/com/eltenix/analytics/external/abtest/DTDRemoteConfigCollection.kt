/*
 * A read-only map of remote config values that sits over a snapshot map. In-module code swaps that
 * snapshot through set and reset. A lookup of a missing key gives an Empty-sourced value instead
 * of null.
 */
package com.eltenix.analytics.external.abtest

class DTDRemoteConfigCollection : Map<String, DTDRemoteConfigValue> {
    private var store: Map<String, DTDRemoteConfigValue> = emptyMap()

    fun hasKey(key: String): Boolean {
        return store.containsKey(key)
    }

    override fun get(key: String): DTDRemoteConfigValue {
        // An absent key never yields null; it yields a new value whose source is
        // DTDRemoteConfigSource.Empty, so callers check hasKey when they need to tell the two
        // apart.
        return store[key] ?: DTDRemoteConfigValue("", DTDRemoteConfigSource.Empty)
    }

    override val entries: Set<Map.Entry<String, DTDRemoteConfigValue>>
        get() = store.entries

    override val keys: Set<String>
        get() = store.keys

    override val size: Int
        get() = store.size
    override val values: Collection<DTDRemoteConfigValue>
        get() = store.values

    override fun containsKey(key: String): Boolean {
        return store.containsKey(key)
    }

    override fun containsValue(value: DTDRemoteConfigValue): Boolean {
        return store.containsValue(value)
    }

    override fun isEmpty(): Boolean {
        return store.isEmpty()
    }

    internal fun set(key: String, value: DTDRemoteConfigValue) {
        // Writes go to a copy, which then replaces the old snapshot, so keys, values or entries
        // fetched earlier keep their old contents.
        val mutableStore = store.toMutableMap()
        mutableStore[key] = value
        store = mutableStore

    }

    internal fun reset() {
        store = emptyMap()
    }
}
