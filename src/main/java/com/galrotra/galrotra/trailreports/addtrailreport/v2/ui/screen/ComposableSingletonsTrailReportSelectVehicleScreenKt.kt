/*
 * Keeps the heading texts of the trail report vehicle step as object values, so each composable
 * lambda is built once and reused. Both take an unused LazyItemScope receiver and share primary
 * colour and spacing250 side insets. Only typography and vertical padding tell the title from the
 * subtitle. The last value renders the vehicle selection screen from sample form state.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.addtrailreport.compose.previewAddTrailReportStateDisplayForm
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Suppress("ComposableLambdaParameterNaming")
internal object `ComposableSingletons$TrailReportSelectVehicleScreenKt` {
    /**
     * Only horizontal padding is set (spacing250 on the left and right), so the title sits flush
     * against the items above and below it.
     */
    internal val `lambda$2086752976`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_vehicle_title),
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }

    /**
     * padding(horizontal, vertical) applies each value to both sides of its axis: spacing250 left
     * and right, spacing100 top and bottom. It keeps the same side inset as the title so the two
     * line up.
     */
    internal val `lambda$1666238137`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_vehicle_subtitle),
            modifier = Modifier.padding(
                horizontal = YellowstoneTheme.spacing.spacing250,
                vertical = YellowstoneTheme.spacing.spacing100,
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }

    // Preview content with a no-op event handler.
    private val `lambda$2147349546`: @Composable () -> Unit =
        @Composable {
        // Empty lambda as the handler, so any event raised in the preview is dropped.
        TrailReportSelectVehicleScreen(previewAddTrailReportStateDisplayForm, {})
    }
}
