package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * Defines the composable content for a single trail camera item without an unarchive action.
 *
 * Responsibilities:
 * - Renders the trail camera summary row with a no-op unarchive handler.
 *
 * @property items List of rendered lazy items used to resolve the camera at the requested index.
 * @property modifier Modifier to apply to the row surface.
 * @property onTrailCameraSelected Callback invoked when a camera row is selected.
 */
private data class CameraItemDefaultUnarchiveA(
    private val items: List<Any>,
    private val modifier: Modifier,
    private val onTrailCameraSelected: (TrailCamera) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must point at a TrailCamera. Otherwise the cast throws ClassCastException, and
        // an out-of-range index throws IndexOutOfBoundsException.
        val camera = items[index] as TrailCamera
        // The selection callback is passed through as is, and unarchive is a no-op, so tapping
        // unarchive here changes nothing.
        TrailCameraSummary(
            modifier = modifier,
            trailCamera = camera,
            onTrailCameraClick = onTrailCameraSelected,
            unarchiveTrailCamera = {}
        )
    }
}
