/*
 * Suspends while it animates the carousel row until the selected photo's item sits at its start.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollCarouselToSelectedPhoto(
    rowState: LazyListState,
    currentSelectedPhotoIndex: Int,
) {
    rowState.animateScrollToItem(currentSelectedPhotoIndex)
}
