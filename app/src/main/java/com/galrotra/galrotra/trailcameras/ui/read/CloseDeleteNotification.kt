/*
 * Adapts the view model's closeDeleteNotification call into a () -> Unit callback object.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import com.galrotra.hunt.trailcameras.read.TrailCameraDetailViewModel

class CloseDeleteNotification(
    private val viewModel: TrailCameraDetailViewModel,
) : Function0<Unit> {
    override fun invoke() {
        viewModel.closeDeleteNotification()
    }
}
