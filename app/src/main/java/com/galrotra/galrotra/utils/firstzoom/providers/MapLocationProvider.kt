/*
 * Builds a starting camera from the location plugin's current location, but only when one is
 * already set; otherwise it returns null. The offroad swap to the nearest hotspot and the use of
 * defaultPitch match MapLocationAsyncProvider.
 */
package com.galrotra.galrotra.utils.firstzoom.providers

import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.utils.firstzoom.FirstLocationProvider
import com.galrotra.galrotra.utils.firstzoom.RememberedCamera
import com.galrotra.galrotra.utils.findNearestOffroadHotspot
import com.galrotra.galrotra.utils.isOffroad
import timber.log.Timber

class MapLocationProvider : FirstLocationProvider {
    override suspend fun fetchLocation(
        map: ONXGenericMap,
        defaultPitch: Double
    ): RememberedCamera? {
        // The return inside this let lambda exits fetchLocation itself, because let is inline. The
        // final return null is reached only when location is null.
        map.locationPlugin.location?.let { location ->
            Timber.d("Setting initial location from: Location Plugin")
            val point = location.toONXPoint()
            // For example, when offroad, a user position is replaced by
            // findNearestOffroadHotspot(point) as the target, while pitch stays the same.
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

        return null
    }
}
