/*
 * Runs the trail camera creation form. The editable form state is merged with a
 * repository-supplied count for the default nickname and with the latest save response, producing
 * a UI state that carries an error message. The camera location comes from the screen parameters
 * or from setLocation, and it feeds both a sketch preview and the direction picker request. Saving
 * needs that location: it onboards the camera through the repository, then refetches all cameras,
 * sends analytics and signals exit on success. Any other result is published so the UI shows an
 * error. One-shot navigation requests go out through shared flows with no replay.
 */
package com.galrotra.galrotra.trailcameras.create

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.SketchingTrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraParameters.TrailCameraCreateParameters
import com.galrotra.hunt.trailcameras.TrailCameraParameters.TrailCameraDirectionParameters
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateAnalyticsTransformer
import com.galrotra.hunt.trailcameras.create.TrailCameraCreateState
import com.galrotra.galrotra.utils.getString
import com.galrotra.supergraph.OnboardTrailCameraMutation
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCamerasCreateViewModel(
    private val trailCamerasRepository: TrailCamerasRepository,
    private val send: SendAnalyticsEventUseCase,
    private val analyticsTransformer: TrailCameraCreateAnalyticsTransformer,
    application: Application,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {
    /**
     * Only TrailCameraCreateParameters are acted on; any other value, including null, leaves the
     * form in a form-error state from init.
     */
    private val parameters = savedStateHandle.get<TrailCameraParameters>("params")

    private val _defaultCameraNameAlphabetCount = trailCamerasRepository.getDefaultCameraNameAlphabetCount()

    private val _updatedCreateState = MutableStateFlow(TrailCameraCreateState())

    /**
     * combine emits nothing until both the form state and the count flow have produced a value,
     * and the repository count always overwrites the form's own defaultNicknameAlphabetCount.
     */
    private val _createState = _updatedCreateState.combine(_defaultCameraNameAlphabetCount) { createState, alphabetCount ->
        createState.copy(defaultNicknameAlphabetCount = alphabetCount)
    }

    private val _responseState = MutableStateFlow<TrailCamerasResponseState<OnboardTrailCameraMutation.OnboardCamera?>?>(null)

    /**
     * Null or Success clears the message, Offline and FormError get their own strings, and every
     * other response falls back to the generic failure string.
     */
    val state = _createState.combine(_responseState) { createState, responseState ->
        createState.copy(
            errorMessage = when (responseState) {
                is TrailCamerasResponseState.Success, null -> null
                is TrailCamerasResponseState.Offline -> R.string.trail_camera_create_offline_error
                is TrailCamerasResponseState.TrailCamerasError.FormError -> R.string.trail_camera_create_form_error
                else -> R.string.trail_camera_create_failed_error
            },
        )
    }

    private val _location = MutableStateFlow<ONXPoint?>(null)

    private val _requestDirectionPickerFragment = MutableSharedFlow<TrailCameraDirectionParameters>()

    val requestDirectionPickerFragment: SharedFlow<TrailCameraDirectionParameters> = _requestDirectionPickerFragment

    /**
     * The preview follows the combined state, so it waits for the count flow as well as the form
     * state.
     */
    val sketchingTrailCamera: Flow<SketchingTrailCamera> = _location.combine(_createState) { location, createState ->
        SketchingTrailCamera(createState.color, createState.orientation.direction, location)
    }

    /**
     * With no replay, a request emitted while nothing is collecting is lost rather than queued.
     */
    private val _requestEliteDealWebpage = MutableSharedFlow<List<String>>()
    val requestEliteDealWebpage: SharedFlow<List<String>> = _requestEliteDealWebpage

    private val _promptUpgrade = MutableSharedFlow<Boolean>()

    val promptUpgrade: SharedFlow<Boolean>
        get() = _promptUpgrade

    /**
     * Once set to true it stays true; nothing here resets it.
     */
    private val _exit = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    init {
        when (parameters) {
            is TrailCameraCreateParameters -> _location.value = parameters.location
            else -> _responseState.value = TrailCamerasResponseState.asFormError()
        }
    }

    fun setLocation(location: ONXPoint) {
        _location.value = location
    }

    fun sendInitiatedEvent() {
        send(AnalyticsEvent.TrailCameraCreateInitiated())
    }

    /**
     * The page is zero-based but the event counts from one, so discarding on page 0 reports page
     * 1.
     */
    fun sendDiscardedEvent(page: Int) {
        send(AnalyticsEvent.TrailCameraCreateDiscarded(page + 1))
    }

    fun requestEliteDealPage() {
        viewModelScope.launch {
            _requestEliteDealWebpage.emit(ELITE_TRAIL_CAM_PARTNERS)
        }
    }

    /**
     * The repository receives the createState argument, but the success analytics are built from
     * _updatedCreateState, so the two should match when save is called.
     */
    fun onSaveTrailCameraClicked(createState: TrailCameraCreateState) {
        viewModelScope.launch {
            val nullableLocation = _location.value
            if (nullableLocation == null) {
                _responseState.value = TrailCamerasResponseState.asFormError()
                return@launch
            }
            // The repository count is formatted into a localized template; with a count of 3, the
            // 3 fills the template's placeholder.
            val defaultNickname = String.format(
                getString(R.string.trail_cameras_create_default_nickname_template),
                createState.defaultNicknameAlphabetCount,
            )

            // Each state the repository emits is handled in turn, and only non-success states
            // reach _responseState, so a success leaves any earlier error in place until exit.
            trailCamerasRepository.onboardTrailCamera(createState, nullableLocation, defaultNickname).collect { state ->
                if (state is TrailCamerasResponseState.Success) {
                    trailCamerasRepository.fetchAllTrailCameras()
                    send(analyticsTransformer(_updatedCreateState.value))
                    _exit.emit(true)
                } else {
                    _responseState.emit(state)
                }
            }
        }
    }

    /**
     * Does nothing while no location is known, and sends the current color as an RGB hex string
     * with the current compass direction.
     */
    fun onEditDirectionClicked() {
        viewModelScope.launch {
            _location.value?.let {
                _requestDirectionPickerFragment.emit(
                    TrailCameraDirectionParameters(
                        location = it,
                        color = _updatedCreateState.value.color.toRGBHexString(),
                        direction = _updatedCreateState.value.orientation.direction,
                    ),
                )
            }
        }
    }

    /**
     * Checks each page for input errors and sets the hasPressedNext value to follow the presence of any input errors.
     * @param page is one less than the current page number.
     */
    fun hasValidPageInputs(page: Int): Boolean {
        // Page 0 invalid gives hasPressedNext true and returns false, while any page above 1
        // always passes and clears the flag.
        val validInputs = when (page) {
            0 -> _updatedCreateState.value.checkPageOneIsValid()
            1 -> _updatedCreateState.value.checkPageTwoIsValid()
            else -> true
        }
        _updatedCreateState.update {
            it.withHasPressedNext(!validInputs)
        }

        return validInputs
    }

    /**
     * Replaces the whole form state; a StateFlow drops a new value that equals the current one.
     */
    fun onStateChanged(newState: TrailCameraCreateState) {
        viewModelScope.launch {
            _updatedCreateState.emit(newState)
        }
    }

    /**
     * The degree value is converted to a CompassDirection, so the stored orientation is that
     * direction, not the raw angle.
     */
    fun setStateDirection(degrees: Double) {
        _updatedCreateState.update {
            it.withTrailCameraOrientation(CompassDirection.fromDegrees(degrees))
        }
    }

    /**
     * Setting the response to null makes the combined state's errorMessage null.
     */
    fun onDismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }

    fun sendEducationModalOpenedEvent() {
        send(AnalyticsEvent.TrailCameraEducationModalOpened())
    }

    fun sendEducationModalClosedEvent(modalOpenedLocalDateTime: LocalDateTime?) {
        // A missing open time reports 0, and whole seconds are counted, so 2.9 seconds reports 2.
        val secondsViewed = modalOpenedLocalDateTime?.until(LocalDateTime.now(), ChronoUnit.SECONDS) ?: 0L
        send(AnalyticsEvent.TrailCameraEducationModalClosed(secondsViewed.toInt()))
    }

    companion object {
        /**
         * This list is emitted unchanged by requestEliteDealPage.
         */
        private val ELITE_TRAIL_CAM_PARTNERS = listOf("Bushnell", "Covert Scouting Cameras")
    }
}
