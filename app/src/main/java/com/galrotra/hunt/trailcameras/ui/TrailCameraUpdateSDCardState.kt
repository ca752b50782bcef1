/*
 * Holds state for recording an SD card change: the camera id, the chosen capacity and the change
 * time in milliseconds.
 */
package com.galrotra.hunt.trailcameras.ui

import com.galrotra.hunt.trailcameras.TrailCamera

import java.time.Instant

data class TrailCameraUpdateSDCardState(
    val trailCameraId: String = "",
    val capacity: TrailCamera.SDCardCapacity? = null,
    val changedDateLong: Long =
        Instant.now().epochSecond * 1000,
    val errorMessage: Int? = null
) {

    fun withChangedDateLong(dateLong: Long) = this.copy(changedDateLong = dateLong)

    companion object
}
