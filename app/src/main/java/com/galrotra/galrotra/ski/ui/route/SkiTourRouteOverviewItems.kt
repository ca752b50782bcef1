/*
 * Small composables that the route overview places in its layout. Each wraps a shared tile, stat
 * row or group and wires its tap to a callback from the screen. The avalanche and snow station
 * items each come in two forms: one with data and an offline form that has none. Terrain items
 * take isBasicUser along with their value and pass the value back on tap, so the matching about
 * page can explain it. DetailsGridStatBottom and NearbyRoutesGroup render nothing when their data
 * is absent, so callers need no checks of their own.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryIcon
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileTemplate
import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.custom.tile.AtesTile
import com.galrotra.backcountry.ski.ui.custom.tile.AvalancheForecastTile
import com.galrotra.backcountry.ski.ui.custom.tile.SlopeAspectTile
import com.galrotra.backcountry.ski.ui.custom.tile.SnotelTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.AvalancheForecastTileState
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.common.asStringWrapper
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewGroup
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.galrotra.ski.ui.zone.snotelClickHandler
import com.galrotra.ui.compose.customcomposables.stats.LongGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/*
 * The route overview's items, written from the screen's calls (no file holds them): its condition
 * and terrain tiles, the route type stat under the grid, the promotion card and the nearby groups.
 */

@Composable
internal fun AvalancheForecastItem(forecast: AvalancheForecastData, onAvalancheForecastClicked: (String) -> Unit) {
    // Shows the given forecast. The tile decides which String it hands to
    // onAvalancheForecastClicked.
    AvalancheForecastTile(AvalancheForecastTileState.ShowData(forecast), onViewAvalancheInfoClicked = onAvalancheForecastClicked)
}

/**
 * The same tile in its Offline state, keeping the click callback.
 */
@Composable
internal fun OfflineAvalancheItem(onAvalancheForecastClicked: (String) -> Unit) {
    AvalancheForecastTile(AvalancheForecastTileState.Offline, onViewAvalancheInfoClicked = onAvalancheForecastClicked)
}

/**
 * Shows the station's data with the viewer's basic-user flag from the shared child state. The tap
 * handler is built by snotelClickHandler from the callback and this station.
 */
@Composable
internal fun SnotelItem(snotel: SnotelPreviewData, baseState: BaseSkiTourDetailsChildState, onSnotelClicked: (SkiTourSnotelParams) -> Unit) {
    SnotelTile(SnotelTileState.ShowData(snotel, baseState.isBasicUser), onClick = snotelClickHandler(onSnotelClicked, snotel))
}

/**
 * The station tile in its Offline state; taps do nothing.
 */
@Composable
internal fun OfflineSnotelItem() {
    SnotelTile(SnotelTileState.Offline, onClick = {})
}

/**
 * The weather tile; a tap goes straight to onWeatherClicked.
 */
@Composable
internal fun WeatherItem(onWeatherClicked: () -> Unit) {
    WeatherTile(onWeatherClicked = onWeatherClicked)
}

/** The route's slope aspects; a tap explains aspects. */
@Composable
internal fun TerrainAspectItem(
    onlineContent: SkiTourRouteOnlineContent,
    isBasicUser: Boolean,
    onAboutAspectClicked: (ImmutableList<SlopeAspectCompassDirection>) -> Unit,
) = SlopeAspectTile(onlineContent.aspects, isBasicUser, onAboutAspectClicked)

/** The route's ATES class; a tap explains the scale. */
@Composable
internal fun TerrainAtesItem(atesRating: AtesLevel, isBasicUser: Boolean, onAboutAtesClicked: (AtesLevel) -> Unit) =
    AtesTile(atesRating, isBasicUser, onAboutAtesClicked)

/** The route's CES rating; a tap explains the scale. */
@Composable
internal fun TerrainCesItem(cesRating: Int, isBasicUser: Boolean, onAboutCesClicked: (Int) -> Unit) {
    // Labelled with the CES about page's title string, so the tile and the page share one name.
    BackcountryTileTemplate(
        dataType = stringResource(R.string.ski_tour_about_ces_title),
        onClick = { onAboutCesClicked(cesRating) },
    ) {
        BackcountryTilePrimaryIcon(R.drawable.ic_ski_tour_descent)
        // Basic users see a dash, but the tap still passes the real rating.
        BackcountryTilePrimaryText(if (isBasicUser) "-" else stringResource(R.string.ski_tour_ces_rating_placeholder, cesRating))
    }
}

/** The route's shape ("Loop") under the grid stats; nothing when the route has none. */
@Composable
internal fun DetailsGridStatBottom(state: SkiTourRouteOverviewState) {
    // The list holds at most one stat. It is empty when the offline content or its route shape is
    // missing.
    LongGridStats(
        listOfNotNull(
            state.offlineContent?.routeShape?.let {
                // Labelled with the route type stat string and valued with the shape's display
                // name.
                GridStatData.StandardLongGridStat(
                    label = R.string.ski_tour_details_route_type_stat.asStringWrapper(),
                    statValue = it.displayName.asStringWrapper(),
                )
            },
        ).toImmutableList(),
    )
}

/**
 * A promoted route's card: its promotion, which a tap explains. The card knows no publisher, so
 * [aboutPublisherClicked] is not called from it.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun SkiTourAboutPublisherCard(
    modifier: Modifier,
    promotion: SkiTourRoutePromotion,
    aboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    aboutPromotionClicked: () -> Unit,
) {
    // Label and icon both come from the promotion's resources, and a tap anywhere on the tile goes
    // to aboutPromotionClicked.
    BackcountryTileTemplate(
        dataType = stringResource(promotion.labelRes),
        modifier = modifier,
        onClick = aboutPromotionClicked,
    ) {
        BackcountryTilePrimaryIcon(promotion.iconRes)
    }
}

/** One route type's nearby routes with the button that lists them all; nothing without routes. */
@Composable
internal fun NearbyRoutesGroup(
    routes: ImmutableList<SkiTourRoutePreviewData>?,
    routeType: SkiTourRouteType,
    analyticsOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    onRouteClicked: (SkiTourRouteParams) -> Unit,
    onViewMoreRoutes: (SkiTourRouteType) -> Unit,
) {
    // Returns before the spacers too, so an empty or null group leaves no gap.
    if (routes.isNullOrEmpty()) return
    // Gap above the group.
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
    // View more is always offered. A route tap wraps kgId and richContentId into
    // SkiTourRouteParams, and view more reports this group's route type.
    SkiTourRouteSmallPreviewGroup(
        routeList = routes,
        routeType = routeType,
        showViewMore = true,
        favoriteOrigin = analyticsOrigin,
        modifier = Modifier.padding(top = YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25),
        onRouteClicked = { kgId, richContentId -> onRouteClicked(SkiTourRouteParams(kgId, richContentId)) },
        onViewMore = { onViewMoreRoutes(routeType) },
    )
    // Gap below the group.
    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
}
