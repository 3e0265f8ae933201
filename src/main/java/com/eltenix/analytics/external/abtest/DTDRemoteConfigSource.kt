package com.eltenix.analytics.external.abtest

enum class DTDRemoteConfigSource {
    /** No value is set for the key. */
    Empty,

    /** The app's own default value. */
    Defaults,

    /** A value received from the server. */
    Server
}
