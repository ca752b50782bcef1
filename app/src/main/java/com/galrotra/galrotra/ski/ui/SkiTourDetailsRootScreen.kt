/*
 * Shows ski tour details as a themed screen: a toolbar on top and a bottom sheet whose peek area
 * picks a query card section and whose body is a navigation graph of region, zone, route and
 * reference pages. SkiTourDetailsViewModel's state flow drives the toolbar, the section selector
 * and the nav host's inputs. Toolbar title data instead comes back from whichever destination is
 * showing, through a callback into locally remembered state. Overflow menu taps go to
 * handleMenuCallback. The NavHostController extensions turn typed parameters into route strings by
 * encoding them with backcountrySerializer or toString, in the same order as the placeholders each
 * composable route declares.
 */
package com.galrotra.galrotra.ski.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.analytics.model.BackcountryQueryCardSection
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeader
import com.galrotra.backcountry.common.ui.custom.header.BackcountryToolbarHeaderState
import com.galrotra.backcountry.common.ui.custom.menu.BackcountryOverflowMenuItem
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.BackcountryShareable
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels.favorite.ui.FavoriteSnotelBookmark
import com.galrotra.galrotra.featurequery.reporterror.util.showErrorReportInFlightToast
import com.galrotra.galrotra.guidebook.ui.FavoriteSnowRouteBookmark
import com.galrotra.galrotra.sharing.util.shareContentLink
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.state.SkiTourDetailsState
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetHeight
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import com.galrotra.yellowstone.ui.components.sheet.support.rememberYSBottomSheetState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Builds the sheet state used by the root screen. It starts at Min, and its detent mapper turns
 * each named height into a fraction that depends on orientation.
 */
@Composable
internal fun rememberSkiTourDetailsSheetState(): YSBottomSheetState {
    // Captured here so the detent mapper can check the orientation each time it runs, not only
    // when the state is created.
    val context = LocalContext.current
    return rememberYSBottomSheetState(
        initialHeight = YSBottomSheetHeight.Min,
        detentMapper = { height ->
            when (height) {
                // A hidden sheet maps to 0, so it takes no height.
                YSBottomSheetHeight.Hidden -> 0f
                // Min and Mid share one branch, so they give the same value: 0.45 in portrait and
                // 1 in landscape. In landscape, Min, Mid and Full therefore all map to 1.
                YSBottomSheetHeight.Min,
                YSBottomSheetHeight.Mid,
                -> if (context.isLandscapeMode) 1f else 0.45f
                YSBottomSheetHeight.Full -> 1f
            }
        },
    )
}

/**
 * A composable wrapper that provides access to navigation and other components for SkiTourDetailsScreen.
 */
