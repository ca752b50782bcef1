/*
 * Renders the route overview inside the ski tour details navigation host and connects each of its
 * events to navigation or to the caller. The constructor captures the screen orientation, the
 * sheet state, the nav controller and the parent callbacks. Each time invoke composes, it reads
 * the sheet's target height to decide whether to show the peek view. It then hands the overview
 * lambdas that either navigate through navController, forward to a parent callback tagged with
 * Origin.ROUTE, or launch a sheet action in a remembered coroutine scope.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.route.SkiTourRouteOverview
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Every value the overview needs is fixed when the instance is built,
 * so a new instance is needed to change the orientation flag or the padding.
 */
internal class SkiTourDetailsNavHostContent(
    private val isLandscape: Boolean,
    private val bottomSheetState: YSBottomSheetState,
    private val onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    private val onContentTypeUpdated: (String, SkiTourContentType) -> Unit,
    private val onFavoritingDataLoaded: (SkiTourDetailsFavoritingData?) -> Unit,
    private val navController: NavHostController,
    private val onSectionOpened: (BackcountryQueryCardSection) -> Unit,
    private val onRouteClicked: (SkiTourRouteParams, Origin) -> Unit,
    private val onRegionClicked: (regionId: String, origin: Origin) -> Unit,
    private val onZoneClicked: (zoneId: String, origin: Origin) -> Unit,
    private val fabBottomPadding: Dp,
) {

    @Suppress("UnusedParameter")
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Tied to this composition, so the sheet action launched from onViewQuickReadSection runs
        // outside the click callback and is cancelled when this content leaves the composition.
        val scope = rememberCoroutineScope()
        // Uses targetValue, so the decision follows the height the sheet is moving toward. For
        // example, portrait with a target of Mid gives true, landscape gives false at any height,
        // and portrait with any target other than Min or Mid gives false.
        val isYSBottomSheetNotFullScreen = !isLandscape && setOf(
            YSBottomSheetHeight.Min,
            YSBottomSheetHeight.Mid,
        ).contains(bottomSheetState.targetValue)
        // The SNOTEL, weather, aspect, ATES, CES and more-routes handlers navigate first and then
        // report their section. Publisher and promotion navigate without reporting. The route type
        // is wrapped in SkiTourContentType.Route before it reaches onContentTypeUpdated.
        SkiTourRouteOverview(
            showPeekView = isYSBottomSheetNotFullScreen,
            onToolbarDataLoaded = onToolbarDataLoaded,
            onRouteTypeLoaded = { id, routeType -> onContentTypeUpdated(id, SkiTourContentType.Route(routeType)) },
            onFavoritingDataLoaded = onFavoritingDataLoaded,
            onAboutPublisherClicked = { navigateToAboutPublisher(navController, it) },
            onAboutPromotionClicked = { navigateToAboutPromotion(navController, it) },
            onSnotelClicked = {
                navigateToSnotel(navController, it)
                onSectionOpened.invoke(BackcountryQueryCardSection.SNOTEL)
            },
            onWeatherClicked = {
                navigateToWeather(navController, it)
                onSectionOpened.invoke(BackcountryQueryCardSection.WEATHER)
            },
            onViewQuickReadSection = { scope.launch { runBottomSheetAction(bottomSheetState) } },
            onAboutAspectClicked = {
                navigateToAboutSlopeAspect(navController, it)
                onSectionOpened.invoke(BackcountryQueryCardSection.SLOPE_ASPECT)
            },
            onAboutAtesClicked = {
                navigateToAboutAtes(navController, it)
                onSectionOpened.invoke(BackcountryQueryCardSection.ATES)
            },
            onAboutCesClicked = {
                navigateToAboutCes(navController, it)
                onSectionOpened.invoke(BackcountryQueryCardSection.CES)
            },
            onRouteClicked = { onRouteClicked(it, Origin.ROUTE) },
            onViewMoreRoutes = { zoneIds, routeType ->
                navigateToRouteList(navController, zoneIds, routeType)
                onSectionOpened.invoke(BackcountryQueryCardSection.NEARBY_SKI_ROUTE_LIST)
            },
            onRegionClicked = { onRegionClicked(it, Origin.ROUTE) },
            onZoneClicked = { onZoneClicked(it, Origin.ROUTE) },
            bottomPadding = fabBottomPadding
        )
    }
}
