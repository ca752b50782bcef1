package com.galrotra.galrotra.utils.firstzoom

import com.galrotra.galrotra.map.ONXGenericMap

/**
 * One source of the camera the map first zooms to (the device's location, the most recent
 * offline map): null when it has none.
 */
interface FirstLocationProvider {
    suspend fun fetchLocation(map: ONXGenericMap, defaultPitch: Double): RememberedCamera?
}
