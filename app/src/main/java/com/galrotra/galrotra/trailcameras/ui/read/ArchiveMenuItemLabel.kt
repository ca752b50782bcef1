/*
 * Stores a row-scoped composable label for an archive menu item, showing the archive action string
 * in the body0 style.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The RowScope receiver lets it fill row-scoped content slots, although it uses no RowScope
 * members itself.
 */
private val archiveMenuItemLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.trail_camera_photo_actions_archive),
            style = YellowstoneTheme.typography.textBody0,
        )
    }
