/*
 * Collects pairs of the paged photo snapshot and the current pager page, and reports photo-viewed
 * analytics to the view model. Three pieces of shared Compose state link the calls: the last
 * reported page, whether the archive moved to the next photo, and a first-launch flag. The first
 * emission that gets past the guard reports the photo at initialIndex as the initial view and
 * clears the flag. Later emissions report the photo on the current page together with a scroll
 * origin, and every reported emission stores its page as the previous position.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.paging.ItemSnapshotList
import com.galrotra.hunt.trailcameras.analytics.TrailCamsPhotoViewedScrollOrigin
import com.galrotra.hunt.trailcameras.read.MetaData
import com.galrotra.hunt.trailcameras.read.TrailCamerasPhotosViewModel
import com.galrotra.ui.analytics.PhotoViewed
import com.galrotra.yellowstone.ui.layouts.PhotoAndMetaData
import kotlinx.coroutines.flow.FlowCollector

internal class PhotoViewedTracker(
    private val initialIndex: Int,
    private val viewModel: TrailCamerasPhotosViewModel,
    private val previousPhotoPositionState: MutableIntState,
    private val viewedNextPhotoByArchiveState: State<Boolean>,
    private val isFirstLaunchState: MutableState<Boolean>,
) : FlowCollector<Pair<ItemSnapshotList<PhotoAndMetaData<MetaData>>, Int>> {
    override suspend fun emit(value: Pair<ItemSnapshotList<PhotoAndMetaData<MetaData>>, Int>) {
        val (photos, currentPage) = value
        // Skip when the page is unavailable or unchanged, unless the archive moved to the next photo
        if (photos.isEmpty() || photos.size <= currentPage ||
            (currentPage == previousPhotoPositionState.intValue && !viewedNextPhotoByArchiveState.value)
        ) {
            return
        }
        if (isFirstLaunchState.value) {
            val initialPhotoId = photos[initialIndex]?.metaData?.photo?.id ?: ""
            viewModel.onInitialPhotoViewed(
                PhotoViewed(
                    photoId = initialPhotoId,
                    startViewingTime = System.currentTimeMillis()
                )
            )
            isFirstLaunchState.value = false
        } else {
            val origin = if (viewedNextPhotoByArchiveState.value) {
                TrailCamsPhotoViewedScrollOrigin.ARCHIVE
            } else {
                // With no archive move, going from page 5 to page 3 gives PREV, while 3 to 5 gives
                // NEXT.
                if (previousPhotoPositionState.intValue > currentPage) {
                    TrailCamsPhotoViewedScrollOrigin.PREV
                } else {
                    TrailCamsPhotoViewedScrollOrigin.NEXT
                }
            }
            viewModel.onPhotoViewed(
                PhotoViewed(
                    photoId = photos[currentPage]?.metaData?.photo?.id ?: "",
                    startViewingTime = System.currentTimeMillis(),
                    scrollDirection = origin,
                )
            )
        }
        // Storing the page means that a later emission for the same page returns early unless the
        // archive flag is set.
        previousPhotoPositionState.intValue = currentPage
    }
}
