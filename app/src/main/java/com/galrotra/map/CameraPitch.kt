package com.galrotra.map

/**
 * Camera tilts the app asks for, in degrees from straight down: flat, and the tilt a 3D view
 * starts with.
 */
enum class CameraPitch(val angle: Double) {
    DEFAULT(0.0),
    INITIAL_3D(60.0)
}
