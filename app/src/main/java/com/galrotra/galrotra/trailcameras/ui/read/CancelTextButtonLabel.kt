/*
 * Stores a row-scoped composable label for a cancel text button, styled the same way as the
 * archive button label.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The cancel string is taken from the app module's R class, not the hunt module's, and is
 * uppercased after lookup.
 */
private val cancelTextButtonLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.cancel).uppercase(),
            color = YellowstoneTheme.colors.brandPrimary,
            style = YellowstoneTheme.typography.textButton2,
        )
    }
