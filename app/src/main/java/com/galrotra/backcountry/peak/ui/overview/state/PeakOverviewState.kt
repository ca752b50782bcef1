package com.galrotra.backcountry.peak.ui.overview.state

import androidx.compose.runtime.Immutable
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode

/**
 * What the peak overview shows: loading, no content to show, the viewer's membership, an error
 * report in flight, the map's mode and the peak's offline and online content.
 */
@Immutable
data class PeakOverviewState(
    val isLoading: Boolean,
    val showNoContentState: Boolean,
    val isBasicUser: Boolean,
    val isErrorReportBeingSent: Boolean,
    val mapMode: MapMode?,
    val peakOverviewOfflineContent: PeakOverviewOfflineContent?,
    val peakOverviewOnlineContent: PeakOverviewOnlineContent?,
)

/** What the map's tiles or the cache give: the peak's name and where it is. */
@Immutable
data class PeakOverviewOfflineContent(
    val name: String?,
    val coordinates: ONXPoint?,
)

/** What only the server gives: the peak's id. */
@Immutable
data class PeakOverviewOnlineContent(
    val id: String,
)
