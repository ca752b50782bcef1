package com.galrotra.galrotra.drivingmode.data.state

import com.galrotra.map.CameraPitch
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXZoomLevel

/**
 * Where driving mode puts the camera: NONE leaves it to the user; the follow states keep the user
 * in view, seen from above or tilted and turning with the heading; NORTH_UP keeps north at the
 * top. A null zoom, pitch or bearing keeps the camera's current one.
 */
enum class DrivingModeState(
    val mapViewMode: MapViewMode,
    val cameraPitch: CameraPitch?,
    val bearing: Double?,
    val zoomLevel: ONXZoomLevel?
) {
    NONE(MapViewMode.FREE, null, null, null),
    FOLLOW_TOP_DOWN(MapViewMode.DRIVING_MODE, CameraPitch.DEFAULT, null, null),
    FOLLOW_TILT(MapViewMode.DRIVING_MODE, CameraPitch.INITIAL_3D, null, null),
    NORTH_UP(MapViewMode.FIX_LOCATION, CameraPitch.DEFAULT, 0.0, null)
}
