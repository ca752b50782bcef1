/*
 * Stores a row-scoped composable label for a reset-filters button, using the primary text color
 * and the button1 style.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The horizontal spacing300 and vertical spacing100 padding sit on the Text's own modifier, so
 * they enlarge the label's footprint on top of any padding the hosting button adds.
 */
private val resetFiltersButtonLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.trail_camera_reset_filters),
            modifier =
                Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing300,
                    vertical = YellowstoneTheme.spacing.spacing100,
                ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textButton1,
        )
    }
