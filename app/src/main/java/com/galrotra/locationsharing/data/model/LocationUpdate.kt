package com.galrotra.locationsharing.data.model

/**
 * One fix of the device's location, as it is uploaded to the session.
 */
data class LocationUpdate(
    val latitude: Double,
    val longitude: Double,
    val elevation: Double?,
    val accuracy: Double?,
)
