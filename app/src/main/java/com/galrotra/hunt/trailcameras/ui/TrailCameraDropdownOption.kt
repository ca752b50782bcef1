package com.galrotra.hunt.trailcameras.ui

/**
 * Every option type that a TrailCameraDropdownState can hold must implement this.
 */
interface TrailCameraDropdownOption {
    val ID: Int
    val VarArgs: Any?
}
