/*
 * Each destination wrapper remembers an entry object built from its callbacks, then invokes it
 * with the animated scope and back-stack entry. Recomposition therefore reuses one entry until a
 * remember key changes, and callbacks that are not keys stay as they were when the entry was
 * built. Callbacks that open other content are wrapped by opening, which runs the callback and
 * then navigates to the target destination's base route with no path arguments. Destinations whose
 * entry needs nothing from the root screen call their composable directly. The sheet box and
 * section selector stand apart from the nav host wrappers.
 */
package com.galrotra.galrotra.ski.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.platform.LocalContext
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import kotlinx.collections.immutable.ImmutableList
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.yellowstone.ui.components.sheet.YSBottomSheetScaffold
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/*
 * What the details' root screen calls and no file holds: the activity of a context, the sheet with
 * its peek content, the query card's section selector, and its nav host's destinations, each the
 * entry of its destination with the root screen's callbacks. A region, zone or route that a
 * destination opens is handed to its callback (which puts it on the details' stack) and then shown.
 */

/** [open], then the overview of [destination]. */
private fun <T> NavHostController.opening(destination: SkiTourDetailsDestinations, open: (T, Origin) -> Unit): (T, Origin) -> Unit =
    { content, origin ->
        open(content, origin)
        navigate(destination.baseRouteName)
    }

/** The activity this context belongs to, through its wrappers; null when there is none. */
internal fun Context.findActivity(): ComponentActivity? =
    generateSequence(this) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? ComponentActivity }

/** A bottom sheet whose top is its peek content (given the sheet's state) over its content. */
@Composable
internal fun YSBottomSheetBox(
    modifier: Modifier,
    sheetState: YSBottomSheetState,
    sheetPeekContent: @Composable (YSBottomSheetState) -> Unit,
    sheetContent: @Composable () -> Unit,
) {
    // The header slot gets the same state object that drives the scaffold, so the peek content
    // reads the position of the very sheet it sits in.
    YSBottomSheetScaffold(modifier = modifier, sheetState = sheetState, header = { sheetPeekContent(sheetState) }) { sheetContent() }
}

/** The query card's sections of the content, the current one marked; choosing one opens it. None shows nothing. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun QueryCardSectionSelectorSheet(
    contentType: SkiTourContentType,
    currentSection: BackcountryQueryCardSection?,
    availableSections: List<BackcountryQueryCardSection>,
    analyticsViewModel: SkiTourDetailsAnalyticsViewModel,
    onSectionSelected: (BackcountryQueryCardSection) -> Unit,
    metrics: YSBottomSheetState,
) {
    // Returns before the Row is composed, so with no sections no padded empty row takes up space
    // in the sheet.
    if (availableSections.isEmpty()) return
    Row(modifier = Modifier.padding(YellowstoneTheme.spacing.spacing200), horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)) {
        // Sections appear in the order given; the one equal to currentSection gets the primary
        // text color and the rest the secondary. A null currentSection, or one not in the list,
        // highlights none.
        availableSections.forEach { section ->
            Text(
                text = section.sectionName,
                modifier = Modifier.clickable {
                    // The caller learns of the choice before analytics does. Tapping the section
                    // that is already current still calls both, so callers see repeat selections.
                    onSectionSelected(section)
                    analyticsViewModel.onSectionOpened(section)
                },
                color = if (section == currentSection) YellowstoneTheme.colors.textPrimary else YellowstoneTheme.colors.textSecondary,
                style = YellowstoneTheme.typography.textBody1,
            )
        }
    }
}

/**
 * Rebuilt when the nav controller or kgId changes. Content opened from the region goes to
 * onContentOriginRequested with its origin, followed by navigate to the zone overview's base
 * route, "zone_overview", with no arguments.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun RegionOverviewDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    kgId: String,
    horizontalPadding: Dp,
    onQueryCardSection: (BackcountryQueryCardSection) -> Unit,
    onToolbarData: (SkiTourDetailsToolbarData) -> Unit,
    onContentOriginRequested: (String, Origin) -> Unit,
    onFooterSignRequested: (SkiTourAboutPublisherParams) -> Unit,
) = remember(navController, kgId) {
    RegionOverviewEntry(
        onToolbarData, navController, onQueryCardSection, navController.opening(SkiTourDetailsDestinations.ZONE_OVERVIEW, onContentOriginRequested),
        kgId, horizontalPadding,
    )
}.invoke(scope, entry)

/**
 * Keyed on the nav controller alone; anything opened from the zone list goes to
 * onContentOriginRequested, and then the zone overview opens.
 */
@Composable
internal fun ZoneListDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    onContentOriginRequested: (String, Origin) -> Unit,
) = remember(navController) { ZoneListEntry(navController.opening(SkiTourDetailsDestinations.ZONE_OVERVIEW, onContentOriginRequested)) }.invoke(scope, entry)

/**
 * Keyed on the nav controller alone. Route params chosen here go to onRouteListRequested and then
 * the route overview. Content opened with onContentOriginRequested is followed by the region
 * overview, not the zone overview as in the region and zone list destinations.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun ZoneOverviewDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    horizontalPadding: Dp,
    onQueryCardSection: (BackcountryQueryCardSection) -> Unit,
    onRouteListRequested: (SkiTourRouteParams, Origin) -> Unit,
    onToolbarData: (SkiTourDetailsToolbarData) -> Unit,
    onContentOriginRequested: (String, Origin) -> Unit,
    onFooterSignRequested: (SkiTourAboutPublisherParams) -> Unit,
) = remember(navController) {
    SkiTourDetailsZoneEntry(
        onToolbarData, navController, onQueryCardSection, navController.opening(SkiTourDetailsDestinations.ROUTE_OVERVIEW, onRouteListRequested),
        navController.opening(SkiTourDetailsDestinations.REGION_OVERVIEW, onContentOriginRequested), horizontalPadding,
    )
}.invoke(scope, entry)

/**
 * Also keyed on contentType, so a new content type gives a new route list entry; each route chosen
 * goes to onRouteListRequested and then the route overview.
 */
