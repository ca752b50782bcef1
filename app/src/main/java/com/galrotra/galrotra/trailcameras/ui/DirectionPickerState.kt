/*
 * Describes what the direction picker shows and edits. Every field has a default, so a bare
 * instance is valid, and updates are made by copying.
 */
package com.galrotra.galrotra.trailcameras.ui

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.waypoints.AppWaypoints

data class DirectionPickerState(
    val direction: CompassDirection? = null,
    val location: ONXPoint? = null,
    val locationName: String = "",
    val color: RGBAColor = AppWaypoints.defaultColor.backgroundColor,
    val trailCameraId: String? = null,
    val fieldPositions: Int = 0,
    val errorMessage: Int? = null
) {
    /**
     * Returns a new state with only direction replaced and leaves the receiver unchanged. The
     * parameter is non-null, so this method cannot clear a direction.
     */
    fun withDirection(direction: CompassDirection) =
        copy(direction = direction)
}
