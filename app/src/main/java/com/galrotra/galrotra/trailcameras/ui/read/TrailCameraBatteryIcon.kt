/*
 * Draws the trail camera battery drawable as an icon with a fixed, hardcoded content description.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galrotra.hunt.R

internal val trailCameraBatteryIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_trail_camera_battery),
        contentDescription = "Trail Camera"
    )
}
