package com.galrotra.backcountry.trailhead.ui.overview.state

import androidx.compose.runtime.Immutable
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToPoint
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.ImmutableList

/**
 * What the trailhead overview shows: loading, an error, connectivity, the viewer's membership, a
 * feedback report in flight, the map's mode, directions to hand to the navigation dialog, and the
 * trailhead's offline and online content.
 */
@Immutable
data class TrailheadOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val isBasicUser: Boolean,
    val isFeedbackInFlight: Boolean,
    val mapMode: MapMode?,
    val navigationInfo: NavigateToPoint?,
    val offlineContent: TrailheadOverviewOfflineContent?,
    val onlineContent: TrailheadOverviewOnlineContent?,
) {
    /** A basic member tries the route builder in its demo first. */
    val hasRestrictedAccess: Boolean get() = isBasicUser
}

/** What the map's tiles or the server give about the trailhead itself. */
@Immutable
data class TrailheadOverviewOfflineContent(
    val id: String,
    val name: String,
    val coordinates: ONXPoint?,
    val summary: String,
    val toiletStatus: BackcountryToiletStatus,
    val waterStatus: BackcountryWaterStatus,
    val amenities: ImmutableList<String>,
    val accessIssues: String?,
    val description: String,
)

/** What only the server gives: the trailhead's routes by activity and its photos. */
@Immutable
data class TrailheadOverviewOnlineContent(
    val routesByActivity: RoutesByActivity,
    val photos: ImmutableList<BCPhoto>,
)
