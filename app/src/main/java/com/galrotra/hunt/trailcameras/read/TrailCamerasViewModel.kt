/*
 * A view model that passes trail camera lists, the active count and an online flag straight
 * through from repositories, and turns user actions into repository calls. Archiving a photo or
 * unarchiving a camera sends an analytics event on success; an offline result, or any other
 * result, puts a string resource ID into errorMessage, which the UI clears with
 * dismissErrorMessage. The photo repository's camera filter is reset to null both when the view
 * model is built and when the tab-opened event is sent.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TrailCamerasViewModel(
    private val trailCamerasRepository: TrailCamerasRepository,
    private val trailCameraPhotosRepository: TrailCameraPhotosRepository,
    connectivityRepository: ConnectivityRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {

    val allTrailCameras = trailCamerasRepository.getAllTrailCameras()

    val activeTrailCamerasCount = trailCamerasRepository.getActiveTrailCamerasCount()

    val inFieldTrailCameras = trailCamerasRepository.getInFieldTrailCameras()
    val notInFieldTrailCameras = trailCamerasRepository.getNotInFieldTrailCameras()
    val archivedTrailCameras = trailCamerasRepository.getArchivedTrailCameras()
    /**
     * True whenever the connectivity repository says the device should not be treated as offline.
     */
    val isOnline = connectivityRepository.shouldBeConsideredOfflineFlow.map { !it }

    init {
        // Clears any camera filter held by the shared photo repository, so photo views opened from
        // here start unfiltered.
        trailCameraPhotosRepository.setFilteredCameraID(null)
    }

    /**
     * Holds a string resource ID for the error to show; null means no error is pending.
     */
    private val _errorMessage = MutableStateFlow<Int?>(null)
    val errorMessage: StateFlow<Int?> = _errorMessage

    fun refetchAllTrailCameras() {
        trailCamerasRepository.fetchAllTrailCameras()
    }

    // SEND ANALYTICS

    fun sendInitiatedEvent() {
        trailCameraPhotosRepository.setFilteredCameraID(null)
        // Reports the size of the current camera list snapshot, so 3 loaded cameras give 3 and a
        // list not yet filled gives 0.
        send(AnalyticsEvent.TrailCamerasTabOpened(allTrailCameras.value.size))
    }

    fun sendAllPhotosViewedEvent() {
        send(AnalyticsEvent.TrailCamerasAllPhotosViewed())
    }

    private fun sendPhotoArchivedEvent(origin: AnalyticsEvent.TrailCameraOrigin) {
        // The count is fixed at 1 because archivePhoto archives one photo per call.
        send(AnalyticsEvent.TrailCameraPhotosArchived(1, origin))
    }

    private fun sendUnarchivedEvent(trailCamera: TrailCamera, origin: AnalyticsEvent.TrailCameraOrigin) {
        send(AnalyticsEvent.TrailCameraUnarchived(trailCamera.id, origin))
    }

    // USER ACTIONS

    fun dismissErrorMessage() {
        viewModelScope.launch { _errorMessage.emit(null) }
    }

    fun archivePhoto(photo: TrailCameraPhoto) {
        viewModelScope.launch {
            // The repository returns a single state: Success sends analytics with the all-photos
            // origin, Offline shows the offline message, and every other state shows the generic
            // failure message.
            when (trailCameraPhotosRepository.archivePhoto(photo.id)) {
                is TrailCamerasResponseState.Success -> sendPhotoArchivedEvent(AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS)
                is TrailCamerasResponseState.Offline -> {
                    _errorMessage.emit(R.string.trail_camera_photo_archive_offline_error)
                }

                else -> {
                    _errorMessage.emit(R.string.trail_camera_photo_archive_failed_error)
                }
            }
        }
    }

    fun unarchiveTrailCamera(trailCamera: TrailCamera) {
        viewModelScope.launch {
            // Every state the returned flow emits is handled, so a flow that emits several states
            // can trigger several refetches or messages.
            trailCamerasRepository.unarchiveTrailCamera(trailCamera).collect { state ->
                when (state) {
                    is TrailCamerasResponseState.Success -> {
                        // Reloads the lists so the unarchived camera moves out of the archived
                        // list.
                        refetchAllTrailCameras()
                        viewModelScope.launch {
                            sendUnarchivedEvent(trailCamera, AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_LIST_VIEW)
                        }
                    }

                    is TrailCamerasResponseState.Offline -> {
                        _errorMessage.emit(R.string.trail_camera_unarchive_offline_error)
                    }

                    else -> {
                        _errorMessage.emit(R.string.trail_camera_unarchive_failed_error)
                    }
                }
            }
        }
    }

    fun sharePhoto(photo: TrailCameraPhoto) {
        // Sharing runs on the IO dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            trailCameraPhotosRepository.sharePhoto(photo)
        }
    }
}
