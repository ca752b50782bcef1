package com.galrotra.hunt.trailcameras.ui

import com.galrotra.hunt.trailcameras.TrailCamera

import java.time.LocalDateTime
import java.time.ZoneOffset

data class TrailCameraUpdateSDCardState(
    val trailCameraId: String = "",
    val capacity: TrailCamera.SDCardCapacity? = null,
    val changedDateLong: Long =
        LocalDateTime.now().toEpochSecond(ZoneOffset.UTC) * 1000,
    val errorMessage: Int? = null
) {

    fun withChangedDateLong(dateLong: Long) = this.copy(changedDateLong = dateLong)

    companion object
}
