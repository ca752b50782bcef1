/*
 * Wraps a view model as a function object that forwards each FilterScreenState it receives to
 * onStateChanged.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.galrotra.trailcameras.FilterScreenState
import com.galrotra.galrotra.trailcameras.TrailCameraPhotoOrderViewModel

/**
 * Every invocation goes to this one receiver, held for the wrapper's lifetime.
 */
internal class TrailCameraPhotoOrderStateChangedRef(val receiver: TrailCameraPhotoOrderViewModel) :
    Function1<FilterScreenState, Unit> {
    override fun invoke(state: FilterScreenState) {
        receiver.onStateChanged(state)
    }
}
