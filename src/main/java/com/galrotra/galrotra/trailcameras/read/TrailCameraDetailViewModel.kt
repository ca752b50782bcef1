/*
 * Backs a trail camera detail screen. It reads the camera id from saved state and combines it with
 * repository flows to get the selected camera, whether that camera is hidden on the map, the
 * note-editing state and one screen state. User actions run in viewModelScope and collect
 * repository results. On failure they put an error string resource into the response state, and on
 * success most of them set the exit flag and send an analytics event. An init collector fills the
 * note-editing state from the camera's first note whenever the camera emits.
 */
package com.galrotra.galrotra.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.onSuccess
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.trailcameras.TrailCameraParameters
import com.galrotra.galrotra.trailcameras.TrailCameraPhoto
import com.galrotra.galrotra.trailcameras.TrailCamerasRepository
import com.galrotra.galrotra.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.galrotra.trailcameras.ui.EditNoteEvent
import com.galrotra.galrotra.trailcameras.ui.TrailCameraDetailState
import com.galrotra.galrotra.trailcameras.ui.read.PhotoGridData
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCameraDetailViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase
) : ViewModel() {

    /**
     * Exposed exactly as the repository returns it, with no mapping.
     */
    val splitData: StateFlow<TrailCamerasRepository.SplitData> = trailCamerasRepository
        .getSplitData()

    /**
     * Null when the key is absent, and only detail parameters give the screen an id.
     */
    private val parameters: TrailCameraParameters? = savedStateHandle["params"]

    /**
     * Set once in init from the detail parameters, and every camera-derived flow depends on it.
     */
    private val _id: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Recomputed whenever the id or the camera list changes, and emits null when no camera in the
     * list has the id.
     */
    val camera: Flow<TrailCamera?> =
        combine(
            _id,
            trailCamerasRepository.allTrailCameras,
        ) { id, allTrailCameras ->
            allTrailCameras.firstOrNull { it.id == id }
        }

    private val _hiddenTrailCameraUuids = trailCamerasRepository.allHiddenCameraUuids

    /**
     * Null while the camera is null, otherwise true or false; cameraDetailState turns null into
     * false.
     */
    private val _hiddenOnMap = combine(
        _hiddenTrailCameraUuids,
        camera
    ) { hiddenTrailCamerUuids, camera ->
        camera?.id?.let { hiddenTrailCamerUuids.contains(it) }
    }

    /**
     * Holds the user's in-progress edit. noteState lays the current camera id and its first note's
     * original text over it on every emission, so the original text follows the repository while
     * the edited text stays here.
     */
    private val _updateState: MutableStateFlow<TrailCamerasDetailNoteState> =
        MutableStateFlow(TrailCamerasDetailNoteState())

    val noteState: Flow<TrailCamerasDetailNoteState> = _updateState
        .combine(camera) { state, camera ->
            state
                .withCameraId(camera?.id)
                .withOriginalNoteText(camera?.notes?.firstOrNull()?.noteText)
        }

    /**
     * Set to true after a successful archive, unarchive, store or hard delete; nothing in this
     * class sets it back to false.
     */
    private val _exit: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val exit: StateFlow<Boolean> = _exit

    /**
     * Raised by a successful hard delete and lowered again by closeDeleteNotification.
     */
    private val _showHardDeleteNotification: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Holds the string resource id of the error to show. Any non-null value turns on the error
     * dialog, and dismissError sets it back to null.
     */
    private val _responseState: MutableStateFlow<Int?> = MutableStateFlow(null)
    private val responseState: StateFlow<Int?> = _responseState

    /**
     * combine waits until all four flows have emitted once before it builds a state. The note is
     * the first note's text and lastUpdated is the first observation's createdAt, so for notes [a,
     * b] the note shown is a's text. photoCount is fixed at 0 here, and the real count is the
     * separate photoCount flow.
     */
    val cameraDetailState: Flow<TrailCameraDetailState> = combine(
        camera,
        responseState,
        _hiddenOnMap,
        _showHardDeleteNotification
    ) { camera, responseState, hiddenOnMap, shouldShowHardDeleteNotification ->
        with(camera) {
            TrailCameraDetailState(
                id = this?.id,
                name = this?.name,
                note = this?.notes?.firstOrNull()?.noteText,
                lastUpdated = this?.observations?.firstOrNull()?.createdAt,
                coordinate = this?.coordinate,
                hiddenOnMap = hiddenOnMap ?: false,
                showErrorDialog = responseState != null,
                showDeleteNotification = shouldShowHardDeleteNotification,
                responseError = responseState,
                batteryChangedAt = this?.batteryChangedAt,
                storedAt = this?.storedAt,
                photoCount = 0,
                isArchived = this?.isArchived ?: false,
                isStored = this?.isStored ?: false
            )
        }
    }

    // Photos
    val photoCount = trailCameraPhotosRepository.totalPhotoCount

    // Photo pager - with month separators
    val photoPagerWithMonthSeparators: Flow<PagingData<PhotoGridData>> = trailCameraPhotosRepository.photoPagerWithMonthSeparators

    init {
        // Every camera emission that has a note replaces the edited text with the first note's
        // text and sets the selected icon, including the emission after a save. A camera with no
        // notes leaves the edit state, icon included, unchanged.
        viewModelScope.launch {
            camera.collect { camera ->
                if (camera != null) {
                    camera.notes.firstOrNull()?.let { note ->
                        _updateState.update {
                            it.withUpdatedNoteContent(note.noteText).withSelectedCameraIcon(camera.cameraIcon)
                        }
                    }
                }
            }
        }
        // Assigning the id after the collector is launched still reaches it, because camera
        // combines the live _id state flow.
        if (parameters is TrailCameraParameters.TrailCameraDetailParameters) {
            _id.value = parameters.id
        }
    }

    /**
     * Passes null to clear the photo repository's camera filter.
     */
    fun resetFilteredCamera() {
        trailCameraPhotosRepository.setFilteredCamera(null)
    }

    /**
     * Both calls run in order in one coroutine. The hidden list is fetched again only after the
     * visibility update, so _hiddenOnMap gets the new value.
     */
    fun toggleHideOnMap(camera: TrailCamera, shouldHideOnMap: Boolean) {
        viewModelScope.launch {
            trailCamerasRepository.updateTrailCameraVisibleOnMap(camera.id, shouldHideOnMap)
            trailCamerasRepository.fetchHiddenTrailCameras()
        }
    }

    fun dismissError() {
        viewModelScope.launch {
            _responseState.emit(null)
        }
    }

    /**
     * Only CouldNotArchiveCamera errors reach the dialog, and other errors change nothing. On
     * success the event is sent with origin DETAIL, and then the screen exits.
     */
    fun archiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.archiveTrailCamera(trailCamera).collect { result ->
                when (result) {
                    is Err -> {
                        if (result.error is TrailCameraArchiveError.CouldNotArchiveCamera) {
                            _responseState.emit(R.string.trail_camera_archived_error)
                        }
                    }

                    is Ok -> {
                        sendArchivedEvent(trailCamera, AnalyticsEvent.TrailCameraOrigin.DETAIL)
                        _exit.value = true
                    }
                }
            }
        }
    }

    /**
     * Uses the same error check as archiving but shows the unarchive message.
     */
    fun unarchiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.unarchiveTrailCamera(trailCamera).collect { result ->
                when (result) {
                    is Err -> {
                        if (result.error is TrailCameraArchiveError.CouldNotArchiveCamera) {
                            _responseState.emit(R.string.trail_camera_unarchived_error)
                        }
                    }

                    is Ok -> {
                        sendUnarchivedEvent(trailCamera, AnalyticsEvent.TrailCameraOrigin.DETAIL)
                        _exit.value = true
                    }
                }
            }
        }
    }

    /**
     * Only success is handled. A failed delete shows no dialog and does not exit.
     */
    fun hardDeleteTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.hardDeleteTrailCamera(trailCamera)
                .onSuccess {
                    _showHardDeleteNotification.value = true
                    _exit.value = true
                }
        }
    }

    fun closeDeleteNotification() {
        _showHardDeleteNotification.value = false
    }

    /**
     * Routes the note editor's events to the matching private handler.
     */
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

    /**
     * Cancelling sets the edited content to null.
     */
    private fun cancelNoteEdit() {
        _updateState.update {
            it.withUpdatedNoteContent(null)
        }
    }

    /**
     * Reads the current camera once and saves the edited note as a one-element list that replaces
     * the camera's notes. On success the returned note text is written back into the edit state.
     * When no camera is loaded, the edit-failed error is shown instead.
     */
    private fun saveNoteEdit() {
        viewModelScope.launch {
            val camera = camera.firstOrNull()
            if (camera != null) {
                trailCamerasRepository.replaceTrailCameraNotes(camera.id, listOf(_updateState.value.updatedNote)).collect { result ->
                    when (result) {
                        is Err -> {
                            _responseState.emit(R.string.trail_camera_failed_updating_error)
                        }

                        is Ok -> {
                            updateNotes(result.value)
                        }
                    }
                }
            } else {
                _responseState.emit(R.string.trail_camera_edit_failed_error)
            }
        }
    }

    /**
     * Unlike camera archiving, every error here shows the archived error. A success is reported as
     * one archived photo.
     */
    fun archivePhoto(photo: TrailCameraPhoto) {
        viewModelScope.launch {
            trailCamerasRepository.archivePhoto(photo).collect { result ->
                when (result) {
                    is Err -> {
                        _responseState.emit(R.string.trail_camera_archived_error)
                    }

                    is Ok -> {
                        sendPhotoArchivedEvent(AnalyticsEvent.TrailCameraOrigin.DETAIL)
                    }
                }
            }
        }
    }

    fun sendInitiatedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(AnalyticsEvent.TrailCamerasDetailOpened(trailCamera.id, origin))
    }

    fun sendPreviewDismissedEvent(trailCameraId: String) {
        send(AnalyticsEvent.TrailCameraPreviewDismissed(trailCameraId))
    }

    fun sendPhotosViewedEvent(trailCamera: TrailCamera) {
        send(AnalyticsEvent.TrailCameraPhotosViewed(trailCamera.id))
    }

    /**
     * The event carries the number of historical placements the camera has.
     */
    fun sendHistoryViewedEvent(trailCamera: TrailCamera) {
        send(AnalyticsEvent.TrailCamerasHistoryViewed(trailCamera.id, trailCamera.historicalPlacements.size))
    }

    private fun sendArchivedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCameraArchived(
                trailCameraId = trailCamera.id,
                origin = origin
            )
        )
    }

    private fun sendPhotoArchivedEvent(origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCameraPhotosArchived(
                count = 1,
                origin = origin
            )
        )
    }

    /**
     * The picked seconds are read as a UTC instant, cut to the start of that day and moved to
     * 12:00 UTC. For example, 100000 s (1 day 3 h 46 min 40 s) cuts to 86400 s and becomes 129600
     * s.
     */
    fun onBatteryChangedDateSelected(secondsSinceEpoch: Long) {
        viewModelScope.launch {
            val localDate = Instant
                .ofEpochSecond(secondsSinceEpoch)
                .atZone(ZoneId.of("UTC"))
            val startOfDay = localDate
                .truncatedTo(ChronoUnit.DAYS)
                .withHour(12)
            // When no camera is loaded, nothing is updated and nothing is sent.
            camera.firstOrNull().let { camera ->
                camera?.let {
                    trailCamerasRepository.updateBatteryChangedAt(
                        trailCameraId = camera.id,
                        batteryChangedAt = startOfDay
                    ).first { result ->
                        when (result) {
                            is Err -> {
                                _responseState.emit(R.string.trail_camera_edit_failed_error)
                            }
                            is Ok -> {
                                // toDays drops any part of a day, so a noon from 36 hours ago
                                // counts as 1 day. A noon later today gives a negative span of
                                // under one day, which counts as 0.
                                val elapsedBatteryChangedNumberOfDaysUntilNow = Duration
                                    .between(startOfDay, ZonedDateTime.now())
                                    .toDays()
                                send(
                                    AnalyticsEvent.TrailCameraBatteryChangedEdited(
                                        trailCameraId = camera.id,
                                        elapsedTimeNumberOfDays = elapsedBatteryChangedNumberOfDaysUntilNow.toInt()
                                    )
                                )
                            }
                        }
                        // Returning true makes first stop after the first result and cancel the
                        // update flow.
                        true
                    }
                }
            }
        }
    }

    /**
     * The camera is stored with the current time. Only CouldNotArchiveCamera errors are shown,
     * using the archived message, and a success exits without sending any analytics event.
     */
    fun onStoreSelected(trailCamera: TrailCamera) {
        viewModelScope.launch {
            val now = ZonedDateTime.now()
            trailCamerasRepository.storeTrailCamera(trailCamera.id, now).collect {
                when (it) {
                    is Err -> {
                        if (it.error is TrailCameraArchiveError.CouldNotArchiveCamera) {
                            _responseState.emit(R.string.trail_camera_archived_error)
                        }
                    }
                    is Ok -> {
                        _exit.value = true
                    }
                }
            }
        }
    }

    /**
     * Sends the unarchive analytics event for the camera with the given origin.
     */
    private fun sendUnarchivedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCameraUnarchived(
                trailCameraId = trailCamera.id,
                origin = origin
            )
        )
    }

    companion object
}