@Composable
fun SkiTourDetailsRootScreen() {
    // Everything below uses YellowstoneTheme values, such as spacing and divider colour, so it
    // must stay inside this block.
    YellowstoneTheme(colors = provideYSColors()) {
        // Connects the screens to the view models and handles navigation between them.
        val skiTourDetailsViewModel: SkiTourDetailsViewModel = hiltViewModel()
        val skiTourDetailsAnalyticsViewModel: SkiTourDetailsAnalyticsViewModel = hiltViewModel()
        // Shared by the toolbar, which reads the current route and calls navigateUp for back, and
        // by the nav host. Both sides must get this same instance.
        val navController = rememberNavController()
        // Collected with lifecycle awareness, so collection pauses while the screen is below the
        // started state.
        val state by skiTourDetailsViewModel.state.collectAsStateWithLifecycle()
        val sheetState = rememberSkiTourDetailsSheetState()
        val context = LocalContext.current
        // Seeded once from the view model's current value. Because remember has no key, later
        // changes to state.toolbarData do not reach it; only destinations calling onToolbarData
        // replace it.
        var toolbarData by remember { mutableStateOf(skiTourDetailsViewModel.state.value.toolbarData) }

        Box(modifier = Modifier.fillMaxSize()) {
            // Navigation buttons are hidden while the sheet is Full. The snotel check maps the
            // current back stack route through fromRouteName. The menu callback reads
            // skiTourDetailsViewModel.state.value at tap time, not the collected snapshot, so it
            // acts on the latest state.
            SkiTourDetailsToolbar(
                state = state,
                data = toolbarData,
                favoritingData = state.favoritingData,
                showNavigation = sheetState.currentValue != YSBottomSheetHeight.Full,
                isSnotelScreen = SkiTourDetailsDestinations.fromRouteName(
                    navController.currentBackStackEntryAsState().value?.destination?.route,
                ) == SkiTourDetailsDestinations.SNOTEL,
                onBack = navController::navigateUp,
                menuCallback = { callback ->
                    handleMenuCallback(
                        state = skiTourDetailsViewModel.state.value,
                        activity = context.findActivity(),
                        context = context,
                        viewModel = skiTourDetailsViewModel,
                        analyticsViewModel = skiTourDetailsAnalyticsViewModel,
                        callback = callback,
                    )
                },
            )

            // Section changes from the peek selector and from destinations both go to
            // onQueryCardSectionChanged. The nav host is only composed as the sheet body, so its
            // graph lives inside the sheet.
            YSBottomSheetBox(
                modifier = Modifier.fillMaxSize(),
                sheetState = sheetState,
                sheetPeekContent = { metrics ->
                    QueryCardSectionSelectorSheet(
                        contentType = state.type,
                        currentSection = state.currentQueryCardSection,
                        availableSections = state.availableQueryCardSections,
                        analyticsViewModel = skiTourDetailsAnalyticsViewModel,
                        onSectionSelected = skiTourDetailsViewModel::onQueryCardSectionChanged,
                        metrics = metrics,
                    )
                },
                sheetContent = {
                    SkiTourDetailsNavHost(
                        navController = navController,
                        state = sheetState,
                        kgId = state.kgId,
                        type = state.type,
                        onQueryCardSection = skiTourDetailsViewModel::onQueryCardSectionChanged,
                        onToolbarData = { toolbarData = it },
                        onContentSelected = skiTourDetailsViewModel::onContentSelected,
                        onFavoritingData = skiTourDetailsViewModel::onFavoritingDataUpdated,
                        onRouteListRequested = skiTourDetailsViewModel::onRouteListPageViewed,
                        onZoneOrigin = skiTourDetailsViewModel::onRegionOverviewZoneRowViewed,
                        onRegionOrigin = skiTourDetailsViewModel::onZoneListRegionRowViewed,
                    )
                },
            )
        }
    }
}

/**
 * Routes an overflow menu action to the view models. SHARE logs analytics and then opens a share
 * link built from the content type and kgId. FEEDBACK either starts feedback or, if a report is
 * already pending, shows a toast.
 */
internal fun handleMenuCallback(
    state: SkiTourDetailsState,
    activity: ComponentActivity?,
    context: Context,
    viewModel: SkiTourDetailsViewModel,
    analyticsViewModel: SkiTourDetailsAnalyticsViewModel,
    callback: SkiTourDetailsMenuCallback,
) {
    // The when has no else branch, so any new SkiTourDetailsMenuCallback value must get a branch
    // here.
    when (callback) {
        SkiTourDetailsMenuCallback.SHARE -> {
            // One link id is used both in the analytics event and in the generated URL, so the two
            // can be matched to each other.
            val currentLinkId = BackcountryShareable.generateLinkId()
            analyticsViewModel.onShareLinkRequested(currentLinkId)

            analyticsViewModel.logShareAction(state.kgId, state.type)
            // If the activity is null, nothing is shared, but both analytics calls above have
            // already run.
            activity?.shareContentLink(
                when (state.type) {
                    SkiTourContentType.Region -> BackcountryShareable.SkiContent.Region
                    SkiTourContentType.Zone -> BackcountryShareable.SkiContent.Zone
                    is SkiTourContentType.Route -> BackcountryShareable.SkiContent.Route
                }.generateShareUrl(state.kgId, currentLinkId),
            )
        }

        SkiTourDetailsMenuCallback.FEEDBACK -> {
            // If a report is still in flight, this shows a toast instead of calling
            // onFeedbackClicked again, so a second tap does not start a second request.
            if (state.isFeedbackInFlight) {
                context.showErrorReportInFlightToast()
            } else {
                viewModel.onFeedbackClicked()
            }
        }
    }
}

