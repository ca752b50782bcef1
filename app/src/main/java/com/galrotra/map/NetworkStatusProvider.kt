package com.galrotra.map

/**
 * Whether the map works offline, and whether it has a network.
 */
interface NetworkStatusProvider {
    fun isOfflineModeEnabled(): Boolean

    fun isNetworkAvailable(): Boolean
}
