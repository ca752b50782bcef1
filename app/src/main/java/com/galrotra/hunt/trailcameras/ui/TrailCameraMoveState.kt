/*
 * Immutable state for moving a trail camera. It holds a status, the camera and an optional
 * MovePlacement carrying the new point, an optional name and orientation, and the move method
 * recorded for analytics.
 */
package com.galrotra.hunt.trailcameras.ui

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCamera

data class TrailCameraMoveState constructor(
    val status: Status,
    val trailCamera: TrailCamera?,
    val placement: MovePlacement?,
    val errorMessage: Int? = null
) {

    enum class Status {
        LOADING,
        READY
    }

    /**
     * As a plain class rather than a data class, MovePlacement makes the enclosing state's
     * equality compare placements by identity.
     */
    class MovePlacement(
        val location: ONXPoint,
        val locationName: String? = null,
        val orientation: TrailCamera.Orientation? = null,
        val moveMethod: AnalyticsEvent.MoveMethod
    )
}