/**
 * Builds the header's button rules from the sheet and screen context. The close button shows only
 * at the start of the query flow while navigation is visible. The back arrow shows for Route
 * content while navigation is visible, and always on the snotel screen, even with the sheet Full.
 */
@Composable
internal fun SkiTourDetailsToolbar(
    state: SkiTourDetailsState,
    data: SkiTourDetailsToolbarData,
    favoritingData: SkiTourDetailsFavoritingData?,
    showNavigation: Boolean,
    isSnotelScreen: Boolean,
    menuCallback: (SkiTourDetailsMenuCallback) -> Unit,
    onBack: () -> Unit,
) {
    // Kept with rememberSaveable so the overflow menu's open state survives configuration changes.
    // The same MutableState is handed to the header and to every menu item.
    val menuState = rememberSaveable { mutableStateOf(false) }
    // The selector menu is always off and the overflow menu always on, whatever the state.
    BackcountryToolbarHeader(
        state = BackcountryToolbarHeaderState(
            shouldShowCloseButton = (state.isStartOfQueryFlow && showNavigation),
            shouldShowBackArrow = ((state.type is SkiTourContentType.Route &&
                showNavigation) || isSnotelScreen),
            showSelectorMenu = false,
            showOverflowMenu = true,
        ),
        title = data.title,
        subtitle = data.subtitle,
        onNavigateBack = onBack,
        isOverflowMenuExpanded = menuState,
        actions = {
            favoritingData?.let {
                // With no favoritingData nothing is drawn here. Otherwise snotel pages get a
                // snotel bookmark and every other page gets a snow route bookmark, both fed
                // favoriteId and contentName.
                if (isSnotelScreen) {
                    FavoriteSnotelBookmark(
                        modifier = Modifier.padding(YellowstoneTheme.spacing.spacing150)
                            .requiredSize(24.dp),
                        featureId = favoritingData.favoriteId,
                        contentName = favoritingData.contentName,
                    )
                } else {
                    FavoriteSnowRouteBookmark(
                        routeId = favoritingData.favoriteId,
                        routeName = favoritingData.contentName,
                        analyticsOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD,
                    )
                }
            }
        },
        dropdownMenu = {
            MenuItemList(menuState, state.kgId, state.type, menuCallback = menuCallback)
        },
    )
}

/**
 * Lists the two overflow entries. Share's label is built by inserting the content type's UI name
 * into the share action string.
 */
@Composable
private fun MenuItemList(
    state: MutableState<Boolean>,
    kgId: String,
    type: SkiTourContentType,
    menuCallback: (SkiTourDetailsMenuCallback) -> Unit,
) {
    // Share is disabled while kgId is blank, since the share URL needs it. Feedback has no enabled
    // flag set here.
    BackcountryOverflowMenuItem(
        expanded = state,
        label = stringResource(
            R.string.ski_tour_details_share_action_placeholder,
            stringResource(type.uiNameRes),
        ),
        iconDrawable = Icons.Default.Share,
        enabled = kgId.isNotBlank(),
        callback = {
            menuCallback(SkiTourDetailsMenuCallback.SHARE)
        },
    )
    // Divider colour is taken from the theme, so this must run inside YellowstoneTheme.
    HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)
    BackcountryOverflowMenuItem(
        expanded = state,
        label = stringResource(R.string.ski_tour_details_feedback_action),
        iconDrawable = Icons.Outlined.Sms,
        callback = {
            menuCallback(SkiTourDetailsMenuCallback.FEEDBACK)
        },
    )
}

/**
 * Declares every destination of the details sheet. The placeholders in each route must match, in
 * name and order, the values passed by the matching navigateTo function below.
 */
