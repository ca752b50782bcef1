/*
 * Wraps the view model as a function value and forwards each filter event unchanged to its
 * onFilterEvent.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel

internal class TrailCameraPhotoFilterEventHandler(
    private val viewModel: TrailCameraPhotoOrderViewModel,
) : Function1<TrailCameraPhotoFilterEvent, Unit> {
    override fun invoke(event: TrailCameraPhotoFilterEvent) {
        viewModel.onFilterEvent(event)
    }
}