@Composable
internal fun RouteListDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    onRouteListRequested: (SkiTourRouteParams, Origin) -> Unit,
    contentType: SkiTourContentType,
    onToolbarDataRequested: (SkiTourDetailsToolbarData) -> Unit,
) = remember(navController, contentType) {
    SkiTourDetailsRouteListEntry(navController.opening(SkiTourDetailsDestinations.ROUTE_OVERVIEW, onRouteListRequested), contentType, onToolbarDataRequested)
}.invoke(scope, entry)

/** The route overview; its entry navigates to the route's own pages, so the per-page callbacks go unused. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun RouteOverviewDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    navController: NavHostController,
    isLandscape: Boolean,
    sheetState: YSBottomSheetState,
    horizontalPadding: Dp,
    onQueryCardSection: (BackcountryQueryCardSection) -> Unit,
    onContentSelected: (String, SkiTourContentType) -> Unit,
    onRouteListRequested: (SkiTourRouteParams, Origin) -> Unit,
    onToolbarData: (SkiTourDetailsToolbarData) -> Unit,
    onFavoritingData: (SkiTourDetailsFavoritingData?) -> Unit,
    onContentOriginRequested: (String, Origin) -> Unit,
    onRegionOriginRequested: (String, Origin) -> Unit,
    onFooterSignRequested: (SkiTourAboutPublisherParams) -> Unit,
    onSnotelRequested: (SkiTourSnotelParams) -> Unit,
    onWeatherRequested: (ONXPoint?) -> Unit,
    onSlopeAspectRequested: (ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAtesRequested: (AtesLevel) -> Unit,
    onCesRequested: (Int) -> Unit,
) = remember(navController, isLandscape, sheetState) {
    // Three opening wrappers, each on its own callback: route params lead to the route overview,
    // onRegionOriginRequested to the region overview, and onContentOriginRequested to the zone
    // overview. Because isLandscape and sheetState are keys, rotating or swapping the sheet state
    // builds a new entry with the current callbacks.
    SkiTourDetailsNavHostContent(
        isLandscape, sheetState, onToolbarData, onContentSelected, onFavoritingData, navController, onQueryCardSection,
        navController.opening(SkiTourDetailsDestinations.ROUTE_OVERVIEW, onRouteListRequested),
        navController.opening(SkiTourDetailsDestinations.REGION_OVERVIEW, onRegionOriginRequested),
        navController.opening(SkiTourDetailsDestinations.ZONE_OVERVIEW, onContentOriginRequested), horizontalPadding,
    )
}.invoke(scope, entry)

/**
 * remember has no keys, so this entry is built once per call site and keeps the first
 * onToolbarData it was given for as long as it stays composed.
 */
@Composable
internal fun AboutPublisherDestination(scope: AnimatedContentScope, entry: NavBackStackEntry, onToolbarData: (SkiTourDetailsToolbarData) -> Unit) =
    remember { AboutPublisherEntry(onToolbarData) }.invoke(scope, entry)

/**
 * Nothing to build, so it calls its destination composable directly on every composition; the CES
 * and weather destinations do the same.
 */
@Composable
internal fun AboutLowAngleDestination(scope: AnimatedContentScope, entry: NavBackStackEntry) = SkiTourDetailsLowAngleDestination(scope, entry)

/**
 * Keyed on contentType, so the slope aspect entry follows the shown content's type; the ATES
 * destination below works the same way.
 */
@Composable
internal fun AboutSlopeAspectDestination(scope: AnimatedContentScope, entry: NavBackStackEntry, contentType: SkiTourContentType) =
    remember(contentType) { SlopeAspectsEntry(contentType) }.invoke(scope, entry)

@Composable
internal fun AboutAtesDestination(scope: AnimatedContentScope, entry: NavBackStackEntry, contentType: SkiTourContentType) =
    remember(contentType) { AtesEntry(contentType) }.invoke(scope, entry)

@Composable
internal fun AboutCesDestination(scope: AnimatedContentScope, entry: NavBackStackEntry) = SkiTourDetailsCesDestination(scope, entry)

/**
 * Unkeyed, like the publisher destination: both callbacks are the ones given on first composition.
 */
@Composable
internal fun SnotelDestination(
    scope: AnimatedContentScope,
    entry: NavBackStackEntry,
    onToolbarData: (SkiTourDetailsToolbarData) -> Unit,
    onFavoritingData: (SkiTourDetailsFavoritingData?) -> Unit,
) = remember { SnotelEntry(onToolbarData, onFavoritingData) }.invoke(scope, entry)

@Composable
internal fun WeatherDestination(scope: AnimatedContentScope, entry: NavBackStackEntry) = SkiTourDetailsWeatherDestination(scope, entry)

/**
 * Hilt's view model factory for a navigation entry's view models (from the entry's own arguments),
 * else null: an activity's or fragment's own factory is Hilt's already.
 */
@Composable
internal fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? =
    (viewModelStoreOwner as? NavBackStackEntry)?.let { HiltViewModelFactory(LocalContext.current, it) }
