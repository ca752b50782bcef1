/*
 * Stores a row-scoped composable label for an archive text button: the archive string, uppercased
 * and drawn in the brand primary color with the button2 style.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * uppercase() runs after the resource lookup and follows Kotlin's locale-invariant casing rules.
 */
private val archiveTextButtonLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.trail_camera_photo_actions_archive).uppercase(),
            color = YellowstoneTheme.colors.brandPrimary,
            style = YellowstoneTheme.typography.textButton2,
        )
    }
