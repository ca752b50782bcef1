/*
 * Wraps the view model's photo-filter reset as a plain () -> Unit callback that UI code can take.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel

internal class ResetPhotoFiltersAction(
    private val viewModel: TrailCameraPhotoOrderViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetPhotoFilters()
    }
}
