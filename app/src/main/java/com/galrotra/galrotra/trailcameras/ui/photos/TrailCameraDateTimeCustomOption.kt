/*
 * Draws one text label, taking its wording from string resources and its font style and color from
 * the app theme.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

// Label of the custom option row in the date time filter
@Composable
internal fun RowScope.TrailCameraDateTimeCustomOption() {
    // Being a RowScope extension, this can be called only inside a Row, but it uses no row
    // modifiers such as weight.
    Text(
        text = stringResource(id = R.string.trail_camera_filter_date_time_custom),
        style = YellowstoneTheme.typography.textBody1,
        color = YellowstoneTheme.colors.textPrimary,
    )
}
