/*
 * Jumps the photo pager straight to the page without animation, suspending until it is done.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPhotoPagerToPage(
    photoPagerState: PagerState,
    page: Int,
) {
    photoPagerState.scrollToPage(page)
}
