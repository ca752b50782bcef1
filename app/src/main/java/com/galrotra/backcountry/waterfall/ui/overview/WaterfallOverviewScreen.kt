/*
 * Renders the waterfall overview as a full-size box that shows either a retry error prompt or a
 * peek-view toggle. The toggle's content is built by FullContent from the same state. User actions
 * leave only through eventCallback as WaterfallOverviewUiEvent values, so these composables hold
 * no state of their own. A preview helper builds a sample state.
 */
package com.galrotra.backcountry.waterfall.ui.overview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.BackcountryPeekViewToggle
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOfflineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewOnlineContent
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewState
import com.galrotra.backcountry.waterfall.ui.overview.state.WaterfallOverviewUiEvent
import com.galrotra.geometry.ONXPoint
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
fun WaterfallOverviewScreen(
    state: WaterfallOverviewState,
    isPeekViewExpanded: Boolean,
    eventCallback: (WaterfallOverviewUiEvent) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // An error replaces all other content, including loading and name rows. Retry sends
        // RetryLoadingWaterfall so the caller can reload.
        if (state.hasError) {
            BackcountryErrorCta(
                false,
                onRetry = { eventCallback(WaterfallOverviewUiEvent.RetryLoadingWaterfall) }
            )
        } else {
            // The caller owns the expansion flag. The second argument is an empty lambda and the
            // third builds the full list.
            BackcountryPeekViewToggle(
                isPeekViewExpanded,
                { },
                { FullContent(state, eventCallback) }
            )
        }
    }
}

@Composable
private fun FullContent(
    state: WaterfallOverviewState,
    eventCallback: (WaterfallOverviewUiEvent) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        if (state.isLoading) {
            item {
                // loading
            }
        }

        item {
        }

        // The nested lets skip the title when the offline content or its name is null. The blank
        // check also drops a name such as "  ", so no empty title row appears.
        state.offlineContent?.let { offlineData ->
            offlineData.name?.let { name ->
                if (name.isNotBlank()) {
                    item {
                        // A small gap keeps the title off the row above it.
                        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing25))
                        Text(
                            text = name,
                            modifier = Modifier
                                .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                                .testTag("WaterfallName"),
                            color = YellowstoneTheme.colors.textPrimary,
                            style = YellowstoneTheme.typography.textTitle2
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds a preview state with all four flags false and a null fifth value. It has an offline
 * waterfall named at longitude -120 and latitude 45, and an online id of 12345.
 */
internal fun getWaterfallOverviewStatePreview(): WaterfallOverviewState = WaterfallOverviewState(
    false,
    false,
    false,
    false,
    null,
    WaterfallOverviewOfflineContent(
        name = "Waterfall Name",
        coordinates = ONXPoint(
            longitude = -120.0,
            latitude = 45.0
        )
    ),
    WaterfallOverviewOnlineContent(
        id = "12345"
    )
)