@Composable
internal fun SkiTourDetailsNavHost(
    navController: NavHostController,
    state: YSBottomSheetState,
    kgId: String,
    type: SkiTourContentType,
    onQueryCardSection: (BackcountryQueryCardSection) -> Unit,
    onToolbarData: (SkiTourDetailsToolbarData) -> Unit,
    onContentSelected: (String, SkiTourContentType) -> Unit,
    onFavoritingData: (SkiTourDetailsFavoritingData?) -> Unit,
    onRouteListRequested: (SkiTourRouteParams, Origin) -> Unit,
    onZoneOrigin: (String, Origin) -> Unit,
    onRegionOrigin: (String, Origin) -> Unit,
) {
    // Read once per composition, then shared by the padding choice and by the route overview.
    val isLandscape = LocalContext.current.isLandscapeMode
    // Landscape uses spacing200. Portrait adds spacing400, spacing600 and spacing400 together, so
    // portrait padding is the sum of the three.
    val horizontalPadding = if (isLandscape) {
        YellowstoneTheme.spacing.spacing200
    } else {
        YellowstoneTheme.spacing.spacing400 +
            YellowstoneTheme.spacing.spacing600 +
            YellowstoneTheme.spacing.spacing400
    }
    // Saved, so the start page is fixed by the type seen on first composition. A later type change
    // does not move the graph's start; destinations are reached by navigation instead.
    val startDestination = rememberSaveable { type.toRouteName() }
    // The graph is named ski_tour_details_root. Every route below is relative to it.
    NavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        route = "ski_tour_details_root",
        startDestination = startDestination,
    ) {
        // The region overview takes no path arguments; it gets kgId straight from the host's
        // parameter.
        composable(route = SkiTourDetailsDestinations.REGION_OVERVIEW.baseRouteName) {
            RegionOverviewDestination(
                this, it, navController = navController,
                kgId = kgId,
                horizontalPadding = horizontalPadding,
                onQueryCardSection = onQueryCardSection,
                onToolbarData = onToolbarData,
                onContentOriginRequested = onRegionOrigin,
                onFooterSignRequested = { navController.navigateToAboutPublisher(it) },
            )
        }
        // region_id is a plain string path segment, read by ZoneListDestination from the back
        // stack entry.
        composable(
            route = "${SkiTourDetailsDestinations.ZONE_LIST.baseRouteName}/{region_id}",
            arguments = listOf(
                navArgument("region_id") { this.type = NavType.StringType },
            ),
        ) {
            ZoneListDestination(
                this, it, navController = navController,
                onContentOriginRequested = onRegionOrigin,
            )
        }
        // The zone overview route has no placeholders, so it gets no path arguments from the
        // route.
        composable(
            route = SkiTourDetailsDestinations.ZONE_OVERVIEW.baseRouteName,
        ) {
            ZoneOverviewDestination(
                this, it, navController = navController,
                horizontalPadding = horizontalPadding,
                onQueryCardSection = onQueryCardSection,
                onRouteListRequested = onRouteListRequested,
                onToolbarData = onToolbarData,
                onContentOriginRequested = onZoneOrigin,
                onFooterSignRequested = { navController.navigateToAboutPublisher(it) },
            )
        }
        // zone_ids and route_type hold the encoded strings produced by navigateToRouteList, so
        // both are declared StringType even though one is a list.
        composable(
            route = "${SkiTourDetailsDestinations.ROUTE_LIST.baseRouteName}/{zone_ids}/{route_type}",
            arguments = listOf(
                navArgument("zone_ids") { this.type = NavType.StringType },
                navArgument("route_type") { this.type = NavType.StringType },
            ),
        ) {
            RouteListDestination(
                this, it, navController = navController,
                onRouteListRequested = onRouteListRequested,
                contentType = type,
                onToolbarDataRequested = onToolbarData,
            )
        }
        // The route overview is the only destination given the sheet state and the orientation
        // flag. Its link callbacks navigate to the publisher, snotel, weather, slope aspect, ATES
        // and CES pages.
        composable(
            route = SkiTourDetailsDestinations.ROUTE_OVERVIEW.baseRouteName,
        ) {
            RouteOverviewDestination(
                this, it, navController = navController,
                isLandscape = isLandscape,
                sheetState = state,
                horizontalPadding = horizontalPadding,
                onQueryCardSection = onQueryCardSection,
                onContentSelected = onContentSelected,
                onRouteListRequested = onRouteListRequested,
                onToolbarData = onToolbarData,
                onFavoritingData = onFavoritingData,
                onContentOriginRequested = onZoneOrigin,
                onRegionOriginRequested = onRegionOrigin,
                onFooterSignRequested = { navController.navigateToAboutPublisher(it) },
                onSnotelRequested = { navController.navigateToSnotel(it) },
                onWeatherRequested = { navController.navigateToWeather(it) },
                onSlopeAspectRequested = { navController.navigateToAboutSlopeAspect(it) },
                onAtesRequested = { navController.navigateToAboutAtes(it) },
                onCesRequested = { navController.navigateToAboutCes(it) },
            )
        }
        // The three placeholders follow the argument order in navigateToAboutPublisher: kg id,
        // encoded content type, then publisher name.
        composable(
            route = "${SkiTourDetailsDestinations.ABOUT_PUBLISHER.baseRouteName}/" +
                "{kg_id}/{content_type}/{publisher_name}",
            arguments = listOf(
                navArgument("kg_id") { this.type = NavType.StringType },
                navArgument("content_type") { this.type = NavType.StringType },
                navArgument("publisher_name") { this.type = NavType.StringType },
            ),
        ) {
            AboutPublisherDestination(
                this, it,
                onToolbarData = onToolbarData,
            )
        }
        composable(
            route = SkiTourDetailsDestinations.ABOUT_LOW_ANGLE.baseRouteName,
        ) {
            AboutLowAngleDestination(this, it)
        }
        // slope_aspects carries the encoded list from navigateToAboutSlopeAspect, as a single
        // string segment.
        composable(
            route = "${SkiTourDetailsDestinations.ABOUT_SLOPE_ASPECT.baseRouteName}/" +
                "{slope_aspects}",
            arguments = listOf(
                navArgument("slope_aspects") { this.type = NavType.StringType },
            ),
        ) {
            AboutSlopeAspectDestination(this, it, contentType = type)
        }
        // Declared IntType because navigateToAboutAtes passes levelRank's decimal string, which
        // the framework parses back to an Int.
        composable(
            route = "${SkiTourDetailsDestinations.ABOUT_ATES.baseRouteName}/" +
                "{ates_rating}",
            arguments = listOf(
                navArgument("ates_rating") { this.type = NavType.IntType },
            ),
        ) {
            AboutAtesDestination(this, it, contentType = type)
        }
        // Declared IntType to match the toString of the Int passed by navigateToAboutCes.
        composable(
            route = "${SkiTourDetailsDestinations.ABOUT_CES.baseRouteName}/" +
                "{ces_rating}",
            arguments = listOf(
                navArgument("ces_rating") { this.type = NavType.IntType },
            ),
        ) {
            AboutCesDestination(this, it)
        }
        // STATION_NAME is nullable, so a snotel entry with no name still matches. STATION_ID is
        // not nullable.
        composable(
            route = "${SkiTourDetailsDestinations.SNOTEL.baseRouteName}/" +
                "{STATION_ID}/{STATION_NAME}",
            arguments = listOf(
                navArgument("STATION_ID") { this.type = NavType.StringType },
                navArgument("STATION_NAME") { this.type = NavType.StringType; nullable = true },
            ),
        ) {
            SnotelDestination(
                this, it,
                onToolbarData = onToolbarData,
                onFavoritingData = onFavoritingData,
            )
        }
        // Both coordinates are nullable, because navigateToWeather passes null for each when it
        // has no point.
        composable(
            route = "${SkiTourDetailsDestinations.WEATHER.baseRouteName}/" +
                "{latitude}/{longitude}",
            arguments = listOf(
                navArgument("latitude") { this.type = NavType.StringType; nullable = true },
                navArgument("longitude") { this.type = NavType.StringType; nullable = true },
            ),
        ) {
            WeatherDestination(this, it)
        }
    }
}

