/*
 * Stores a composable lambda that renders the archive confirmation message as one Text, in the
 * theme's primary text color and subtitle2 style.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The explicit FontWeight.Normal takes precedence over any weight carried by textSubtitle2.
 */
private val archiveConfirmationContent: @Composable () -> Unit =
    {
        Text(
            text = stringResource(R.string.trail_camera_photo_archive_confirmation),
            color = YellowstoneTheme.colors.textPrimary,
            fontWeight = FontWeight.Normal,
            style = YellowstoneTheme.typography.textSubtitle2,
        )
    }
