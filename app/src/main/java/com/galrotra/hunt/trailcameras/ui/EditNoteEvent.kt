/*
 * Models the note-editing actions as a closed set: a text change carrying the new content, a
 * cancel and a save.
 */
package com.galrotra.hunt.trailcameras.ui

sealed class EditNoteEvent {
    data class NoteUpdated(
		val updatedNoteContent: String
	) : EditNoteEvent()

    object CancelNoteEdit : EditNoteEvent()

    object SaveNoteEdit : EditNoteEvent()

}
