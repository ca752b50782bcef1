package com.galrotra.map

import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint

/**
 * Where the camera is asked to go: onto a point, onto a point shifted down the screen, or over a
 * bounding box.
 */
sealed class ONXCameraPosition {
    /**
     * A null pitch or bearing keeps the camera's current one.
     */
    data class Point(
        val point: ONXPoint,
        val zoom: ONXZoomLevel? = null,
        val pitch: Double? = null,
        val bearing: Double? = null
    ) : ONXCameraPosition()

    data class PointWithOffset(val point: ONXPoint, val offsetY: Float, val zoom: ONXZoomLevel) : ONXCameraPosition()

    data class Bounds(val bounds: ONXEnvelope, val padding: ONXCameraPadding? = null) : ONXCameraPosition()
}
