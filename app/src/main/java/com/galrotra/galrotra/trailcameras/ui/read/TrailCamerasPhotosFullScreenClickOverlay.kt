/*
 * Wraps a full-size Box in a clickable with no indication, so a tap anywhere it covers runs the
 * supplied callback without a ripple, and press events go to the caller's shared interaction
 * source.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Component to display areas that when the user clicks outside the bottom sheet, the sheet closes
 */
internal class TrailCamerasPhotosFullScreenClickOverlay(
    private val interactionSource: MutableInteractionSource,
    private val onBottomSheetClosed: () -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // fillMaxSize makes the tappable area as large as the parent allows, and indication = null
        // keeps the overlay invisible when pressed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onBottomSheetClosed() }
                )
        )
    }
}
