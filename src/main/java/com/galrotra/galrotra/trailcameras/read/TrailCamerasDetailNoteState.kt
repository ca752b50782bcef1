/*
 * Tracks a locally edited note; while none exists, shouldAcceptDataFromCamera lets camera-supplied
 * note data through.
 */
package com.galrotra.galrotra.trailcameras.read

import com.galrotra.galrotra.trailcameras.TrailCamera
import java.time.ZonedDateTime

data class TrailCamerasDetailNoteState(
    val updatedNote: TrailCamera.Note? = null,
) {
    val shouldAcceptDataFromCamera = (updatedNote == null)

    /**
     * Null content clears the edit and resumes accepting camera data; otherwise createdAt survives
     * repeat edits and the update time is now.
     */
    fun withUpdatedNoteContent(content: String?) =
        copy(
            updatedNote = content?.let {
                val now = ZonedDateTime.now()
                TrailCamera.Note(
                    content,
                    updatedNote?.createdAt ?: ZonedDateTime.now(),
                    now,
                )
            },
        )
}
