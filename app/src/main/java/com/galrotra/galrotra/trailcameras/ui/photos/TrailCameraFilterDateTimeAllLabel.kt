/*
 * Shows the trail camera date-time filter's "all" label as themed text, using the string resource,
 * the primary text color and the body typography.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrotra.hunt.R
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
internal fun RowScope.TrailCameraFilterDateTimeAllLabel() {
    // The RowScope receiver only limits callers to row content, since the body uses no RowScope
    // member.
    Text(
        text = stringResource(R.string.trail_camera_filter_date_time_all),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textBody1
    )
}
