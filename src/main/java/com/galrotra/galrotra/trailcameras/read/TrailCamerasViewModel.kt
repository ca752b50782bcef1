/*
 * Passes trail camera lists, photo paging and counts from two repositories to the UI, and runs
 * archive and unarchive actions whose results become analytics events or an error message. Camera
 * flows come from TrailCamerasRepository and photo flows from TrailCameraPhotosRepository.
 * Creating the view model clears the photo camera filter. Archive and unarchive each collect a
 * repository flow in viewModelScope: on Success they refresh data and send an event, and on any
 * other state they set a string resource id in _errorMessage, which stays set until
 * dismissErrorMessage clears it.
 */
package com.galrotra.galrotra.trailcameras.read

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.trailcameras.TrailCameraPhoto
import com.galrotra.galrotra.trailcameras.TrailCamerasRepository
import com.galrotra.galrotra.trailcameras.TrailCamerasResponseState
import com.galrotra.galrotra.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.galrotra.trailcameras.ui.read.PhotoGridData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TrailCamerasViewModel(
    private val trailCamerasRepository: TrailCamerasRepository,
    internal val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    connectivityRepository: ConnectivityRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    private val splitData: StateFlow<TrailCamerasRepository.SplitData> = trailCamerasRepository.splitData
    val unarchiveEnabled: StateFlow<Boolean> = trailCamerasRepository.unarchiveEnabled
    val allTrailCameras: StateFlow<List<TrailCamera>> = trailCamerasRepository.allTrailCameras
    val activeTrailCamerasCount = trailCamerasRepository.activeTrailCamerasCount
    val inFieldTrailCameras: StateFlow<List<TrailCamera>> = trailCamerasRepository.inFieldTrailCameras
    val notInFieldTrailCameras: StateFlow<List<TrailCamera>> = trailCamerasRepository.notInFieldTrailCameras
    val archivedTrailCameras: StateFlow<List<TrailCamera>> = trailCamerasRepository.archivedTrailCameras
    /**
     * isOnlineMode is called once, at construction, and isOnline() returns that same value on
     * every call.
     */
    private val isOnline = connectivityRepository.isOnlineMode()

    val totalPhotoCount: Flow<Int> = trailCameraPhotosRepository.totalPhotoCount
    val photoPagerWithMonthSeparators: Flow<PagingData<PhotoGridData>> = trailCameraPhotosRepository.photoPagerWithMonthSeparators

    /**
     * Holds an Android string resource id, and null means there is no error to show. Each failure
     * replaces any id already set.
     */
    internal val _errorMessage: MutableStateFlow<Int?> = MutableStateFlow(null)
    val errorMessage: StateFlow<Int?> = _errorMessage

    /**
     * Passes null to setFilteredCamera each time a view model is created.
     */
    init {
        resetFilteredCamera()
    }

    fun refetchAllTrailCameras() {
        trailCamerasRepository.fetchAllTrailCameras()
    }

    fun isOnline() = isOnline

    fun resetFilteredCamera() {
        trailCameraPhotosRepository.setFilteredCamera(null)
    }

    /**
     * Setting null clears the message. A StateFlow ignores a value equal to the current one, so a
     * second dismissal gives collectors nothing new.
     */
    fun dismissErrorMessage() {
        viewModelScope.launch {
            _errorMessage.emit(null)
        }
    }

    fun archivePhoto(photo: TrailCameraPhoto) {
        viewModelScope.launch {
            // Each state the repository flow emits is handled in turn, until the flow completes or
            // viewModelScope is cancelled.
            trailCamerasRepository.archivePhoto(photo).collect { state ->
                when (state) {
                    is TrailCamerasResponseState.Success -> {
                        // Refresh the photo pager when a photo is archived
                        trailCameraPhotosRepository.invalidatePager()
                        // The event counts one photo, because this path archives a single photo
                        // from the single photo view.
                        viewModelScope.launch {
                            sendPhotoArchivedEvent(AnalyticsEvent.TrailCameraOrigin.SINGLE_PHOTO_VIEW)
                        }
                    }
                    is TrailCamerasResponseState.Offline -> {
                        // If this same id is already set, the StateFlow skips the repeat, so the
                        // UI sees no new emission until the message is dismissed.
                        _errorMessage.emit(R.string.trail_camera_photo_archive_offline_error)
                    }
                    else -> {
                        // Display error message for any other error
                        _errorMessage.emit(R.string.trail_camera_photo_archive_failed_error)
                    }
                }
            }
        }
    }

    fun unarchiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            trailCamerasRepository.unarchiveTrailCamera(trailCamera).collect { state ->
                when (state) {
                    is TrailCamerasResponseState.Success -> {
                        // Calls fetchAllTrailCameras again, so the camera list flows can pick up
                        // the unarchived camera.
                        refetchAllTrailCameras()

                        // The analytics event runs in its own coroutine in viewModelScope,
                        // alongside the ongoing collection.
                        viewModelScope.launch {
                            sendUnarchivedEvent(
                                trailCamera = trailCamera,
                                origin = AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_LIST_VIEW
                            )
                        }
                    }
                    is TrailCamerasResponseState.Offline -> {
                        _errorMessage.emit(R.string.trail_camera_unarchive_offline_error)
                    }
                    else -> {
                        // Every state other than Success and Offline falls through to this generic
                        // failure message.
                        _errorMessage.emit(R.string.trail_camera_unarchive_failed_error)
                    }
                }
            }
        }
    }

    fun sendInitiatedEvent() {
        // The count is read from allTrailCameras.value at call time. If no cameras have loaded
        // yet, it is the size of whatever list the StateFlow holds, for example 0 for an empty
        // list.
        send(
            AnalyticsEvent.TrailCamerasTabOpened(
                count = allTrailCameras.value.size
            )
        )
    }

    fun sendAllPhotosViewedEvent() {
        send(
            AnalyticsEvent.TrailCamerasAllPhotosViewed()
        )
    }

    internal fun sendPhotoArchivedEvent(origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCameraPhotosArchived(
                count = 1,
                origin = origin,
            )
        )
    }

    /**
     * The event is keyed by the camera's id, together with the screen the unarchive came from.
     */
    internal fun sendUnarchivedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(
            AnalyticsEvent.TrailCameraUnarchived(
                id = trailCamera.id,
                origin = origin,
            )
        )
    }
}
