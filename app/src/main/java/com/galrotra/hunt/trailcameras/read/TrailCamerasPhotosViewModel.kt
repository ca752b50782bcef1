/*
 * Backs the trail camera photo grid and full-screen viewer. It exposes paged photos from the photo
 * repository, tracks the selected photo id, and keeps a per-session list of viewed photos for
 * analytics. The viewer calls onInitialPhotoViewed first, then onPhotoViewed on each page change,
 * and onPhotoViewerClosed at the end, which reports the last view and resets the list. Archiving
 * runs in viewModelScope and reports back through errorMessage, exitPhotoViewer and
 * viewedNextPhotoByArchive.
 */
package com.galrotra.hunt.trailcameras.read

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCameraPhoto
import com.galrotra.hunt.trailcameras.TrailCamerasRepository
import com.galrotra.hunt.trailcameras.TrailCamerasResponseState
import com.galrotra.hunt.trailcameras.analytics.TrailCamsPhotoViewedScrollOrigin
import com.galrotra.hunt.trailcameras.photos.TrailCameraPhotosRepository
import com.galrotra.hunt.trailcameras.ui.TrailCamerasPhotosState
import com.galrotra.hunt.trailcameras.ui.read.PhotoGridData
import com.galrotra.ui.analytics.PhotoViewed
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.analytics.photoViewedEvent
import com.galrotra.ui.analytics.photoViewerClosedEvent
import com.galrotra.ui.analytics.photoViewerOpenedEvent
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrailCamerasPhotosViewModel(
    internal val trailCamerasRepository: TrailCamerasRepository,
    private val photosRepository: TrailCameraPhotosRepository,
    private val send: SendAnalyticsEventUseCase,
) :
    ViewModel() {

    /**
     * Selected photo id, null until setPhotoViewerPhotoId runs. It is combined with the pager into
     * photosState.
     */
    private val photoID = MutableStateFlow<String?>(null)

    /**
     * String resource id of the last archive error, cleared by dismissErrorMessage.
     */
    private val _errorMessage = MutableStateFlow<Int?>(null)
    val errorMessage: StateFlow<Int?> = _errorMessage

    private val _exitPhotoViewer = MutableStateFlow(false)
    val exitPhotoViewer = _exitPhotoViewer.asStateFlow()

    /**
     * Ordered views of the current viewer session. The last entry is the photo on screen, and its
     * event is sent only when the next view or the close arrives.
     */
    private val _photosViewed = MutableStateFlow<List<PhotoViewed>>(mutableListOf())

    /**
     * Set after a successful archive and cleared when the viewer reports a view with the ARCHIVE
     * scroll origin.
     */
    private val _viewedNextPhotoByArchive = MutableStateFlow(false)
    val viewedNextPhotoByArchive = _viewedNextPhotoByArchive.asStateFlow()

    val photoPagerWithMonthSeparators: Flow<PagingData<PhotoGridData>> =
        photosRepository.photoPagerWithMonthSeparators
            .cachedIn(viewModelScope)

    // Each emitted pager becomes a cached flow of photos paired with their metadata.
    private val photosPager: Flow<Flow<PagingData<PhotoAndMetaData<MetaData>>>> =
        photosRepository.photoPager
            .map { pager ->
                pager.flow
                    .map { pagingData ->
                        pagingData.map { photo ->
                            PhotoAndMetaData(
                                photoData = photo.contentUrl,
                                metaData = MetaData(photo)
                            )
                        }
                    }
                    .cachedIn(viewModelScope)
            }

    /**
     * Emits again whenever either a new pager or a new selected id arrives.
     */
    val photosState: Flow<TrailCamerasPhotosState> =
        combine(photosPager, photoID) { photos, selectedPhotoId ->
            TrailCamerasPhotosState(photos, selectedPhotoId)
        }

    fun onInitialPhotoViewed(photoViewed: PhotoViewed) {
        // Replaces any earlier session, so views left from a viewer that was never closed are
        // dropped without events.
        _photosViewed.value = listOf(photoViewed)
    }

    fun onPhotoViewed(photoViewed: PhotoViewed) {
        // Reports the previous photo, not the new one, using the new view's scroll direction as
        // its origin. last() needs a non-empty list, so onInitialPhotoViewed must run first.
        sendPhotoViewedEvent(
            _photosViewed.value.last().copy(scrollDirection = photoViewed.scrollDirection)
        )

        _photosViewed.update { it + photoViewed }

        if (photoViewed.scrollDirection == TrailCamsPhotoViewedScrollOrigin.ARCHIVE) {
            _viewedNextPhotoByArchive.value = false
        }
    }

    fun onPhotoViewerClosed(eventStartTime: Long) {
        if (_photosViewed.value.isNotEmpty()) {
            // The photo still on screen has no following view. It is reported with a null
            // direction, which falls back to the filter-based origin.
            sendPhotoViewedEvent(_photosViewed.value.last().copy(scrollDirection = null))
        }

        // Counts unique photos: views of A, B, A give 2.
        val totalPhotosViewedCount = _photosViewed.value.distinctBy { it.photoId }.size
        // Session length is in whole seconds by integer division, so 4500 ms gives 4.
        send(
            photoViewerClosedEvent(
                PhotoViewerOrigin.TRAIL_CAMS.origin,
                totalPhotosViewedCount,
                (System.currentTimeMillis() - eventStartTime) / 1000
            )
        )
        _photosViewed.value = listOf()
    }

    fun archivePhoto(photoId: String, remainingPhotos: Int) {
        viewModelScope.launch {
            // On success the archive event is sent. Offline and every other non-success state only
            // set an error resource.
            when (photosRepository.archivePhoto(photoId)) {
                is TrailCamerasResponseState.Success -> {
                    send(
                        AnalyticsEvent.TrailCameraPhotosArchived(
                            count = 1,
                            origin = AnalyticsEvent.TrailCameraOrigin.SINGLE_PHOTO_VIEW
                        )
                    )

                    // With one or zero photos left before the archive, nothing remains to show, so
                    // the viewer is told to exit.
                    if (remainingPhotos <= 1) {
                        _exitPhotoViewer.value = true
                    }
                    _viewedNextPhotoByArchive.value = true
                }

                is TrailCamerasResponseState.Offline -> {
                    _errorMessage.emit(R.string.trail_camera_photo_archive_offline_error)
                }

                else -> _errorMessage.emit(R.string.trail_camera_photo_archive_failed_error)
            }
        }
    }

    private fun sendPhotoViewedEvent(photoViewed: PhotoViewed) {
        // A non-blank camera filter reports the single-camera photo origin; otherwise the
        // all-photos origin is used.
        val photoViewerOrigin = if (photosRepository.filteredCameraId.value.isNotNullNorBlank()) {
            PhotoViewerOrigin.TRAIL_CAM_PHOTO
        } else {
            PhotoViewerOrigin.TRAIL_CAMS_ALL_PHOTOS
        }
        val viewedAt = photoViewed.startViewingTime ?: System.currentTimeMillis()
        // A missing start time gives a duration near zero. Integer division truncates, so 2999 ms
        // reports 2 seconds.
        val duration = (System.currentTimeMillis() - viewedAt) / 1000
        // The view's scroll-direction origin, when present, wins over the filter-based origin.
        send(
            photoViewedEvent(
                photoViewed.scrollDirection?.origin?.origin ?: photoViewerOrigin.origin,
                photoViewed.photoId,
                duration.toInt()
            )
        )
    }

    fun setPhotoViewerPhotoId(photoId: String, origin: AnalyticsEvent.TrailCameraOrigin) {
        photoID.update { photoId }
        send(photoViewerOpenedEvent(origin.value, photoId))
    }

    fun dismissErrorMessage() {
        _errorMessage.value = null
    }

    fun sharePhoto(photo: TrailCameraPhoto) {
        // Sharing runs on the IO dispatcher, and its result is not observed here.
        viewModelScope.launch(Dispatchers.IO) {
            photosRepository.sharePhoto(photo)
        }
    }

    companion object
}
