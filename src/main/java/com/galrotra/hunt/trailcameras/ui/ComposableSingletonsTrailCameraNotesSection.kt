/*
 * Holds two reusable composable lambdas that fill button rows in the trail camera notes section: a
 * cancel label in the theme's primary text color and a save label.
 */
package com.galrotra.hunt.trailcameras.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.galrotra.common.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

object `ComposableSingletons$TrailCameraNotesSectionKt` {
    // Content of the cancel button
    internal val `lambda$1875285324`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = YellowstoneTheme.colors.textPrimary
        )
    }

    /**
     * No color is passed, so this Text takes the ambient content color of the button it sits in.
     */
    internal val `lambda$1460041731`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save)
        )
    }
}
