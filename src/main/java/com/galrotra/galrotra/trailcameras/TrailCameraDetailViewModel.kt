/*
 * Backs the detail screen for one trail camera, chosen by an id read from saved state. The id and
 * the repository's camera list are combined into the matching camera. That camera feeds both the
 * screen state and the note-editing state. Delete and note-save requests collect repository
 * response flows and turn offline or other failures into string resource ids in responseState. On
 * success they refresh the camera list, and a successful delete also sets exit to true.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.ui.EditNoteEvent
import com.galrotra.galrotra.trailcameras.ui.TrailCameraDetailState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository
) : ViewModel() {
    /**
     * A null value or any other parameter type leaves the id empty, so no camera matches and the
     * screen stays in LOADING.
     */
    private val parameters = savedStateHandle.get<TrailCameraParameters>("params")

    private val _id = MutableStateFlow("")
    /**
     * Re-emits on every id or list change and yields null until a camera with the matching id is
     * present.
     */
    private val camera = combine(_id, trailCamerasRepository.getAllTrailCameras()) { id, cameras ->
        cameras.firstOrNull { camera -> camera.id == id }
    }
    private val _updateState = MutableStateFlow(TrailCamerasUpdateState())
    /**
     * While the state's shouldAcceptDataFromCamera flag is set and a camera is found, the note is
     * rebuilt from camera.firstNote; otherwise the local edit in progress is shown.
     */
    val updateState = combine(_updateState, camera) { updateState, camera ->
        if (updateState.shouldAcceptDataFromCamera && camera != null) {
            TrailCamerasUpdateState(camera.firstNote)
        } else {
            updateState
        }
    }
    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit
    private val _responseState = MutableStateFlow<Int?>(null)
    private val responseState: StateFlow<Int?> = _responseState

    /**
     * responseStatus carries a string resource id for the last failure, or null when none is
     * shown.
     */
    val cameraDetailState = combine(camera, responseState) { camera, status ->
        TrailCameraDetailState(
            status = when (camera) {
                null -> TrailCameraDetailState.Status.LOADING
                else -> TrailCameraDetailState.Status.READY
            },
            responseStatus = status,
            data = camera
        )
    }

    init {
        (parameters as? TrailCameraDetailParameters)?.let {
            _id.value = it.id
        }
    }

    fun dismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }

    fun deleteTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.deleteTrailCamera(trailCamera)
                .collect { response ->
                    when (response) {
                        is TrailCamerasResponseState.Success -> {
                            // A successful delete refreshes the list before asking the screen to
                            // leave.
                            trailCamerasRepository.fetchAllTrailCameras()
                            viewModelScope.launch {
                                _exit.emit(true)
                            }
                        }

                        is TrailCamerasResponseState.Offline -> {
                            _responseState.emit(R.string.trail_camera_delete_offline_error)
                        }

                        else -> {
                            _responseState.emit(R.string.trail_camera_delete_failed_error)
                        }
                    }
                }
        }
    }

    fun onEditNoteEvent(event: EditNoteEvent) {
        when (event) {
            is EditNoteEvent.NoteUpdated -> updateNotes(event.updatedNoteContent)
            EditNoteEvent.CancelNoteEdit -> cancelNoteEdit()
            EditNoteEvent.SaveNoteEdit -> saveNoteEdit()
        }
    }

    private fun updateNotes(updatedNoteContent: String) {
        _updateState.update {
            it.withUpdatedNoteContent(updatedNoteContent)
        }
    }

    private fun cancelNoteEdit() {
        _updateState.update {
            it.withUpdatedNoteContent(null)
        }
    }

    private fun saveNoteEdit() {
        viewModelScope.launch {
            // Takes the camera's current value once; with no matching camera the save is dropped.
            val id = camera.firstOrNull()?.id ?: return@launch
            // The edited note is sent as a one-item list that replaces the camera's notes.
            trailCamerasRepository.replaceTrailCameraNotes(id, listOf(_updateState.value.updatedNote))
                .collect { response ->
                    when(response) {
                        is TrailCamerasResponseState.Success -> {
                            // Resetting to a fresh state discards the finished edit before the
                            // list is refetched.
                            _updateState.emit(TrailCamerasUpdateState())
                            trailCamerasRepository.fetchAllTrailCameras()
                        }

                        is TrailCamerasResponseState.Offline ->
                            _responseState.emit(R.string.trail_camera_edit_offline_error)

                        else ->
                            _responseState.emit(R.string.trail_camera_edit_failed_error)
                    }
                }
        }
    }
}
