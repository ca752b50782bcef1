package com.galrotra.hunt.trailcameras

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * One photo a trail camera took: its image, its tags, when it was captured (the camera's local
 * time) and when it was uploaded (a zoned time, shown in the device's zone).
 */
data class TrailCameraPhoto(
    val id: String,
    val cameraId: String,
    val tags: List<String>,
    val contentUrl: String,
    val capturedAt: LocalDateTime?,
    val uploadedAt: ZonedDateTime?,
) {
    val capturedAtLocal: LocalDateTime? get() = capturedAt
    val uploadedAtLocal: LocalDateTime?
        get() = uploadedAt?.withZoneSameInstant(ZoneId.systemDefault())?.toLocalDateTime()
}
