/*
 * Backs the trail camera edit screen. An id from the saved-state parameters picks one camera from
 * the repository's camera flow, which is merged with the user's edits and the last save response
 * into cameraEditState, the state the UI observes. Edits come in through onStateChanged.
 * onSaveSelected checks the nickname, sends the update, and on success refetches the cameras,
 * sends analytics and sets exit. A failed save keeps an error message in the state until
 * dismissError clears it.
 */
package com.galrotra.hunt.trailcameras.read

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.galrotra.utils.getContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TrailCameraEditViewModel(
    savedStateHandle: SavedStateHandle,
    application: Application,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val analyticsTransformer: TrailCameraEditAnalyticsTransformer
) : AndroidViewModel(application) {
    /**
     * Only TrailCameraEditParameters supply an id; with any other or no parameters, _id keeps its
     * initial value.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle.get<TrailCameraParameters>("params")

    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    private val _id = MutableStateFlow("")
    /**
     * This re-evaluates whenever the id or the camera list emits, and yields null while no camera
     * in the list has that id.
     */
    private val camera = _id.combine(trailCamerasRepository.getAllTrailCameras()) { id, cameras ->
        cameras.firstOrNull { it.id == id }
    }

    /**
     * Holds the user's latest edits. Its default has trailCamera null, which the combine below
     * treats as "not edited yet".
     */
    private val _updateEditState = MutableStateFlow(TrailCameraEditState())

    // Seeds the edit state from the loaded camera until the user has started editing
    private val cameraEditStateWithoutErrors = camera.combine(_updateEditState) { camera, state ->
        if (camera != null) {
            // Once an edited state carries a trailCamera, that state is used even when the
            // repository emits a newer camera, so a refetch does not wipe edits in progress.
            if (state.trailCamera == null) {
                val brand = TrailCamera.Brand.fromBrandString(camera.brand, getContext())

                TrailCameraEditState(
                    status = TrailCameraEditState.Status.READY,
                    trailCamera = camera,
                    trailCameraId = camera.id,
                    nickname = camera.name,
                    brand = brand,
                    otherBrand = if (brand == TrailCamera.Brand.OTHER) {
                        camera.brand
                    } else {
                        ""
                    },
                    model = camera.model,
                    cameraType = camera.type,
                    batteryCount = camera.batteryCount,
                    color = camera.color
                )
            } else {
                state
            }
        } else {
            // While the camera is missing, the state stays LOADING and any edits are ignored.
            TrailCameraEditState(status = TrailCameraEditState.Status.LOADING)
        }
    }

    private val _responseState = MutableStateFlow<TrailCamerasResponseState<Unit>?>(null)

    /**
     * errorMessage always comes from _responseState here, so any errorMessage set through
     * onStateChanged is replaced.
     */
    val cameraEditState: Flow<TrailCameraEditState> =
        cameraEditStateWithoutErrors.combine(_responseState) { state, responseState ->
            state.copy(
                errorMessage = when (responseState) {
                    // Offline gets its own message; any other non-Success response gets the
                    // generic failure text.
                    null, is TrailCamerasResponseState.Success -> null
                    is TrailCamerasResponseState.Offline -> R.string.trail_camera_edit_offline_error
                    else -> R.string.trail_camera_edit_failed_error
                },
            )
        }

    init {
        // The smart cast works because parameters is a read-only val.
        if (parameters is TrailCameraParameters.TrailCameraEditParameters) {
            _id.value = parameters.id
        }
    }

    fun sendDiscardedEvent(trailCameraId: String) {
        send(AnalyticsEvent.TrailCameraEditDiscarded(trailCameraId))
    }

    fun onStateChanged(newState: TrailCameraEditState) {
        viewModelScope.launch {
            _updateEditState.emit(newState)
        }
    }

    fun onSaveSelected(editState: TrailCameraEditState, trailCamera: TrailCamera) {
        viewModelScope.launch {
            // With an empty nickname the repository is not called. The error flag goes through
            // onStateChanged, so it returns to the UI via cameraEditState.
            if (editState.nickname.isEmpty()) {
                onStateChanged(editState.withNicknameError(true))
                return@launch
            }

            // Every response the repository flow emits is handled in turn, so a later non-Success
            // state replaces an earlier one.
            trailCamerasRepository.updateTrailCameraMetadata(editState).collect { state ->
                if (state is TrailCamerasResponseState.Success) {
                    trailCamerasRepository.fetchAllTrailCameras()
                    // Battery amounts are compared, not objects. For example, old 4 and new 6
                    // sends an event with 6, while null and null sends none.
                    val oldBatteryCount = trailCamera.batteryCount?.amount
                    val newBatteryCount = editState.batteryCount?.amount
                    if (oldBatteryCount != newBatteryCount) {
                        send(
                            AnalyticsEvent.TrailCameraBatteryUpdated(
                                trailCameraID = editState.trailCameraId,
                                origin = AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_EDIT,
                                batteryCount = newBatteryCount,
                            )
                        )
                    }
                    send(analyticsTransformer(editState, trailCamera))
                    // Nothing in this class sets exit back to false.
                    _exit.emit(true)
                } else {
                    // Every non-Success response is stored here and shows as errorMessage until
                    // dismissError sets it back to null; the screen does not exit.
                    _responseState.emit(state)
                }
            }
        }
    }

    fun dismissError() {
        viewModelScope.launch {
            // Null maps to no error message in cameraEditState.
            _responseState.emit(null)
        }
    }
}
