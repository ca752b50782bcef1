/*
 * Holds a composable lambda that only calls TrailCameraDetailActionSpacer.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.runtime.Composable

private val actionSpacerContent: @Composable () -> Unit =
    {
        TrailCameraDetailActionSpacer()
    }
