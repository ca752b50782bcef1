package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.model.BackcountryToiletStatus
import com.galrotra.backcountry.common.ui.model.BackcountryWaterStatus
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.common.asStringWrapper
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.ui.R as DSR
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.persistentListOf

// Section inviting the user to create their own route, with texts chosen by the current map mode.
@Composable
private fun MyRoutesSection(
    mapMode: MapMode?,
    bottomPadding: Dp,
    onCreateRouteClicked: () -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        // Bottom padding comes from the caller so the section can leave room below itself.
        Column(
            modifier = Modifier
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Spacing of spacing200 sits above and below the title row.
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
            TitleAndButtonRow(
                stringResource(R.string.trailhead_my_routes_title),
            ) {
                IconButton(onClick = onCreateRouteClicked) {
                    Icon(
                        painter = painterResource(DSR.drawable.ic_create_route_24),
                        contentDescription = stringResource(R.string.trailhead_create_route_button),
                    )
                }
            }
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
            // The header icon and this display's button both call onCreateRouteClicked, so there
            // are two entry points to the same action.
            SimpleErrorDisplay(
                modifier = Modifier
                    .padding(
                        horizontal = YellowstoneTheme.spacing.spacing500,
                        vertical = YellowstoneTheme.spacing.spacing300,
                    ),
                data = SimpleErrorDisplayData(
                    iconRes = DSR.drawable.ic_route_24,
                    title = when (mapMode) {
                        // This when has no else branch, so adding a MapMode entry stops
                        // compilation until that mode is given a title here and a message below.
                        MapMode.SNOW -> R.string.trailhead_create_route_suggestion_title_ski.asStringWrapper()
                        MapMode.CLIMB -> R.string.trailhead_create_route_suggestion_title_climb.asStringWrapper()
                        MapMode.DIRT,
                        MapMode.MTB,
                        -> R.string.trailhead_create_route_suggestion_title_generic.asStringWrapper()
                        // A null map mode falls back to the same generic title as DIRT and MTB.
                        null -> R.string.trailhead_create_route_suggestion_title_generic.asStringWrapper()
                    },
                    message = when (mapMode) {
                        // Each mode's message must stay paired with the title chosen above for the
                        // same mode.
                        MapMode.SNOW -> R.string.trailhead_create_route_suggestion_message_ski_value.asStringWrapper()
                        MapMode.CLIMB -> R.string.trailhead_create_route_suggestion_message_climb_value.asStringWrapper()
                        MapMode.DIRT,
                        MapMode.MTB,
                        -> R.string.trailhead_create_route_suggestion_message_generic_value.asStringWrapper()
                        null -> R.string.trailhead_create_route_suggestion_message_generic_value.asStringWrapper()
                    },
                    buttonLabel = R.string.trailhead_create_route_button.asStringWrapper(),
                    buttonIcon = DSR.drawable.ic_create_route_24,
                ),
                onClick = onCreateRouteClicked,
            )
        }
    }
}

/**
 * Fixed sample state in SNOW mode, so previews show the ski texts.
 */
internal fun getTrailheadOverviewStatePreview(): TrailheadOverviewState {
    val mapMode = MapMode.SNOW
    val point = ONXPoint(35.12883, -80.6787)
    val loadedState = TrailheadOverviewOfflineContent(
        id = "id",
        trailheadName = "Trailhead Name",
        trailheadLocation = point,
        summary = "This is a cool summary.",
        toiletStatus = BackcountryToiletStatus.VAULT,
        waterStatus = BackcountryWaterStatus.POTABLE,
        amenities = persistentListOf("ADA Accessible", "Trailer Parking"),
        bestFor = "There's a grumpy old troll that hangs out under the bridge.",
        description = "This is a description that is more in depth than the summary.",
    )
    // The arguments are passed by position, so their order must follow the TrailheadOverviewState
    // constructor. Reordering its parameters would silently swap these flags rather than fail to
    // compile.
    return TrailheadOverviewState(
        false,
        false,
        true,
        false,
        false,
        null,
        mapMode,
        loadedState,
        TrailheadOverviewOnlineContent(
            routesByActivity = RoutesByActivity.Companion.samplePreviewData,
            photos = persistentListOf(),
        ),
    )
}
