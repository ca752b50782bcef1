package com.galrotra.galrotra.map

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.map.ONXZoomLevel

/**
 * Represents the camera's location and orientation on the map
 */
data class ONXCameraPosition(
    val centerPoint: ONXGeometry.ONXPoint,
    val zoom: ONXZoomLevel? = null,
    val tilt: Double? = null,
    val bearing: Double? = null
)
