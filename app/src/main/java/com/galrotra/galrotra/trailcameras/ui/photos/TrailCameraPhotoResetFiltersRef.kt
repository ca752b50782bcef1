/*
 * Wraps a view model as a no-argument function that calls resetPhotoFilters on every invocation.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel

internal class TrailCameraPhotoResetFiltersRef(val receiver: TrailCameraPhotoOrderViewModel) :
    Function0<Unit> {
    override fun invoke() {
        receiver.resetPhotoFilters()
    }
}
