package com.galrotra.locationsharing.domain.usecases

import android.location.Location
import com.galrotra.common.location.OnXLocationManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Starts the device's location updates and gives its latest fix every [frequency] milliseconds
 * (none until the first fix). Failing to start the updates throws.
 */
class LocationUpdatesUseCase(private val locationManager: OnXLocationManager) {
    operator fun invoke(frequency: Int): Flow<Location> = flow {
        locationManager.startLocationUpdates().getOrThrow()
        while (true) {
            locationManager.currentLocation.value?.let { emit(it) }
            delay(frequency.toLong())
        }
    }
}
