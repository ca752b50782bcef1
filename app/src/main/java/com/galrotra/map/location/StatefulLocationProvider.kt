package com.galrotra.map.location

/**
 * Delivers the user's location fixes to the consumers registered with it, once location
 * permission is granted.
 */
interface StatefulLocationProvider {
    fun registerLocationConsumer(consumer: MapLocationConsumer)

    fun unRegisterLocationConsumer(consumer: MapLocationConsumer)

    fun onLocationPermissionGranted()
}
