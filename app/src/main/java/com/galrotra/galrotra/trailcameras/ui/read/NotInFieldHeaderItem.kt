package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * Defines the composable content for the "Not In Field" category header.
 *
 * Responsibilities:
 * - Displays header text for not-in-field cameras.
 * - Shows the count of items.
 *
 * @property modifier Modifier to apply to the header row.
 * @property notInFieldCameras List of cameras classified as not-in-field for count display.
 */
private data class NotInFieldHeaderItem(
    private val modifier: Modifier,
    private val notInFieldCameras: List<TrailCamera>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The header is rendered even when no cameras are out of the field, passing zero. The
        // count is read from the list size at each composition.
        TrailCameraCategoryHeader(
            modifier = modifier,
            categoryLabelRes = R.string.trail_camera_category_label_not_in_field,
            itemCount = notInFieldCameras.size
        )
    }
}
