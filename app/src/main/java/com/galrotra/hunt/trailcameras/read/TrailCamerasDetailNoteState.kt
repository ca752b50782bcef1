/*
 * Holds a pending edit of a trail camera note. Each content change builds a new immutable state,
 * and null content clears the pending note.
 */
package com.galrotra.hunt.trailcameras.read

import com.galrotra.hunt.trailcameras.TrailCamera

import java.time.ZonedDateTime

data class TrailCamerasDetailNoteState(
    val updatedNote: TrailCamera.Note? = null,
) {

    /**
     * Camera data is accepted only while no local edit is pending.
     */
    val shouldAcceptDataFromCamera = updatedNote == null

    fun withUpdatedNoteContent(content: String?): TrailCamerasDetailNoteState {

        val updatedNoteTemp: TrailCamera.Note? = content?.let {
            val updatedAt = ZonedDateTime.now()
            // The first edit is stamped now; later edits keep that creation time and refresh only
            // updatedAt.
            val createdAt = updatedNote?.createdAt ?: ZonedDateTime.now()
            TrailCamera.Note(content, createdAt, updatedAt)
        }

        return TrailCamerasDetailNoteState(updatedNote = updatedNoteTemp)
    }
}
