/*
 * Turns one Android location fix into a LocationUpdate and uploads it through the repository, as a
 * cold flow emitting the service's single yes or no answer.
 */
package com.galrotra.locationsharing.domain.usecases

import android.location.Location
import com.galrotra.locationsharing.data.model.LocationUpdate
import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Uploads one fix of this device to a session: whether the service took it. */
class PostLocationUpdateUseCase(private val repository: LocationSharingRepository) {
    operator fun invoke(sessionId: String, locationData: Location): Flow<Boolean> = flow {
        // Elevation and accuracy are sent only when the fix reports having them, and are null
        // otherwise.
        val update = LocationUpdate(
            latitude = locationData.latitude,
            longitude = locationData.longitude,
            elevation = locationData.altitude.takeIf { locationData.hasAltitude() },
            accuracy = locationData.accuracy.toDouble().takeIf { locationData.hasAccuracy() },
        )
        // The observation time is the fix's own time, converted from epoch milliseconds to UTC,
        // rather than the upload time.
        emit(
            repository.createLocations(
                locationUpdate = update,
                sessionId = sessionId,
                entityType = "device",
                observedAt = Instant.ofEpochMilli(locationData.time).atZone(ZoneOffset.UTC),
            ),
        )
    }
}
