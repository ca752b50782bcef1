package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * Defines the composable content for a single trail camera item, including its actions.
 *
 * Responsibilities:
 * - Renders the trail camera summary row with the unarchive action.
 *
 * @property items List of rendered lazy items used to resolve the camera at the requested index.
 * @property modifier Modifier to apply to the row surface.
 * @property onTrailCameraSelected Callback invoked with the camera when its row is selected.
 * @property unarchiveTrailCamera Callback passed on as the unarchive action.
 */
private data class CameraItemWithUnarchive(
    private val items: List<Any>,
    private val modifier: Modifier,
    private val onTrailCameraSelected: (TrailCamera) -> Unit,
    private val unarchiveTrailCamera: (TrailCamera) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // The index must point at a TrailCamera. Any other element throws ClassCastException, and
        // an index outside items throws IndexOutOfBoundsException.
        val camera = items[index] as TrailCamera
        // Selection is wrapped so it always reports this row's camera. The unarchive callback is
        // passed on unchanged and gets whichever camera the summary supplies.
        TrailCameraSummary(
            modifier = modifier,
            trailCamera = camera,
            onTrailCameraClick = { onTrailCameraSelected(camera) },
            unarchiveTrailCamera = unarchiveTrailCamera
        )
    }
}
