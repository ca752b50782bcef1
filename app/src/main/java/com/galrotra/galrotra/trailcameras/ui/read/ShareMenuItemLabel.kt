/*
 * Stores a row-scoped composable label for a share menu item, showing the share action string in
 * the body0 style used by the archive menu label.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The RowScope receiver only matches row-scoped slots; the body uses none of its members.
 */
private val shareMenuItemLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.trail_camera_photo_actions_share),
            style = YellowstoneTheme.typography.textBody0,
        )
    }
