/*
 * Builds a starting camera by getting a location from the map's location plugin and converting it
 * to a point. When isOffroad() is true, it targets the nearest offroad hotspot to that point
 * instead of the raw position. Pitch always comes from the caller's defaultPitch.
 */
package com.galrotra.galrotra.utils.firstzoom.providers

import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.firstzoom.FirstLocationProvider
import com.galrotra.galrotra.utils.firstzoom.RememberedCamera
import com.galrotra.galrotra.utils.findNearestOffroadHotspot
import com.galrotra.galrotra.utils.isOffroad
import timber.log.Timber

class MapLocationAsyncProvider : FirstLocationProvider {
    override suspend fun fetchLocation(
        map: ONXGenericMap,
        defaultPitch: Double
    ): RememberedCamera {
        // The result is used without a null check, so this provider always returns a camera.
        // MapLocationProvider, by contrast, returns null when no location is known.
        val location = map.locationPlugin.getLocationWhenAvailableAsync()
        Timber.d("Setting initial location from: location when available")
        val point = location.toONXPoint()
        return if (isOffroad()) {
            RememberedCamera(
                target = findNearestOffroadHotspot(point),
                pitch = defaultPitch
            )
        } else {
            RememberedCamera(
                target = point,
                pitch = defaultPitch
            )
        }
    }
}
