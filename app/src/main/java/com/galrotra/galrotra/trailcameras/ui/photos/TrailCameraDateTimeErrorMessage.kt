/*
 * Draws one line of error text, taking its wording from string resources and its style from the
 * theme's body font and alert error color.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * Error message for the custom date time filter, shown within an AnimatedVisibility scope.
 */
@Composable
internal fun AnimatedVisibilityScope.TrailCameraDateTimeErrorMessage() {
    // It takes no parameters and uses nothing from the AnimatedVisibilityScope receiver, so the
    // caller alone decides when the message shows and how it animates; this code sets only the
    // padding.
    Text(
        modifier = Modifier
            .padding(
                start = YellowstoneTheme.spacing.spacing25,
                top = YellowstoneTheme.spacing.spacing150,
            ),
        text = stringResource(id = R.string.trail_camera_filter_date_time_error),
        style = YellowstoneTheme.typography.textBody1,
        color = YellowstoneTheme.colors.alertError,
    )
}
