package com.galrotra.backcountry.waterfall.ui.overview.state

import androidx.compose.runtime.Immutable
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode

/**
 * What the waterfall overview shows: loading, a failed load, the viewer's membership, a feedback
 * report in flight, the map's mode and the waterfall's offline and online content.
 */
@Immutable
data class WaterfallOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isBasicUser: Boolean,
    val isFeedbackInFlight: Boolean,
    val mapMode: MapMode?,
    val offlineContent: WaterfallOverviewOfflineContent?,
    val onlineContent: WaterfallOverviewOnlineContent?,
)

/** What the map's tiles or the cache give: the waterfall's name and where it is. */
@Immutable
data class WaterfallOverviewOfflineContent(
    val name: String?,
    val coordinates: ONXPoint?,
)

/** What only the server gives: the waterfall's id. */
@Immutable
data class WaterfallOverviewOnlineContent(
    val id: String,
)

/** What the overview asks of its view model. */
sealed interface WaterfallOverviewUiEvent {
    data object RetryLoadingWaterfall : WaterfallOverviewUiEvent
}
