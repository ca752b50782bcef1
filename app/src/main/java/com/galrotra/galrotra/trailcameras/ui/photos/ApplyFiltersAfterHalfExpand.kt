/*
 * Half-expands the bottom sheet and, once that call returns, applies the filters held by the photo
 * order view model.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

internal suspend fun applyFiltersAfterHalfExpand(
    bottomSheetState: YSBottomSheetState,
    photoOrderViewModel: TrailCameraPhotoOrderViewModel,
) {
    bottomSheetState.halfExpand()
    photoOrderViewModel.applyFilters()
}
