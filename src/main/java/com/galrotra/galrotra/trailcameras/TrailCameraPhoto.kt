package com.galrotra.galrotra.trailcameras

import `j$`.time.LocalDateTime
import `j$`.time.ZoneId
import `j$`.time.ZonedDateTime

data class TrailCameraPhoto(
    val id: String,
    val trailCameraID: String,
    val contentUrl: String,
    val capturedAtLocal: LocalDateTime?,
    val uploadedAtUTC: ZonedDateTime?,
) {
    val uploadedAtLocal get() = uploadedAtUTC?.K(ZoneId.systemDefault())?.F()

}
