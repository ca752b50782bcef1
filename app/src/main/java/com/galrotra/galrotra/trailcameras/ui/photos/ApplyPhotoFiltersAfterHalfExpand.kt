/*
 * Half-expands the bottom sheet, then applies the photo filters through the view model, suspending
 * until both calls return.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun applyPhotoFiltersAfterHalfExpand(
    bottomSheetState: YSBottomSheetState,
    photoOrderViewModel: TrailCameraPhotoOrderViewModel
) {
    // Awaited first, so filters apply only after halfExpand returns; if it throws, applyFilters
    // never runs.
    bottomSheetState.halfExpand()
    photoOrderViewModel.applyFilters()
}
