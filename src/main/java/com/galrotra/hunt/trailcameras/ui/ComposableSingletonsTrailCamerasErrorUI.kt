/*
 * Keeps two composable lambdas for trail camera error UI. The first renders the shared OK string
 * in the theme's brand color and textButton2 style, and uppercases it on every composition. The
 * second shows TrailCameraErrorDialog with the create-failed message and a callback that does
 * nothing.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galrotra.common.R
import com.galrotra.hunt.R as HuntR
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object `ComposableSingletons$TrailCamerasErrorUIKt` {
    // Content of the confirm button
    internal val `lambda$-809680077`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok).uppercase(),
            color = YellowstoneTheme.colors.brandPrimary,
            style = YellowstoneTheme.typography.textButton2
        )
    }

    private val `lambda$-850729132`: @Composable () -> Unit = {
        TrailCameraErrorDialog(
            HuntR.string.trail_camera_create_failed_error,
            {
            }
        )
    }
}
