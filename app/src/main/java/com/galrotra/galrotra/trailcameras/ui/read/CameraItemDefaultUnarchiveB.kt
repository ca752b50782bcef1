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
private data class CameraItemDefaultUnarchiveB(
    private val items: List<Any>,
    private val modifier: Modifier,
    private val onTrailCameraSelected: (TrailCamera) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The element at index must be a TrailCamera. A different type throws ClassCastException,
        // and an index past the end throws IndexOutOfBoundsException.
        val camera = items[index] as TrailCamera
        // This behaves the same as CameraItemDefaultUnarchiveA: selection passes straight through,
        // and the unarchive action does nothing.
        TrailCameraSummary(
            modifier = modifier,
            trailCamera = camera,
            onTrailCameraClick = onTrailCameraSelected,
            unarchiveTrailCamera = {}
        )
    }
}
