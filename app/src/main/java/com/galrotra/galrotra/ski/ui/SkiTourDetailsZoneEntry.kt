/*
 * Builds the zone overview screen by turning the navigation controller and the constructor
 * callbacks into the lambdas that SkiTourZoneOverview expects. Most info-section lambdas navigate
 * first and then report the opened section through onSectionOpened, while the about-publisher
 * lambda only navigates. Route and region clicks are not navigated here; they are forwarded to the
 * constructor callbacks with Origin.ZONE. Each lambda is remembered with keys matching the values
 * it captures, so it is rebuilt only when one of those changes. The scope and backStackEntry
 * arguments are not read.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.zone.SkiTourZoneOverview

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Captures navigation callbacks to compose the zone overview screen.
 *
 * @param onToolbarDataLoaded Called when the toolbar data is loaded. See [SkiTourDetailsToolbarData].
 * @param navController Used to navigate to other screens.
 * @param onSectionOpened Called when a section is opened.
 * @param onRouteClicked Called when a route is clicked.
 * @param onRegionClicked Called when a region is clicked.
 */
internal class SkiTourDetailsZoneEntry(
    private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    private val navController: NavHostController,
    private val onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    private val onRouteClicked: (SkiTourRouteParams, Origin) -> Unit,
    private val onRegionClicked: (String, Origin) -> Unit,
    private val fabBottomPadding: Dp,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Unlike the other section lambdas, this one reports no opened section, so it is keyed on
        // navController alone.
        val onAboutPublisher = remember(navController) {
            r@{ params: SkiTourAboutPublisherParams ->
                navController.navigateToAboutPublisher(params)
            }
        }
        // Navigation is requested before the section is reported, so onSectionOpened always runs
        // after navigateToSnotel has returned.
        val onSnotel = remember(navController, onSectionOpened) {
            r@{ params: SkiTourSnotelParams ->
                navController.navigateToSnotel(params)
                onSectionOpened(BackcountryQueryCardSection.SNOTEL)
            }
        }
        // The tapped point is passed straight to the weather screen, then WEATHER is reported.
        val onWeather = remember(navController, onSectionOpened) {
            r@{ point: ONXPoint ->
                navController.navigateToWeather(point)
                onSectionOpened(BackcountryQueryCardSection.WEATHER)
            }
        }
        // Receives the whole aspect list and forwards it unchanged, then reports SLOPE_ASPECT.
        val onAspect = remember(navController, onSectionOpened) {
            r@{ aspects: ImmutableList<SlopeAspectCompassDirection> ->
                navController.navigateToAboutSlopeAspect(aspects)
                onSectionOpened(BackcountryQueryCardSection.SLOPE_ASPECT)
            }
        }
        // Forwards the single ATES level shown on the card, then reports ATES.
        val onAtes = remember(navController, onSectionOpened) {
            r@{ atesLevel: AtesLevel ->
                navController.navigateToAboutAtes(atesLevel)
                onSectionOpened(BackcountryQueryCardSection.ATES)
            }
        }
        // The origin is fixed to ZONE because this entry only composes the zone overview. The
        // caller decides how to navigate to the route.
        val onRouteParams = remember(onRouteClicked) {
            r@{ params: SkiTourRouteParams ->
                onRouteClicked(params, Origin.ZONE)
            }
        }
        // The route list takes a list of zone ids, so the one zone is wrapped. For example, zone
        // "z1" with DESCENT navigates with zoneIds [z1] and routeType DESCENT, then reports
        // SKI_ROUTE_LIST.
        val onRouteList = remember(navController, onSectionOpened) {
            r@{ zoneId: String, routeType: SkiTourRouteType ->
                navController.navigateToRouteList(zoneIds = persistentListOf(zoneId), routeType = routeType)
                onSectionOpened(BackcountryQueryCardSection.SKI_ROUTE_LIST)
            }
        }
        // Only the region id comes from the screen; the ZONE origin is added here before handing
        // off to onRegionClicked.
        val onRegion = remember(onRegionClicked) {
            r@{ regionId: String ->
                onRegionClicked(regionId, Origin.ZONE)
            }
        }

        // onToolbarDataLoaded is passed through unwrapped, and fabBottomPadding becomes the
        // overview's bottom padding.
        SkiTourZoneOverview(
            onToolbarDataLoaded = onToolbarDataLoaded,
            onAboutPublisherClicked = onAboutPublisher,
            onSnotelClicked = onSnotel,
            onWeatherClicked = onWeather,
            onAboutAspectClicked = onAspect,
            onAboutAtesClicked = onAtes,
            onRouteClicked = onRouteParams,
            onViewRoutesClicked = onRouteList,
            onRegionClicked = onRegion,
            bottomPadding = fabBottomPadding,
        )
    }
}
