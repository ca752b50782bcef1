package com.galrotra.hunt.trailcameras.read

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto

/**
 * A class that holds a [TrailCameraPhoto] with an optional representation of the associated [TrailCamera]
 * @param photo The [TrailCameraPhoto],
 * @param trailCamera The [TrailCamera]; Null if there is no associated [TrailCamera]
 */
data class MetaData(
    val photo: TrailCameraPhoto,
    val trailCamera: TrailCamera? = null
)
