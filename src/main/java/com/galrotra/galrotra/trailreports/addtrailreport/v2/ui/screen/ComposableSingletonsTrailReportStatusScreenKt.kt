/*
 * Keeps the pieces of the trail report status step as values of a public object, so each
 * composable lambda is built once and reused. Two items render the heading and a
 * required-selection note with spacing250 side insets, and one wraps ErrorBanner for use as a list
 * item. Two previews build the status screen from sample form state with the report's lastStatus
 * forced to OPEN. They differ only in detailsEnabled, which lets both variants of the screen be
 * compared. A receiver-less value shows the error message banner with its default arguments.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.trailreports.OffroadTrailStatus
import com.galrotra.galrotra.trailreports.addtrailreport.compose.previewAddTrailReportStateDisplayForm
import com.galrotra.yellowstone.ui.components.alert.YSMessageBannerIconError
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Suppress("ComposableLambdaParameterNaming")
object `ComposableSingletons$TrailReportStatusScreenKt` {
    /**
     * Delegates entirely to ErrorBanner and adds no padding or styling, so its look is set there.
     */
    internal val `lambda$895733063`: @Composable LazyItemScope.() -> Unit =
        @Composable { ErrorBanner() }

    /**
     * Same horizontal spacing250 inset as the vehicle step title, which keeps headings aligned
     * across steps.
     */
    internal val `lambda$_593611966`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_status_title),
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing250),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }

    /**
     * start and end follow layout direction, so they swap sides in right-to-left locales. The
     * bottom spacing300 is the largest gap, which separates this note from the content that
     * follows.
     */
    internal val `lambda$_1705327893`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_select_required),
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing250,
                top = YellowstoneTheme.spacing.spacing100,
                end = YellowstoneTheme.spacing.spacing250,
                bottom = YellowstoneTheme.spacing.spacing300,
            ),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }

    // Preview of an open trail with a no-op event handler.
    private val `lambda$_1754877518`: @Composable () -> Unit =
        @Composable {
        // Data class copy leaves the shared sample untouched. Inside with(...), copy applies to
        // the report, so only lastStatus changes and every other report field keeps its sample
        // value.
        TrailReportStatusScreen(
            previewAddTrailReportStateDisplayForm.copy(
                report = with(previewAddTrailReportStateDisplayForm.report) {
                    copy(
                        lastStatus = OffroadTrailStatus.OPEN,
                    )
                },
            ),
            {},
        )
    }

    // Preview of an open trail with details enabled and a no-op event handler.
    private val `lambda$_1203575580`: @Composable () -> Unit =
        @Composable {
        // Same state as the previous preview plus detailsEnabled = true, so any visual difference
        // between the two comes from that flag alone.
        TrailReportStatusScreen(
            previewAddTrailReportStateDisplayForm.copy(
                report = with(previewAddTrailReportStateDisplayForm.report) {
                    copy(
                        lastStatus = OffroadTrailStatus.OPEN,
                    )
                },
                detailsEnabled = true,
            ),
            {},
        )
    }

    /**
     * Unlike the other items this has no LazyItemScope receiver, so it is a plain composable that
     * can be placed outside a lazy list.
     */
    internal val `lambda$1312877239`: @Composable () -> Unit =
        @Composable {
        YSMessageBannerIconError()
    }
}
