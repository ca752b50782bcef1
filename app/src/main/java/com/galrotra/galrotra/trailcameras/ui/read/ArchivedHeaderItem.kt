package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.R
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * Defines the composable content for the "Archived" category header.
 *
 * Responsibilities:
 * - Displays header text for archived cameras.
 * - Shows the count of items.
 *
 * @property modifier Modifier to apply to the header row.
 * @property archivedCameras List of cameras classified as archived for count display.
 */
private data class ArchivedHeaderItem(
    private val modifier: Modifier,
    private val archivedCameras: List<TrailCamera>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The archived header is always emitted, even for an empty list, which yields a count of
        // zero. The count follows the list size read here.
        TrailCameraCategoryHeader(
            modifier = modifier,
            categoryLabelRes = R.string.trail_camera_category_label_archived,
            itemCount = archivedCameras.size
        )
    }
}
