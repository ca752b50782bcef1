package com.galrotra.common.location

import android.location.Location
import kotlinx.coroutines.flow.StateFlow

/**
 * returns the current location as soon as it is available using [updateCurrentLocation]
 * and [startLocationUpdates] must be called to start location updates
 */
interface OnXLocationManager {

    /**
     * Holds null until the first fix arrives.
     */
    val currentLocation: StateFlow<Location?>

    /**
     * Failures are returned in the Result rather than thrown.
     */
    fun startLocationUpdates(): Result<Unit>

    fun stopLocationUpdates()

    val lastKnownLocation: Location?
}
