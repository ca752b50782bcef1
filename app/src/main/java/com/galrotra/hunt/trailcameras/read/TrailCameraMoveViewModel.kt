/*
 * Drives the screen that moves a trail camera to a new location. The camera id is read from saved
 * state during construction, and a fetch on the IO dispatcher turns it into the camera. That
 * camera is combined with the chosen placement and the last save result into one UI state flow.
 * The placement setters only change local state. moveTrailCamera checks the placement and saves it
 * through the repository; on success it sends an analytics event, refreshes the camera list and
 * raises exit, and any other result shows as an error message until dismissError clears it.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCamerasDataSource
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.ui.TrailCameraMoveState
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
    private val send: SendAnalyticsEventUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Read under the "params" key; if it is null or any other parameter type, the id flow stays at
     * its empty start value.
     */
    private val parameters = savedStateHandle.get<TrailCameraParameters>("params")

    private val _id = MutableStateFlow("")
    /**
     * Each new id starts a fetch on ioDispatcher, and a null result shows as LOADING below.
     * Because a StateFlow drops equal values, setting the same id again does not fetch again.
     */
    private val camera: Flow<TrailCamera?> = _id.map { id -> trailCamerasDataSource.fetchTrailCamera(id) }
        .flowOn(ioDispatcher)

    private val _exit = MutableStateFlow(false)
    /**
     * Set to true only after a successful move, for the screen to observe.
     */
    val exit: StateFlow<Boolean> = _exit

    /**
     * Holds the latest save result that was not a success; null means no error is shown.
     */
    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)
    private val responseState: StateFlow<TrailCamerasResponseState<Unit>?> = _responseState

    private val _placement: MutableStateFlow<TrailCameraMoveState.MovePlacement?> = MutableStateFlow(null)

    /**
     * Needs a value from both flows. Since _placement starts at null, the first state appears as
     * soon as the first camera fetch finishes. Status is READY only when the camera is non-null.
     */
    private val cameraMoveStateWithoutErrors = combine(
        camera,
        _placement
    ) { camera, placement ->
        TrailCameraMoveState(
            status = if (camera == null) TrailCameraMoveState.Status.LOADING else TrailCameraMoveState.Status.READY,
            trailCamera = camera,
            placement = placement,
        )
    }
    val cameraMoveState: Flow<TrailCameraMoveState> = combine(
        cameraMoveStateWithoutErrors,
        responseState,
    ) { moveState, responseState ->
        moveState.copy(
            errorMessage = when (responseState) {
                // Any state other than null, Success or Offline maps to the generic failure
                // message.
                null, is TrailCamerasResponseState.Success -> null
                is TrailCamerasResponseState.Offline -> R.string.trail_camera_edit_offline_error
                else -> R.string.trail_camera_edit_failed_error
            },
        )
    }

    init {
        // Only the move screen parameters carry the id of the camera being moved
        if (parameters is TrailCameraParameters.TrailCameraMoveParameters) {
            _id.value = parameters.id
        }
    }

    fun setLocation(location: ONXPoint, moveMethod: AnalyticsEvent.MoveMethod) {
        // Replaces any earlier placement entirely, so a name and orientation from a historical
        // pick are dropped.
        _placement.value = TrailCameraMoveState.MovePlacement(location = location, moveMethod = moveMethod)
    }

    fun setHistoricalPlacement(placement: TrailCamera.HistoricalPlacement) {
        // Unlike setLocation, this also keeps the name and orientation, and it tags the analytics
        // move method as the historical list.
        _placement.value = TrailCameraMoveState.MovePlacement(
            location = placement.location,
            locationName = placement.name,
            orientation = placement.orientation,
            moveMethod = AnalyticsEvent.MoveMethod.METHOD_HISTORICAL_LIST
        )
    }

    fun dismissError() {
        viewModelScope.launch {
            // Clearing to null removes errorMessage from cameraMoveState.
            _responseState.emit(null)
        }
    }

    fun sendMoveDiscardedEvent(trailCameraID: String) {
        send(AnalyticsEvent.TrailCameraMoveDiscarded(trailCameraID))
    }

    /**
     * Uses the placement and locationName given by the caller, not _placement. A missing location
     * emits a form error without calling the repository.
     */
    fun moveTrailCamera(
        trailCamera: TrailCamera,
        placement: TrailCameraMoveState.MovePlacement?,
        locationName: String
    ) {
        viewModelScope.launch {
            if (placement?.location == null) {
                _responseState.emit(TrailCamerasResponseState.asFormError())
            } else {
                trailCamerasRepository
                    .moveTrailCamera(
                        id = trailCamera.id,
                        location = placement.location,
                        locationName = locationName,
                        direction = placement.orientation?.direction,
                    ).collect { state ->
                        when (state) {
                            is TrailCamerasResponseState.Success -> {
                                // Built from the camera as it was before the move: the direction
                                // comes from the old current placement, and placedInField is true
                                // when the camera was not in the field yet. A null move method is
                                // sent as UNKNOWN.
                                send(
                                    AnalyticsEvent.TrailCameraMoveSaved(
                                        trailCameraID = trailCamera.id,
                                        direction = trailCamera.currentPlacement?.orientation?.direction?.name,
                                        fieldPositions = trailCamera.historicalPlacements.size,
                                        placedInField = !trailCamera.currentlyInField,
                                        moveMethod = placement.moveMethod ?: AnalyticsEvent.MoveMethod.UNKNOWN
                                    )
                                )
                                // Called before exit is raised, so the list refresh is requested
                                // before the screen reacts to closing.
                                trailCamerasRepository.fetchAllTrailCameras()
                                _exit.emit(true)
                            }

                            else -> {
                                // Every non-Success state is stored here and appears as an error
                                // message through cameraMoveState.
                                _responseState.emit(state)
                            }
                        }
                    }
            }
        }
    }
}
