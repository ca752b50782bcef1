package com.galrotra.galrotra.spot.ui

import com.galrotra.galrotra.spot.SpotViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

/**
 * Check if the sheet is in fullscreen mode and toggle it to peek before clicking on the route
 */
internal suspend fun handleRouteClick(
    isFullscreen: Boolean,
    sheetState: YSBottomSheetState,
    spotViewModel: SpotViewModel,
    routeId: String
) {
    // Peek is requested before the click is forwarded; a sheet that is not fullscreen is left as
    // it is.
    if (isFullscreen) {
        sheetState.peek()
    }
    spotViewModel.onRouteClicked(routeId)
}
