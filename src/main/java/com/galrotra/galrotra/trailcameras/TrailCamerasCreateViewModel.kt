/*
 * Drives a multi-page create-trail-camera form, holding the form state, the chosen location and
 * one-shot events for the screen. The location comes from the saved-state parameters at creation
 * or from setLocation, and observers only see it while the state says the camera is in the field.
 * Saving sends the current state and location to the repository. Each response then either
 * refreshes the camera list, sends analytics and raises exit, or writes an error message into the
 * state, which onDismissError clears. Page checks also record whether Next was pressed with
 * invalid inputs.
 */
package com.galrotra.galrotra.trailcameras

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.map.geometry.ONXGeometry
import com.galrotra.galrotra.R
import com.galrotra.supergraph.OnboardTrailCameraMutation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCamerasCreateViewModel(
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val analyticsTransformer: TrailCameraCreateAnalyticsTransformer,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * If this is null or is not a TrailCameraCreateParameters, init puts the generic error message
     * into the state.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle["params"]

    private val _state = MutableStateFlow(TrailCameraCreateState())
    val state = _state.asStateFlow()

    /**
     * Stays null until it is set from the parameters or by setLocation, and saving is refused
     * while it is null.
     */
    private val _location = MutableStateFlow<ONXGeometry.ONXPoint?>(null)

    // The location is only exposed while the camera is being placed in the field
    val location: Flow<ONXGeometry.ONXPoint?> = combine(_location, state) { location, state ->
        if (state.inField == true) {
            location
        } else {
            null
        }
    }

    /**
     * Has no replay, so a page request that is emitted while nothing is collecting is dropped.
     */
    private val _requestEliteDealWebpage = MutableSharedFlow<String>()
    val requestEliteDealWebpage: SharedFlow<String> = _requestEliteDealWebpage

    private val _promptUpgrade = MutableSharedFlow<Boolean>()

    init {
        // Smart-casts parameters, which works because it is a private val with no custom getter.
        if (parameters is TrailCameraCreateParameters) {
            _location.value = parameters.location
        } else {
            viewModelScope.launch {
                _state.update { trailCameraState ->
                    trailCameraState.withErrorMessage(messageRes = R.string.trail_camera_something_went_wrong)
                }
            }
        }
    }

    fun setLocation(location: ONXGeometry.ONXPoint) {
        _location.value = location
    }

    val promptUpgrade: SharedFlow<Boolean>
        get() = _promptUpgrade

    /**
     * Once this is set to true, nothing here resets it, and a late subscriber still sees the
     * latest value.
     */
    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    fun sendInitiatedEvent() {
        send(AnalyticsEvent.TrailCameraCreateInitiated())
    }

    fun sendDiscardedEvent(page: Int) {
        // Callers pass a zero-based page, but analytics gets a one-based number, so page 0 is
        // reported as 1.
        send(AnalyticsEvent.TrailCameraCreateDiscarded(page + 1))
    }

    fun requestEliteDealPage() {
        // Launched because emit on a shared flow is a suspend function.
        viewModelScope.launch {
            _requestEliteDealWebpage.emit("bushnell")
        }
    }

    fun onSaveTrailCameraClicked() {
        viewModelScope.launch {
            // Without a location, the repository is never called, and only the generic error
            // message is set.
            _location.value?.let { currentLocation ->
                trailCamerasRepository.onboardTrailCamera(
                    state = state.value,
                    location = currentLocation
                ).collect {
                    // Every state the repository flow emits is handled in turn, so several
                    // responses could each update the state.
                    handleOnboardResponse(it)
                }
            } ?: run {
                _state.update { trailCameraState ->
                    trailCameraState.withErrorMessage(messageRes = R.string.trail_camera_something_went_wrong)
                }
            }
        }
    }

    /**
     * Success and Offline each get their own handling, and FormError has its own message.
     * NetworkError and GraphQLError fall through to the generic failed-to-create message.
     */
    internal fun handleOnboardResponse(response: TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera>) {
        when (response) {
            is TrailCamerasResponseState.Success -> {
                trailCamerasRepository.fetchAllTrailCameras()
                // The analytics event is built from the form state as it is at the moment of
                // success.
                send(analyticsTransformer(_state.value))
                viewModelScope.launch {
                    _exit.emit(true)
                }
            }
            is TrailCamerasResponseState.Offline -> {
                _state.update { trailCameraState ->
                    trailCameraState.withErrorMessage(messageRes = R.string.trail_camera_create_offline_error)
                }
            }
            is TrailCamerasResponseState.TrailCamerasError.FormError -> {
                _state.update { trailCameraState ->
                    trailCameraState.withErrorMessage(messageRes = R.string.trail_camera_create_form_error)
                }
            }
            else -> {
                _state.update { trailCameraState ->
                    trailCameraState.withErrorMessage(messageRes = R.string.trail_camera_create_failed_error)
                }
            }
        }
    }

    fun hasValidPageInputs(page: Int): Boolean {
        // Only pages 0 and 1 are checked. Any other index counts as valid, so page 2 returns true.
        val hasValidPageInputs = when(page) {
            0 -> {
                _state.value.checkPageOneIsValid()
            }
            1 -> {
                _state.value.checkPageTwoIsValid()
            }
            else -> {
                true
            }
        }
        // Set to true only when the page is invalid, which lets the UI flag fields after a failed
        // Next. A valid page resets it to false.
        _state.update { trailCameraState ->
            trailCameraState.withHasPressedNext(hasPressedNext = !hasValidPageInputs)
        }
        return hasValidPageInputs
    }

    fun onStateChanged(newState: TrailCameraCreateState) {
        viewModelScope.launch {
            // Replaces the whole state. If the new state equals the current one, collectors are
            // not notified.
            _state.emit(newState)
        }
    }

    fun onDismissError() {
        // Passing null clears the message that any of the error paths set.
        _state.update { trailCameraState ->
            trailCameraState.withErrorMessage(messageRes = null)
        }
    }

    companion object
}
