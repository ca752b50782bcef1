package com.galrotra.galrotra.utils.constants

/** How the device is connected, as `getConnectivityStatus` reports it. */
enum class NetworkType {
    WIFI,
    MOBILE,
    NOT_CONNECTED,
    ;

    /** Whether the device is connected at all. */
    fun isAvailable(): Boolean = this != NOT_CONNECTED
}
