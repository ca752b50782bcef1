/*
 * Keeps the fixed text items of the trail report description step as values of a single object, so
 * each composable lambda is built once and the same instance is reused on every recomposition.
 * Each item takes a LazyItemScope receiver but never reads it, so it fits any lazy list item slot.
 * Each renders one string resource with theme colour, typography and spacing. The two
 * error-coloured messages share colour and style and differ only in padding. The last value
 * renders the whole description screen from sample form state.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2.ui.screen

import androidx.compose.foundation.layout.PaddingValues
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
internal object `ComposableSingletons$AddTrailReportDescriptionScreenKt` {
    /**
     * Section title in primary colour and title style, with no padding of its own.
     */
    internal val `lambda$_6047404`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_report_description_title),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textTitle3,
        )
    }

    /**
     * Secondary-coloured note, pushed down by spacing100 from the item above it.
     */
    internal val `lambda$_393881859`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.trail_reports_optional),
            modifier = Modifier.padding(
                top = YellowstoneTheme.spacing.spacing100,
            ),
            color = YellowstoneTheme.colors.textSecondary,
            style = YellowstoneTheme.typography.textBody1,
        )
    }

    /**
     * Error colour with the medium body style, the same as the next value, so both messages look
     * alike; the spacing200 top gap is larger than the note's spacing100.
     */
    internal val `lambda$_247027367`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.add_trail_report_details_description_profanity_detected),
            modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing200),
            color = YellowstoneTheme.colors.textMessageError,
            style = YellowstoneTheme.typography.textBody1Medium,
        )
    }

    /**
     * PaddingValues(vertical = ...) pads top and bottom by spacing100 each. The other items pad
     * one side at most.
     */
    internal val `lambda$_758715615`: @Composable LazyItemScope.() -> Unit =
        @Composable {
        Text(
            text = stringResource(R.string.add_trail_report_details_description_profanity_correct),
            modifier = Modifier.padding(PaddingValues(vertical = YellowstoneTheme.spacing.spacing100)),
            color = YellowstoneTheme.colors.textMessageError,
            style = YellowstoneTheme.typography.textBody1Medium,
        )
    }

    // Preview content with a no-op event handler.
    private val `lambda$402664582`: @Composable () -> Unit =
        @Composable {
        // previewAddTrailReportStateDisplayForm is the sample state used by every preview in these
        // files, so editing it changes all of them.
        AddTrailReportDescriptionScreen(
            previewAddTrailReportStateDisplayForm,
            {},
        )
    }
}
