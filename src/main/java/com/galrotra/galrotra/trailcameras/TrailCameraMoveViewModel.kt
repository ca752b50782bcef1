/*
 * Drives a screen for moving a trail camera to a new location. A camera id read from saved state
 * feeds a flow that fetches the camera on the IO dispatcher. That camera is combined with any
 * location the user picked, and then with the latest save response, to build the UI state. A
 * successful save refreshes all cameras before signalling exit, while a failure shows an error
 * string until it is dismissed.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.map.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.ui.TrailCameraMoveState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TrailCameraMoveViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasDataSource: TrailCamerasDataSource,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    private val parameters: TrailCameraParameters? = savedStateHandle["params"]

    private val _id = MutableStateFlow("")

    private val camera: Flow<TrailCamera?> =
        _id
            .map { trailCamerasDataSource.fetchTrailCamera(it) }
            .flowOn(ioDispatcher)

    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)
    private val responseState: StateFlow<TrailCamerasResponseState<Unit>?> = _responseState

    private val _location = MutableStateFlow<ONXPoint?>(null)
    /**
     * Status stays LOADING until the fetch yields a camera. A location passed to setLocation
     * overrides the camera's current placement, so before any pick the state carries where the
     * camera now sits.
     */
    private val cameraMoveStateWithoutErrors: Flow<TrailCameraMoveState> = combine(camera, _location) { trailCamera, location ->
        val status = if (trailCamera == null) {
            TrailCameraMoveState.Status.LOADING
        } else {
            TrailCameraMoveState.Status.READY
        }
        TrailCameraMoveState(
            status = status,
            trailCamera = trailCamera,
            location = location ?: trailCamera?.currentPlacement?.location
        )
    }

    val cameraMoveState: Flow<TrailCameraMoveState> =
        combine(cameraMoveStateWithoutErrors, responseState) { cameraEditState, responseState ->
            val error = when (responseState) {
                null, is TrailCamerasResponseState.Success -> null
                is TrailCamerasResponseState.Offline -> R.string.trail_camera_edit_offline_error
                else -> R.string.trail_camera_edit_failed_error
            }
            TrailCameraMoveState(cameraEditState.status, cameraEditState.trailCamera, cameraEditState.location, error)
        }

    init {
        // Only TrailCameraMoveParameters supply an id; any other parameter type, or none, leaves
        // the id at its initial value.
        if (parameters is TrailCameraMoveParameters) {
            _id.value = parameters.id
        }
    }

    fun setLocation(location: ONXPoint) {
        _location.value = location
    }

    /**
     * Resetting the response state to null clears the error from cameraMoveState.
     */
    fun dismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }

    fun moveTrailCamera(trailCamera: TrailCamera, location: ONXPoint?) {
        viewModelScope.launch {
            // A missing location is reported as a form error without calling the repository.
            if (location == null) {
                _responseState.emit(TrailCamerasResponseState.asFormError())
                return@launch
            }
            val responseState = trailCamerasRepository.moveTrailCamera(trailCamera, location)

            // Emitted states are handled in order. On Success the camera list is refetched before
            // exit is set; any other state replaces the response state and shows as an error.
            responseState.collect { newResponseState ->
                if (newResponseState is TrailCamerasResponseState.Success) {
                    trailCamerasRepository.fetchAllTrailCameras()
                    _exit.emit(true)
                } else {
                    _responseState.emit(newResponseState)
                }
            }
        }
    }
}
