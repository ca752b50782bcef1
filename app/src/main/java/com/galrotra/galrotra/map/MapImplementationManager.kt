package com.galrotra.galrotra.map

import com.mapbox.maps.MapView
import javax.inject.Inject

/** Which map implementation draws the app's map, and its version. */
class MapImplementationManager @Inject constructor() {
    /** The version of the map SDK on the class path, as its jar declares it; "unknown" when it declares none. */
    fun getImplementationVersion(): String = MapView::class.java.`package`?.implementationVersion ?: "unknown"
}