/**
 * Navigates to the publisher page. Encoding the content type with its serializer lets the
 * destination read it back from a single string segment.
 */
internal fun NavHostController.navigateToAboutPublisher(params: SkiTourAboutPublisherParams) {
    navigate(
        route = SkiTourDetailsDestinations.ABOUT_PUBLISHER.routeNameWithArgValues(
            params.kgId,
            backcountrySerializer.encodeToString(SkiTourContentType.serializer(), params.contentType),
            params.publisherName,
        ),
    )
}

/**
 * The when covers every promotion, so adding a value to SkiTourRoutePromotion will not compile
 * until it gets a route here. LOW_ANGLE uses the bare base route, which has no arguments.
 */
internal fun NavHostController.navigateToAboutPromotion(routePromotion: SkiTourRoutePromotion) {
    val route = when (routePromotion) {
        SkiTourRoutePromotion.LOW_ANGLE -> {
            SkiTourDetailsDestinations.ABOUT_LOW_ANGLE.baseRouteName
        }
    }
    navigate(route)
}

/**
 * Encodes the zone id list with a String list serializer and the route type with its own
 * serializer. For example, two zone ids become one encoded string in the zone_ids segment,
 * followed by the encoded route type.
 */
internal fun NavHostController.navigateToRouteList(
    zoneIds: ImmutableList<String>,
    routeType: SkiTourRouteType,
) {
    val route = SkiTourDetailsDestinations.ROUTE_LIST.routeNameWithArgValues(
        backcountrySerializer.encodeToString(ListSerializer(String.serializer()), zoneIds),
        backcountrySerializer.encodeToString(SkiTourRouteType.serializer(), routeType),
    )
    navigate(route)
}

