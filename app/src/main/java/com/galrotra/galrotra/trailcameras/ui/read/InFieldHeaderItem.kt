package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * Defines the composable content for the "In Field" category header.
 *
 * Responsibilities:
 * - Displays header text for in-field cameras.
 * - Shows the count of items.
 *
 * @property modifier Modifier to apply to the header row.
 * @property inFieldCameras List of cameras classified as in-field for count display.
 */
private data class InFieldHeaderItem(
    private val modifier: Modifier,
    private val inFieldCameras: List<TrailCamera>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // This always renders the header, even for an empty list, so zero in-field cameras show a
        // count of zero. The count is the list size when this runs.
        TrailCameraCategoryHeader(
            modifier = modifier,
            categoryLabelRes = R.string.trail_camera_category_label_in_field,
            itemCount = inFieldCameras.size
        )
    }
}
