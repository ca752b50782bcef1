/*
 * Backs the trail camera detail screen. It picks one camera out of the repository's camera list by
 * the id from the saved navigation parameters, then turns repository results into screen state,
 * error message resources and analytics events. Reads go through combine chains built on the
 * camera flow, so the detail state, the hidden-on-map flag and the note state all update when the
 * id, the camera list or local state changes. Each write action launches in viewModelScope and
 * collects the repository's response states. On Success it asks the repository to refetch the
 * camera list; on any other state it sets a string resource into the shared error state. Leaving
 * the screen is signalled through the exit flag.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraArchived
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraBatteryUpdated
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraPhotosArchived
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraPhotosViewed
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraPreviewDismissed
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraStored
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCameraUnarchived
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCamerasDetailOpened
import com.galrotra.analyticsevents.external.AnalyticsEvent.TrailCamerasHistoryViewed
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraParameters
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState.Offline
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState.Success
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.ui.EditNoteEvent
import com.galrotra.hunt.trailcameras.ui.TrailCameraDetailState
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Reads its navigation parameters from the SavedStateHandle under the key params. Only the detail
 * parameters select a camera by id; with any other parameters the id keeps its initial value.
 */
class TrailCameraDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase
) : ViewModel() {

    /**
     * Null when nothing is stored under params. Only the TrailCameraDetailParameters subtype is
     * used, and only in init.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle.get<TrailCameraParameters>(
        "params"
    )
    /**
     * Id of the camera to show. It is written only in init and read only through camera.
     */
    private val _id = MutableStateFlow("")

    /**
     * Recomputes whenever either the id or the repository's camera list emits, and yields null
     * until a camera with that id appears. Because the combined flow is cold, it runs once per
     * collector. The onEach step that sets the photos repository's camera filter therefore fires
     * for each subscriber, including each firstOrNull call, on every emission.
     */
    val camera = combine(_id, trailCamerasRepository.getAllTrailCameras()) { id, trailCameras ->
        trailCameras.firstOrNull { it.id == id }
    }.onEach { trailCamera ->
        trailCameraPhotosRepository.setFilteredCameraID(trailCamera?.id)
    }

    /**
     * Holds the photo requested through the navigation parameters until [clearPhotoRequest] is called.
     */
    private val _requestPhoto = MutableStateFlow<RequestedPhotoDetails?>(null)
    /**
     * A StateFlow skips a value equal to the current one, which is why RequestedPhotoDetails
     * defines equals over both ids.
     */
    val requestPhoto = _requestPhoto.asStateFlow()

    private val _hiddenTrailCameraUuids = trailCamerasRepository.getAllHiddenCameraUuids()
    /**
     * True only when the current camera's id is in the hidden set. It is re-evaluated whenever
     * either the hidden set or the camera changes.
     */
    private val _hiddenOnMap = combine(_hiddenTrailCameraUuids, camera) { hiddenCameraUuids, camera ->
        camera?.id in hiddenCameraUuids
    }

    private val _updateState = MutableStateFlow(TrailCamerasDetailNoteState())
    /**
     * Emits the local note edit state. Because it also combines camera, it emits nothing until
     * camera first emits, and it re-emits the same edit state each time camera emits.
     */
    val noteState: Flow<TrailCamerasDetailNoteState> = combine(
        _updateState,
        camera
    ) { updateState, _ ->
        updateState
    }

    private val _exit = MutableStateFlow(value = false)
    /**
     * Exposed read-only. It is set true after a successful archive or when the hard-delete
     * notification is closed, and nothing here sets it back to false.
     */
    val exit: StateFlow<Boolean> = _exit

    /**
     * Raised after a successful hard delete. It is cleared by closeDeleteNotification, which also
     * triggers exit.
     */
    private val _showHardDeleteNotification = MutableStateFlow(false)

    /**
     * String resource id of the current error, or null when none is shown. Every failing action
     * writes here, and dismissError clears it.
     */
    private val _responseState = MutableStateFlow<Int?>(null)
    private val responseState: StateFlow<Int?> = _responseState

    /**
     * Emits nothing until all four sources have emitted once. Status is LOADING while camera is
     * null and READY otherwise, so a camera that drops out of the repository list turns the state
     * back to LOADING.
     */
    val cameraDetailState = combine(
        camera,
        responseState,
        _hiddenOnMap,
        _showHardDeleteNotification
    ) { trailCamera, response, hiddenOnMap, showHardDeleteNotification ->
        TrailCameraDetailState(
            status = if (trailCamera == null) TrailCameraDetailState.Status.LOADING else TrailCameraDetailState.Status.READY,
            errorMessage = response,
            trailCamera = trailCamera,
            hiddenOnMap = hiddenOnMap,
            showHardDeleteNotification = showHardDeleteNotification,
        )
    }

    /**
     * Runs once per ViewModel instance; setting _id here is what lets camera find a match. A photo
     * request is stored only when the parameters carry a requested photo id, and it is paired with
     * the camera id.
     */
    init {
        if (parameters is TrailCameraParameters.TrailCameraDetailParameters) {
            _id.value = parameters.id

            parameters.requestedPhotoId?.let { requestedPhotoId ->
                _requestPhoto.value = RequestedPhotoDetails(requestedPhotoId, parameters.id)
            }
        }
    }

    /**
     * Both repository calls run in order inside one coroutine, so the hidden cameras are refetched
     * only after the visibility change has been requested.
     */
    fun toggleHideOnMap(camera: TrailCamera, shouldHideOnMap: Boolean) {
        viewModelScope.launch {
            trailCamerasRepository.updateTrailCameraVisibleOnMap(camera.id, shouldHideOnMap)
            trailCamerasRepository.fetchHiddenTrailCameras()
        }
    }

    /**
     * Clears the error so the screen can hide its message. Emitting to a MutableStateFlow never
     * suspends.
     */
    fun dismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }

    /**
     * Collects every response the repository emits. Success leads to a refetch, the archived event
     * and exit; Offline and any other state set their own error resource.
     */
    fun archiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.archiveTrailCamera(trailCamera).collect { responseState ->
                when (responseState) {
                    is Success -> {
                        // Refreshes the shared camera list after the archive succeeded.
                        trailCamerasRepository.fetchAllTrailCameras()
                        // The event and the exit signal run in a separate coroutine, so they do
                        // not hold up the collection of further responses. The event is sent
                        // before exit becomes true.
                        viewModelScope.launch {
                            sendArchivedEvent(
                                trailCamera,
                                TrailCameraOrigin.TRAIL_CAMERA_INFO_CARD
                            )
                            _exit.emit(true)
                        }
                    }
                    is Offline -> {
                        _responseState.emit(R.string.trail_camera_archive_offline_error)
                    }
                    else -> {
                        _responseState.emit(R.string.trail_camera_archive_failed_error)
                    }
                }
            }
        }
    }

    /**
     * Follows the same flow as archiveTrailCamera but reports the list-view origin and never
     * signals exit, so the screen stays open after success.
     */
    fun unarchiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.unarchiveTrailCamera(trailCamera)
                .collect { responseState ->
                    when (responseState) {
                        is Success -> {
                            trailCamerasRepository.fetchAllTrailCameras()
                            viewModelScope.launch {
                                sendUnarchivedEvent(
                                    trailCamera,
                                    TrailCameraOrigin.TRAIL_CAMERA_LIST_VIEW
                                )
                            }
                        }
                        is Offline -> _responseState.emit(R.string.trail_camera_unarchive_offline_error)
                        else -> _responseState.emit(R.string.trail_camera_unarchive_failed_error)
                    }
                }
        }
    }

    /**
     * For cameras without an integration partner, Success refetches the list and shows the
     * notification. Exit then waits for closeDeleteNotification.
     */
    fun hardDeleteTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            // Integrated trail cameras are not hard deleted here; show an error instead.
            if (trailCamera.hasIntegrationPartner) {
                _responseState.emit(R.string.trail_camera_hard_delete_integrated_camera)
                return@launch
            }

            trailCamerasRepository.hardDeleteTrailCamera(trailCamera)
                .collect { responseState ->
                    when (responseState) {
                        is Success -> {
                            trailCamerasRepository.fetchAllTrailCameras()
                            _showHardDeleteNotification.value = true
                        }
                        is Offline -> _responseState.emit(R.string.trail_camera_hard_delete_offline_error)
                        else -> _responseState.emit(R.string.trail_camera_hard_delete_failed_error)
                    }
                }
        }
    }

    /**
     * Hides the hard-delete notice and sets exit together, so the screen closes from here rather
     * than from hardDeleteTrailCamera.
     */
    fun closeDeleteNotification() {
        _showHardDeleteNotification.value = false
        _exit.value = true
    }

    /**
     * Routes note edit events. NoteUpdated stores the draft text, while CancelNoteEdit and a
     * successful save both reset it to null.
     */
    fun onEditNoteEvent(event: EditNoteEvent) {
        when (event) {
            is EditNoteEvent.NoteUpdated -> updateNotes(event.updatedNoteContent)
            EditNoteEvent.CancelNoteEdit -> cancelNoteEdit()
            EditNoteEvent.SaveNoteEdit -> saveNoteEdit()
        }
    }

    /**
     * Only changes local edit state; nothing reaches the repository until SaveNoteEdit.
     */
    private fun updateNotes(updatedNoteContent: String?) {
        _updateState.update {
            it.withUpdatedNoteContent(
                content = updatedNoteContent
            )
        }
    }

    /**
     * Resets the draft without touching the repository, so the stored notes stay unchanged.
     */
    private fun cancelNoteEdit() {
        _updateState.update {
            it.withUpdatedNoteContent(
                content = null
            )
        }
    }

    /**
     * Reads one snapshot of camera with firstOrNull. If that first value is null because no camera
     * matches the id, it reports an edit failure and stops. The draft becomes a one-element list
     * that replaces the camera's notes. The draft is cleared only on Success, so a failed save
     * keeps it.
     */
    private fun saveNoteEdit() {
        viewModelScope.launch {
            // First, get the trail camera from the camera flow
            val trailCamera = camera.firstOrNull() ?: run {
                _responseState.emit(R.string.trail_camera_edit_failed_error)
                return@launch
            }

            // Grab the note
            val newNotes = listOf(_updateState.value.updatedNote)

            // Update camera with the new notes
            trailCamerasRepository.replaceTrailCameraNotes(trailCamera.id, newNotes)
                .collect { responseState ->
                    when (responseState) {
                        is Success -> {
                            trailCamerasRepository.fetchAllTrailCameras()
                            _updateState.update { it.withUpdatedNoteContent(null) }
                        }
                        is Offline -> _responseState.emit(R.string.trail_camera_edit_offline_error)
                        else -> _responseState.emit(R.string.trail_camera_edit_failed_error)
                    }
                }
        }
    }

    /**
     * Works from a single returned state rather than a collected flow. No list refetch follows a
     * successful photo archive.
     */
    fun archivePhoto(photo: TrailCameraPhoto) {
        viewModelScope.launch {
            when (val state = trailCameraPhotosRepository.archivePhoto(photo.id)) {
                is Success -> {
                    sendPhotoArchivedEvent(TrailCameraOrigin.TRAIL_CAMERA_PHOTO)
                }
                is Offline -> {
                    _responseState.emit(R.string.trail_camera_photo_archive_offline_error)
                }
                else -> {
                    _responseState.emit(R.string.trail_camera_photo_archive_failed_error)
                }
            }
        }
    }

    fun sendInitiatedEvent(trailCamera: TrailCamera, origin: TrailCameraOrigin) {
        send(TrailCamerasDetailOpened(trailCamera.id, origin))
    }

    fun sendPreviewDismissedEvent(trailCameraId: String) {
        send(TrailCameraPreviewDismissed(trailCameraId))
    }

    fun sendPhotosViewedEvent(trailCamera: TrailCamera) {
        send(TrailCameraPhotosViewed(trailCamera.id))
    }

    /**
     * Reports the camera id together with the number of historical placements; for example, a
     * camera with 3 past placements sends 3.
     */
    fun sendHistoryViewedEvent(trailCamera: TrailCamera) {
        send(
            TrailCamerasHistoryViewed(
                trailCamera.id,
                trailCamera.historicalPlacements.size
            )
        )
    }

    private fun sendArchivedEvent(trailCamera: TrailCamera, origin: TrailCameraOrigin) {
        send(TrailCameraArchived(trailCamera.id, origin))
    }

    private fun sendPhotoArchivedEvent(origin: TrailCameraOrigin) {
        // The count is fixed at 1, matching the single photo archivePhoto handles per call.
        send(TrailCameraPhotosArchived(1, origin))
    }

    /**
     * Divides the incoming value by 1000 and truncates it to whole seconds in UTC; for example,
     * 1_700_000_123_456 becomes epoch second 1_700_000_123 with zero nanos. The battery count in
     * the event comes from the camera snapshot read before the update, not from the refetched
     * list.
     */
    fun onBatteryChangedDateSelected(secondsSinceEpoch: Long) {
        viewModelScope.launch {
            // The selected value is in milliseconds, so convert it to seconds
            val batteryInstallDate = ZonedDateTime.of(
                LocalDateTime.ofEpochSecond(secondsSinceEpoch / 1000, 0, ZoneOffset.UTC),
                ZoneId.of("UTC")
            )
            // First, get the trail camera from the camera flow
            val trailCamera = camera.firstOrNull() ?: run {
                _responseState.emit(R.string.trail_camera_edit_failed_error)
                return@launch
            }

            // Update camera with the new battery date
            trailCamerasRepository.changeTrailCameraBatteries(trailCamera.id, batteryInstallDate)
                .collect { responseState ->
                    when (responseState) {
                        is Success -> {
                            trailCamerasRepository.fetchAllTrailCameras()
                            send(
                                TrailCameraBatteryUpdated(
                                    trailCameraID = trailCamera.id,
                                    origin = TrailCameraOrigin.TRAIL_CAMERA_INFO_CARD,
                                    batteryCount = trailCamera.batteryCount?.amount
                                )
                            )
                        }
                        is Offline -> _responseState.emit(R.string.trail_camera_edit_offline_error)
                        else -> _responseState.emit(R.string.trail_camera_edit_failed_error)
                    }
                }
        }
    }

    /**
     * storedAt is taken in the system default time zone when the coroutine starts, before the
     * repository call. On failure only an error is set and exit is not signalled.
     */
    fun onStoreSelected(trailCamera: TrailCamera) {
        viewModelScope.launch {
            val storedAt = ZonedDateTime.now()
            trailCamerasRepository.storeTrailCamera(trailCamera.id, storedAt).collect { state ->
                when (state) {
                    is Success -> {
                        trailCamerasRepository.fetchAllTrailCameras()

                        send(
                            TrailCameraStored(
                                trailCameraID = trailCamera.id,
                                origin = TrailCameraOrigin.TRAIL_CAMERA_INFO_CARD
                            )
                        )
                    }

                    is Offline -> _responseState.emit(R.string.trail_camera_store_offline_error)
                    else -> _responseState.emit(R.string.trail_camera_store_failed_error)
                }
            }
        }
    }

    private fun sendUnarchivedEvent(trailCamera: TrailCamera, origin: TrailCameraOrigin) {
        send(TrailCameraUnarchived(trailCamera.id, origin))
    }

    /**
     * Sets the request to null for all collectors of requestPhoto, so the same photo is not
     * requested again.
     */
    fun clearPhotoRequest() {
        _requestPhoto.value = null
    }

    companion object {
        /**
         * Value holder for a requested photo. trailCameraId is private, so only equals, hashCode
         * and toString read it.
         */
        class RequestedPhotoDetails(val photoId: String, private val trailCameraId: String) {
            /**
             * Two requests are equal only when both ids match. This lets requestPhoto skip
             * re-emitting an identical request.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RequestedPhotoDetails) return false

                if (photoId != other.photoId) return false
                if (trailCameraId != other.trailCameraId) return false

                return true
            }

            /**
             * Combines both hashes over the same two fields equals compares. For example, hashes 5
             * and 7 give 31 * 5 + 7 = 162, and larger values wrap around as Int arithmetic does.
             */
            override fun hashCode(): Int {
                var result = photoId.hashCode()
                result = 31 * result + trailCameraId.hashCode()
                return result
            }

            override fun toString(): String {
                return "RequestedPhotoDetails(photoId=$photoId, trailCameraId=$trailCameraId)"
            }
        }
    }
}
