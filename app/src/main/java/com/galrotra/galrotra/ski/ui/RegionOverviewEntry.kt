/*
 * Renders the region overview destination and wires its click handlers to navigation and to the
 * constructor callbacks. Each handler is wrapped in remember keyed on the values it captures, so
 * recompositions pass the same lambda instances down until a key changes. Snotel, weather and
 * zone-list taps navigate first and then report the opened section through onSectionOpened. Zone
 * taps go to onZoneClicked tagged with Origin.REGION, and the about-publisher tap only navigates.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.region.SkiTourRegionOverview

internal class RegionOverviewEntry(
    private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    private val navController: NavHostController,
    private val onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    private val onZoneClicked: (String, Origin) -> Unit,
    private val contentKgId: String,
    private val fabBottomPadding: Dp,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val onAboutPublisher =
            remember(navController) {
                { params: SkiTourAboutPublisherParams ->
                    navigateToAboutPublisher(navController, params)
                }
            }
        // Navigation is requested before the section is reported, so onSectionOpened always runs
        // after the route change has been issued.
        val onSnotel =
            remember(navController, onSectionOpened) {
                { params: SkiTourSnotelParams ->
                    navigateToSnotel(navController, params)
                    onSectionOpened(BackcountryQueryCardSection.SNOTEL)
                }
            }
        val onWeather =
            remember(navController, onSectionOpened) {
                { point: ONXPoint? ->
                    navigateToWeather(navController, point)
                    onSectionOpened(BackcountryQueryCardSection.WEATHER)
                }
            }
        // Tagging with Origin.REGION separates taps made here from those in the zone list, which
        // uses REGION_ZONE_LIST.
        val onZone =
            remember(onZoneClicked) {
                { zoneId: String -> onZoneClicked(zoneId, Origin.REGION) }
            }
        // contentKgId is a key because it is built into the route; without it a remembered lambda
        // could keep navigating with an old id.
        val onZoneList =
            remember(navController, contentKgId, onSectionOpened) {
                {
                    navController.navigate(SkiTourDetailsDestinations.ZONE_LIST.routeNameWithArgValues(contentKgId))
                    onSectionOpened(BackcountryQueryCardSection.ZONE_LIST)
                }
            }
        // onToolbarDataLoaded is passed through unchanged, so the overview screen supplies its own
        // toolbar data.
        SkiTourRegionOverview(
            onToolbarDataLoaded = onToolbarDataLoaded,
            onAboutPublisherClicked = onAboutPublisher,
            onSnotelClicked = onSnotel,
            onWeatherClicked = onWeather,
            onZoneClicked = onZone,
            onViewZonesClicked = onZoneList,
            bottomPadding = fabBottomPadding,
        )
    }
}
