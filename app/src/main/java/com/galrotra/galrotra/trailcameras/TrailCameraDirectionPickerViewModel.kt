/*
 * Builds and edits the direction-picker state for one trail camera, and saves a new orientation
 * through the repository. The starting state comes from the saved-state parameters.
 * directionPickerState combines that state with the latest save response, so a failed save shows
 * an error message until dismissError clears it. A successful save refreshes all cameras, sets
 * exit to true and sends a saved analytics event.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.galrotra.trailcameras.ui.DirectionPickerState
import com.galrotra.galrotra.waypoints.AppWaypoints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraDirectionPickerViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase
) : ViewModel() {
    /**
     * If the parameters are missing or are not direction parameters, init leaves the picker at its
     * default state.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle["params"]
    /**
     * Null means there is no save result to show, and null maps to no error message.
     */
    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)

    private val _directionPickerState = MutableStateFlow(DirectionPickerState())
    /**
     * Every emission from either flow rebuilds the whole state, so a direction change keeps the
     * current error and a new response keeps the current direction.
     */
    val directionPickerState: Flow<DirectionPickerState> = _directionPickerState.combine(
        _responseState
    ) { state, responseState ->
        DirectionPickerState(
            direction = state.direction,
            location = state.location,
            locationName = state.locationName,
            color = state.color,
            trailCameraId = state.trailCameraId,
            fieldPositions = state.fieldPositions,
            errorMessage = responseState?.let {
                // Success and null give no message, Offline gives the offline string, and any
                // other response gives the generic failure string.
                if (it is TrailCamerasResponseState.Success) {
                    null
                } else if (it is TrailCamerasResponseState.Offline) {
                    R.string.trail_camera_edit_offline_error
                } else {
                    R.string.trail_camera_edit_failed_error
                }
            }
        )
    }

    /**
     * Nothing in this class resets exit, so once it is true it stays true.
     */
    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    init {
        if (parameters is TrailCameraParameters.TrailCameraDirectionParameters) {
            // An unparsable color string falls back to the default waypoint background color.
            _directionPickerState.value = DirectionPickerState(
                direction = parameters.direction,
                location = parameters.location,
                locationName = parameters.locationName,
                color = RGBAColor.parseRGBHexString(parameters.color)
                    ?: AppWaypoints.defaultColor.backgroundColor,
                trailCameraId = parameters.trailCameraId,
                fieldPositions = parameters.fieldPositions
            )
        }
    }

    fun setStateDirection(direction: CompassDirection) {
        _directionPickerState.update {
            it.withDirection(direction)
        }
    }

    fun dismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }


    fun sendTrailCameraMoveDiscardedEvent(id: String) {
        send(AnalyticsEvent.TrailCameraMoveDiscarded(id))
    }

    fun updateTrailCameraOrientation(
        trailCameraId: String,
        fieldPositions: Int,
        orientation: CompassDirection
    ) {
        // The location is captured when this is called, while the location name is read later,
        // inside the coroutine.
        val location = _directionPickerState.value.location
        viewModelScope.launch {
            // Without a location the repository is never called, and a form error is published
            // instead.
            if (location == null) {
                _responseState.emit(TrailCamerasResponseState.asFormError())
                return@launch
            }
            val locationName = _directionPickerState.value.locationName
            // Each response from the move flow is handled on its own. Any non-Success response
            // replaces the current error state.
            trailCamerasRepository.moveTrailCamera(trailCameraId, location, locationName, orientation)
                .collect { responseState ->
                    if (responseState is TrailCamerasResponseState.Success) {
                        // The refresh call comes before exit is set, and the analytics event is
                        // sent last.
                        trailCamerasRepository.fetchAllTrailCameras()
                        _exit.emit(true)
                        send(
                            AnalyticsEvent.TrailCameraMoveSaved(
                                trailCameraId,
                                orientation.name,
                                fieldPositions,
                                false,
                                AnalyticsEvent.MoveMethod.METHOD_MANUAL
                            )
                        )
                    } else {
                        _responseState.emit(responseState)
                    }
                }
        }
    }
}
