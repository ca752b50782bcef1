/*
 * Drives a paged trail camera photo viewer. It reads navigation parameters from saved state to set
 * the repository's camera filter and the first photo to show, maps each paged photo to its URL
 * plus metadata joined with its cached camera, and combines that pager, the first photo ID and the
 * filtered count into one UI state flow. Archiving goes through the cameras repository and either
 * refreshes the pager or posts a string resource error. A list of viewed photos must be seeded by
 * onInitialPhotoViewed before onPhotoViewed runs; onPhotoViewerClosed reports the final photo and
 * a summary, then clears the list.
 */
package com.galrotra.galrotra.trailcameras.read

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.map
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailcameras.TrailCameraParameters
import com.galrotra.galrotra.trailcameras.TrailCameraPhoto
import com.galrotra.galrotra.trailcameras.TrailCamerasRepository
import com.galrotra.galrotra.trailcameras.TrailCamerasResponseState
import com.galrotra.galrotra.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.galrotra.trailcameras.ui.TrailCamerasPhotosState
import com.galrotra.galrotra.trailreports.PhotoViewed
import com.galrotra.galrotra.trailreports.PhotoViewerOrigin
import com.galrotra.galrotra.trailreports.TrailCamsPhotoViewedScrollOrigin
import com.galrotra.galrotra.trailreports.photoViewedEvent
import com.galrotra.galrotra.trailreports.photoViewerClosedEvent
import com.galrotra.galrotra.trailreports.photoViewerOpenedEvent
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCamerasPhotosViewModel(
    savedStateHandle: SavedStateHandle,
    private val trailCamerasRepository: TrailCamerasRepository,
    private val photosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase,
) : ViewModel() {
    private val parameters = savedStateHandle.get<TrailCameraParameters>("params")
    private val _photoID = MutableStateFlow("")
    private val _errorMessage = MutableStateFlow<Int?>(null)
    val errorMessage: StateFlow<Int?> = _errorMessage
    private val _photosViewed = MutableStateFlow<List<PhotoViewed>>(mutableListOf())
    private val _viewedNextPhotoByArchive = MutableStateFlow(false)
    val viewedNextPhotoByArchive = _viewedNextPhotoByArchive.asStateFlow()

    init {
        // Null or any other parameter subtype skips setup entirely, leaving the filter and initial
        // photo untouched and sending no opened event.
        if (parameters is TrailCameraParameters.TrailCamerasPhotosParameters) {
            photosRepository.setFilteredCameraID(parameters.cameraID)
            _photoID.value = parameters.photoID
            send(
                photoViewerOpenedEvent(
                    origin = if (parameters.cameraID.isNotNullNorBlank()) AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERA_PHOTO.value
                    else AnalyticsEvent.TrailCameraOrigin.TRAIL_CAMERAS_ALL_PHOTOS.value,
                    photoID = parameters.photoID,
                )
            )
        }
    }

    /**
     * Kotlin runs initializers in textual order, so the init block above has already set the
     * camera filter before photoPager is read here.
     */
    private val photosPager = photosRepository.photoPager.map { photos ->
        photos.flow.map { data ->
            data.map { photo ->
                val camera = trailCamerasRepository.getTrailCameraFromCache(photo.trailCameraID)
                PhotoAndMetaData(photo.contentUrl, MetaData(photo, camera))
            }
        }
    }

    val filteredPhotoCount = photosRepository.filteredPhotoCount
    /**
     * combine emits only after all three flows have emitted once, then again whenever any of them
     * changes.
     */
    val photosState = combine(photosPager, _photoID, filteredPhotoCount) { pager, id, filteredCount ->
        TrailCamerasPhotosState(photos = pager, initiallyDisplayedPhotoID = id, filteredCount = filteredCount)
    }

    fun archivePhoto(photo: TrailCameraPhoto) {
        viewModelScope.launch {
            trailCamerasRepository.archivePhoto(photo).collect { value ->
                when (value) {
                    is TrailCamerasResponseState.Success -> {
                        // Invalidating makes the pager reload without the archived photo; the flag
                        // set below then marks the next photo shown as reached by archiving.
                        photosRepository.invalidatePager()
                        sendPhotoArchivedEvent(AnalyticsEvent.TrailCameraOrigin.SINGLE_PHOTO_VIEW)
                        _viewedNextPhotoByArchive.value = true
                    }

                    is TrailCamerasResponseState.Offline -> {
                        // The error resource stays in errorMessage until dismissErrorMessage
                        // clears it.
                        _errorMessage.emit(R.string.trail_camera_photo_archive_offline_error)
                    }

                    else -> {
                        _errorMessage.emit(R.string.trail_camera_photo_archive_failed_error)
                    }
                }
            }
        }
    }

    private fun sendPhotoArchivedEvent(origin: AnalyticsEvent.TrailCameraOrigin) {
        send(AnalyticsEvent.TrailCameraPhotosArchived(1, origin))
    }

    fun onInitialPhotoViewed(photoViewed: PhotoViewed) {
        _photosViewed.value = listOf(photoViewed)
    }

    fun onPhotoViewed(photoViewed: PhotoViewed) {
        // The incoming photo's scroll direction is reported against the previous photo, describing
        // how the user left it. For example, after A then a swipe to B, the event is for A with
        // B's direction. The list must not be empty here, since last() throws on an empty list.
        sendPhotoViewedEvent(_photosViewed.value.last().copy(scrollDirection = photoViewed.scrollDirection))
        _photosViewed.update { it + photoViewed }
        // Once the view that followed an archive is recorded, the archive flag is reset.
        if (photoViewed.scrollDirection == TrailCamsPhotoViewedScrollOrigin.ARCHIVE) {
            _viewedNextPhotoByArchive.value = false
        }
    }

    fun onPhotoViewerClosed(eventStartTime: Long) {
        // Photo viewer is closed now, so close the final photo
        if (_photosViewed.value.isNotEmpty()) {
            // A null direction makes sendPhotoViewedEvent fall back to the default origin for the
            // final photo.
            sendPhotoViewedEvent(_photosViewed.value.last().copy(scrollDirection = null))
        }
        // Repeat views count once, so viewing A, B, A reports 2 photos.
        val viewedPhotoIds = _photosViewed.value.map { it.photoId }.distinct()
        val numViewedPhotos = viewedPhotoIds.count()
        // The elapsed time is truncated to whole seconds, so 2999 ms reports 2.
        send(
            photoViewerClosedEvent(
                origin = PhotoViewerOrigin.TRAIL_CAMS.origin,
                photos = numViewedPhotos,
                timeSeconds = (System.currentTimeMillis() - eventStartTime) / 1000,
            ),
        )
        // After clearing, onInitialPhotoViewed must run again before the next onPhotoViewed.
        _photosViewed.value = emptyList()
    }

    private fun sendPhotoViewedEvent(photoViewed: PhotoViewed) {
        val defaultOrigin = if (photosRepository.filteredCameraID.value.isNotNullNorBlank()) {
            PhotoViewerOrigin.TRAIL_CAM_PHOTO
        } else {
            PhotoViewerOrigin.TRAIL_CAMS_ALL_PHOTOS
        }
        // A missing start time makes the reported duration zero.
        val startTime = photoViewed.startViewingTime ?: System.currentTimeMillis()
        val durationSeconds = (System.currentTimeMillis() - startTime) / 1000
        // An explicit scroll direction's origin wins; otherwise the origin depends on whether a
        // camera filter is currently set.
        val scrollDirectionOrigin = photoViewed.scrollDirection?.origin?.origin ?: defaultOrigin.origin
        send(
            photoViewedEvent(
                origin = scrollDirectionOrigin,
                photoId = photoViewed.photoId,
                seconds = durationSeconds.toInt(),
            ),
        )
    }

    fun dismissErrorMessage() {
        _errorMessage.value = null
    }

    companion object
}