/**
 * The station id and name are passed in the order STATION_ID, then STATION_NAME, matching the
 * SNOTEL route.
 */
internal fun NavHostController.navigateToSnotel(snotelParams: SkiTourSnotelParams) {
    navigate(
        SkiTourDetailsDestinations.SNOTEL.routeNameWithArgValues(
            snotelParams.stationId,
            snotelParams.stationName,
        ),
    )
}

/**
 * A null point sends null for both latitude and longitude. Otherwise each Double is passed as its
 * toString text.
 */
internal fun NavHostController.navigateToWeather(onxPoint: ONXPoint?) {
    navigate(
        SkiTourDetailsDestinations.WEATHER.routeNameWithArgValues(
            onxPoint?.latitude?.toString(),
            onxPoint?.longitude?.toString(),
        ),
    )
}

/**
 * The whole aspect list is encoded into one string with a SlopeAspectCompassDirection list
 * serializer, matching the single slope_aspects placeholder.
 */
internal fun NavHostController.navigateToAboutSlopeAspect(aspects: ImmutableList<SlopeAspectCompassDirection>) {
    navigate(
        route = SkiTourDetailsDestinations.ABOUT_SLOPE_ASPECT.routeNameWithArgValues(
            backcountrySerializer.encodeToString(ListSerializer(SlopeAspectCompassDirection.serializer()), aspects),
        ),
    )
}

/**
 * Only the level's levelRank goes into the route, as a string that the IntType argument parses
 * back.
 */
internal fun NavHostController.navigateToAboutAtes(atesLevel: AtesLevel) {
    navigate(
        SkiTourDetailsDestinations.ABOUT_ATES.routeNameWithArgValues(atesLevel.levelRank.toString()),
    )
}

/**
 * The raw CES rating is passed as its decimal string, to fill the IntType ces_rating argument.
 */
internal fun NavHostController.navigateToAboutCes(cesRating: Int) {
    navigate(
        SkiTourDetailsDestinations.ABOUT_CES.routeNameWithArgValues(cesRating.toString()),
    )
}

/**
 * Maps a content type to the base route of its overview page; the nav host uses this to choose its
 * start destination. Region and Zone are matched as single values, and every Route instance
 * matches through is.
 */
internal fun SkiTourContentType.toRouteName() = when (this) {
    SkiTourContentType.Region -> SkiTourDetailsDestinations.REGION_OVERVIEW.baseRouteName
    SkiTourContentType.Zone -> SkiTourDetailsDestinations.ZONE_OVERVIEW.baseRouteName
    is SkiTourContentType.Route -> SkiTourDetailsDestinations.ROUTE_OVERVIEW.baseRouteName
}
