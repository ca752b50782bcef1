package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrotra.hunt.trailcameras.TrailCamera

/**
 * A previous placement of the camera, numbered [locationNumber], that the move sheet offers: tapping
 * it moves the camera's pin back there ([onPinMovedClicked]).
 */
@Composable
fun TrailCameraHistoricalPlacement(
    modifier: Modifier = Modifier,
    placement: TrailCamera.HistoricalPlacement,
    locationNumber: Int,
    onEditLocationNameClicked: () -> Unit,
    onPinMovedClicked: () -> Unit,
) {
    Box(modifier = Modifier.clickable(onClick = onPinMovedClicked)) {
        com.galrotra.galrotra.trailcameras.ui.TrailCameraHistoricalPlacement(modifier, placement, locationNumber)
    }
}
