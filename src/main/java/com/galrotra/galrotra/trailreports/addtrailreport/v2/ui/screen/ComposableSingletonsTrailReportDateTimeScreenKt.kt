/*
 * Keeps the fixed labels of the trail report date and time step as object values, so each
 * composable lambda is created once and reused across recompositions. All three take a
 * LazyItemScope receiver, which they ignore, and render a string resource in primary colour. The
 * title uses title style, while the date and time labels use body style with vertical spacing. The
 * last value renders the whole date and time screen from sample form state.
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
internal object `ComposableSingletons$TrailReportDateTimeScreenKt` {
    /**
     * Title with no padding, so any space around it must come from the neighbouring items.
     */
    internal val `lambda$_1063982800`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_date_time_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }

    internal val `lambda$683637849`: @Composable LazyItemScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.trail_report_date_title),
                modifier = Modifier.padding(
                    top = YellowstoneTheme.spacing.spacing300,
                    bottom = YellowstoneTheme.spacing.spacing100,
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody1,
            )
        }

    /**
     * The time label pads only its bottom, so the space above it comes entirely from the item
     * before it.
     */
    internal val `lambda$_1809193577`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_time_title),
            modifier = Modifier.padding(
                bottom = YellowstoneTheme.spacing.spacing100,
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }

    // Preview content with a no-op event handler.
    private val `lambda$_143156206`: @Composable () -> Unit =
        @Composable {
        // Arguments are positional: sample form state first, then the event handler.
        TrailReportDateTimeScreen(
            previewAddTrailReportStateDisplayForm,
            {},
        )
    }
}
