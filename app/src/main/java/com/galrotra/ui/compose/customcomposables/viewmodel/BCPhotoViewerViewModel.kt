/*
 * Tracks one full screen photo viewer session for analytics. Opening records the origin and first
 * photo, later views are added to the session set while full screen, and closing reports how many
 * distinct photos were seen. State changes happen under a lock, and events are sent after it is
 * released.
 */
package com.galrotra.ui.compose.customcomposables.viewmodel

import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.analytics.photoViewedEvent
import com.galrotra.ui.analytics.photoViewerClosedEvent
import com.galrotra.ui.analytics.photoViewerOpenedEvent

class BCPhotoViewerViewModel(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase
) : ViewModel() {

    /**
     * State of the full screen viewer: where it was opened from, whether it is showing,
     * and the photo UUIDs viewed while it was open.
     */
    private var fullScreenViewerData: FullScreenViewerData = FullScreenViewerData(
        photoViewerOrigin = null,
        isFullScreen = false,
        photosViewed = linkedSetOf()
    )
    /**
     * Guards every read and write of fullScreenViewerData, including changes to its photosViewed
     * set.
     */
    private val photoViewerLock = Any()

    fun onPhotoViewerOpened(origin: PhotoViewerOrigin, photoUUID: String) {
        synchronized(photoViewerLock) {
            // A fresh set holding only the opening photo keeps an earlier session's views out of
            // this count.
            fullScreenViewerData = fullScreenViewerData.copy(
                photoViewerOrigin = origin,
                isFullScreen = true,
                photosViewed = mutableSetOf(photoUUID)
            )
        }
        // Passing true reports the opening photo under the full screen origin.
        sendPhotoViewedEvent(PhotoShowingData(photoUUID, origin), true)
        sendAnalyticsEventUseCase(
            photoViewerOpenedEvent(
                origin.origin,
                photoUUID
            )
        )
    }

    fun onPhotoViewerClosed() {
        var viewerData: FullScreenViewerData
        synchronized(photoViewerLock) {
            // The old state is kept so the closed event can be sent outside the lock.
            viewerData = this.fullScreenViewerData
            fullScreenViewerData = viewerData.copy(
                isFullScreen = false,
                photosViewed = linkedSetOf()
            )
        }
        // If the viewer was never opened, the origin is still null and no event is sent. A second
        // close re-sends with a count of zero.
        viewerData.photoViewerOrigin?.let { photoOrigin ->
            sendAnalyticsEventUseCase(
                photoViewerClosedEvent(
                    photoOrigin.origin,
                    viewerData.photosViewed.size
                )
            )
        }
    }

    fun onPhotoViewed(origin: PhotoViewerOrigin, photoUUID: String) {
        var isFullScreen: Boolean
        synchronized(photoViewerLock) {
            isFullScreen = fullScreenViewerData.isFullScreen
            if (isFullScreen) {
                // Duplicates are ignored by the set, so viewing A, B, A counts 2 at close.
                fullScreenViewerData.photosViewed.add(photoUUID)
            }
        }
        sendPhotoViewedEvent(
            PhotoShowingData(
                photoUUID,
                origin
            ),
            isFullScreen
        )
    }

    /**
     * Picks fullScreenOrigin or origin from the same PhotoViewerOrigin.
     */
    private fun sendPhotoViewedEvent(photoData: PhotoShowingData, isFullScreen: Boolean) {
        sendAnalyticsEventUseCase(
            photoViewedEvent(
                if (isFullScreen) {
                    photoData.origin.fullScreenOrigin
                } else {
                    photoData.origin.origin
                },
                photoData.uuid
            )
        )
    }

    data class PhotoShowingData(
        val uuid: String,
        val origin: PhotoViewerOrigin
    )

    private data class FullScreenViewerData(
        val photoViewerOrigin: PhotoViewerOrigin?,
        val isFullScreen: Boolean,
        val photosViewed: MutableSet<String>
    )
}
