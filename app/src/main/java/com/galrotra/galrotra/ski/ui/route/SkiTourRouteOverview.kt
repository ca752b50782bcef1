/*
 * Renders the overview page for one ski tour route and reports data about that route to the host
 * screen through callbacks. SkiTourRouteOverview collects two view model states and pushes
 * toolbar, favoriting and route type data upward in keyed LaunchedEffects. It then shows either a
 * retry prompt or a peek/full toggle, whose full form is a LazyColumn with a header followed by
 * anchor tabs. The state is split into offline content (name, type, distance, elevations, units,
 * ATES level, location) and nullable online content (forecasts, snotels, aspects, nearby routes,
 * parent region and zones), and most sections branch on whether online content is null. Stat and
 * graph pieces receive isBasicUser so they can limit or blur what they show.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.BackcountryPeekViewToggle
import com.galrotra.backcountry.common.ui.custom.tabs.BackcountryAnchorTab
import com.galrotra.backcountry.common.ui.custom.tabs.backcountryAnchorTabs
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.common.ui.util.routeStatSubtext
import com.galrotra.backcountry.ski.ui.custom.AtesPill
import com.galrotra.backcountry.ski.ui.custom.SkiTourRegionSmallPreviewCard
import com.galrotra.backcountry.ski.ui.custom.SkiTourZoneSmallPreviewCard
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.backcountry.ski.ui.util.toEyebrowText
import com.galrotra.backcountry.ski.ui.util.toMissionCriticalStat
import com.galrotra.common.asStringWrapper
import com.galrotra.common.elevation.data.ElevationScrubbingData
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.utils.round
import com.galrotra.common.wrap
import com.galrotra.core.measurement.ui.geometry.abbreviatedStringRes
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsFavoritingData
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOfflineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOnlineContent
import com.galrotra.galrotra.ski.ui.route.state.SkiTourRouteOverviewState
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.compose.customcomposables.elevation.ONXElevationGraph
import com.galrotra.ui.compose.customcomposables.elevation.model.ONXElevationGraphData
import com.galrotra.ui.compose.customcomposables.elevation.state.ONXElevationGraphState
import com.galrotra.ui.compose.customcomposables.stats.CombinedGridStats
import com.galrotra.ui.compose.customcomposables.stats.ShortGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.ui.compose.utils.ONXBlurredFeature
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.ui.utils.isLandscapeMode
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import com.galrotra.ui.R as CoreUiR

/**
 * Top-level entry composable that obtains its own view models, so callers pass only flags and
 * navigation callbacks. showPeekView enables the compact peek graph. Through moveElevationToTop it
 * also removes the large graph from the Details section, so the graph is never drawn twice.
 * bottomPadding reaches only the last tab section, Located in, where it becomes the bottom inset.
 */
@Composable
fun SkiTourRouteOverview(
    showPeekView: Boolean,
    onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    onRouteTypeLoaded: (String, SkiTourRouteType) -> Unit,
    onFavoritingDataLoaded: (SkiTourDetailsFavoritingData?) -> Unit,
    onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    onAboutPromotionClicked: (SkiTourRoutePromotion) -> Unit,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: (ONXPoint) -> Unit,
    onViewQuickReadSection: () -> Unit,
    onAboutAspectClicked: (ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (AtesLevel) -> Unit,
    onAboutCesClicked: (cesRating: Int) -> Unit,
    onRouteClicked: (route: SkiTourRouteParams) -> Unit,
    onViewMoreRoutes: (routeCodes: ImmutableList<String>, routeType: SkiTourRouteType) -> Unit,
    onRegionClicked: (regionId: String) -> Unit,
    onZoneClicked: (zoneId: String) -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // Both view models come from Hilt, scoped to the current ViewModelStoreOwner. The analytics
    // model receives section views and external link clicks. The route model owns retry, focus and
    // elevation scrubbing.
    val analyticsViewModel: SkiTourDetailsAnalyticsViewModel = hiltViewModel()
    val viewModel: SkiTourRouteOverviewViewModel = hiltViewModel()
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below STARTED. Every read of state and baseState below uses the latest collected
    // snapshot.
    val baseState by viewModel.baseState.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The name comes only from offline content and the id only from online content, so favoriting
    // data stays null until online content is present.
    val routeName = state.offlineContent?.name.orEmpty()
    val id = state.onlineContent?.id
    // Keyed on id and name, so the host gets a fresh favoriting value whenever either changes, and
    // null while the id is missing. The elvis branch runs only when the id is null, because the
    // callback returns Unit.
    LaunchedEffect(id, routeName) {
        state.onlineContent?.id?.let { id ->
            onFavoritingDataLoaded(SkiTourDetailsFavoritingData(id, routeName))
        } ?: onFavoritingDataLoaded(null)
    }

    // The subtext is null when offline content is missing. Elevation loss is negated so descents
    // read as negative values; for example, a loss of 450 becomes -450.
    val toolbarSubtext = state.offlineContent?.let { content ->
        val descent = content.totalElevationLoss?.let { -it }

        routeStatSubtext(
            distance = content.distance,
            distanceUnits = content.distanceUnits,
            // Exit routes fall back to the elevation loss when they have no gain
            elevation = when (content.routeType) {
                // APPROACH and UNKNOWN always use the gain, even when it is null or zero.
                SkiTourRouteType.APPROACH, SkiTourRouteType.UNKNOWN -> content.totalElevationGain
                // For example, an exit with a gain of 120 shows 120. A gain of 0.0 or null falls
                // through, so a loss of 300 shows -300.
                SkiTourRouteType.EXIT -> content.totalElevationGain?.takeIf { it > 0.0 } ?: descent
                // DESCENT always uses the negated loss and never the gain.
                SkiTourRouteType.DESCENT -> descent
            },
            elevationUnits = content.elevationUnits,
        )
    }
    // Restarts and resends the toolbar data whenever the name or the computed subtext changes,
    // including when the subtext goes from null to a value once offline content arrives.
    LaunchedEffect(routeName, toolbarSubtext) {
        onToolbarDataLoaded(SkiTourDetailsToolbarData(routeName, toolbarSubtext))
    }

    // The id defaults to an empty value when online content is absent, and the type defaults to
    // UNKNOWN. The host is therefore called before either is known and called again once they
    // change.
    val routeTypeId = state.onlineContent?.id.orEmpty()
    val routeType = state.offlineContent?.routeType ?: SkiTourRouteType.UNKNOWN
    LaunchedEffect(routeTypeId, routeType) {
        onRouteTypeLoaded(routeTypeId, routeType)
    }

    // Keyed on Unit, so focusRoute runs once when this composable enters the composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { viewModel.focusRoute() }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // A content error replaces the whole page with a retry button, and retrying goes through
        // the route view model.
        if (state.shouldShowContentError) {
            BackcountryErrorCta(false) { viewModel.retryFetchingRoute() }
        } else {
            // Peek content is shown only after loading finishes and when the host asks for it;
            // while loading, the full list is shown even if showPeekView is true. The peek graph
            // passes isPeekEnabled true. The list state is remembered inside fullContent, so the
            // header item and the anchor tabs share it.
            BackcountryPeekViewToggle(
                showPeekContent = !state.isLoading && showPeekView,
                peekContent = {
                    ElevationGraph(
                        state = state,
                        baseState = baseState,
                        isPeekEnabled = true,
                        elevationScrubbingClicked = { viewModel.updateElevationScrubbing(it) },
                        clearElevationScrubbing = { viewModel.clearElevationScrubbing() },
                    )
                },
                fullContent = {
                    val lazyListState = rememberLazyListState()
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                    ) {
                        // The header is one list item holding the eyebrow, title, mission critical
                        // stats and, for promoted routes, the publisher card, so all of it scrolls
                        // together above the tabs.
                        item {
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The eyebrow falls back to the UNKNOWN type while offline content
                                // is missing. It gets a promotion only when online content
                                // supplies one.
                                EyebrowText(type = state.offlineContent?.routeType ?: SkiTourRouteType.UNKNOWN, promotion = state.onlineContent?.routePromotion)

                                Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing100))

                                Title(routeName)

                                Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing200))

                                // Stats need offline content, because route type, distance and
                                // elevation come from there. Online content is optional and only
                                // adds the avalanche and aspect stats.
                                state.offlineContent?.let { offlineContent ->
                                    MissionCriticalStats(
                                        offlineContent = offlineContent,
                                        onlineContent = state.onlineContent,
                                        isBasicUser = baseState.isBasicUser,
                                        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200)
                                    )
                                }

                                // The publisher card appears only when online content carries a
                                // promotion, and its promotion click hands that same promotion to
                                // the host.
                                state.onlineContent?.routePromotion?.let { promotion ->
                                    Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing400))

                                    SkiTourAboutPublisherCard(
                                        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                                        promotion = promotion,
                                        aboutPublisherClicked = onAboutPublisherClicked,
                                        aboutPromotionClicked = { onAboutPromotionClicked(promotion) },
                                    )
                                }
                            }
                        }

                        // Callbacks are adapted here so the inner sections need no view model.
                        // Weather clicks are dropped when offline content has no location,
                        // avalanche forecast clicks go to analytics, and view-more resolves route
                        // ids by type.
                        tabSection(
                            state = state,
                            baseState = baseState,
                            lazyListState = lazyListState,
                            moveElevationToTop = showPeekView,
                            bottomPadding = bottomPadding,
                            onSectionViewed = { section -> analyticsViewModel.onSectionViewed(section) },
                            onSnotelClicked = onSnotelClicked,
                            onWeatherClicked = {
                                state.offlineContent?.location?.let { onWeatherClicked(it) }
                            },
                            onAvalancheForecastClicked = { analyticsViewModel.onExternalLinkClicked(it) },
                            onViewQuickReadSection = onViewQuickReadSection,
                            elevationScrubbingClicked = { viewModel.updateElevationScrubbing(it) },
                            clearElevationScrubbing = { viewModel.clearElevationScrubbing() },
                            onAboutAspectClicked = onAboutAspectClicked,
                            onAboutAtesClicked = onAboutAtesClicked,
                            onAboutCesClicked = onAboutCesClicked,
                            onRouteClicked = onRouteClicked,
                            onViewMoreRoutes = { type ->
                                val routes = when (type) {
                                    // Route ids for the chosen group come from the matching online
                                    // list. UNKNOWN has no list, and a null list becomes an empty
                                    // id list, so the host is still called with the type. For
                                    // example, approach routes with ids a, b and c give [a, b, c]
                                    // together with APPROACH.
                                    SkiTourRouteType.DESCENT -> state.onlineContent?.descentRoutes
                                    SkiTourRouteType.APPROACH -> state.onlineContent?.approachRoutes
                                    SkiTourRouteType.EXIT -> state.onlineContent?.exitRoutes
                                    SkiTourRouteType.UNKNOWN -> null
                                }
                                onViewMoreRoutes(routes.orEmpty().map { it.id }.toImmutableList(), type)
                            },
                            onRegionClicked = onRegionClicked,
                            onZoneClicked = onZoneClicked,
                        )
                    }
                },
            )
        }
    }
}

/**
 * Builds the header stats in the fixed order avalanche, aspect, ATES, distance, elevation,
 * dropping nulls. Descent routes can only get avalanche, aspect and ATES, and other routes only
 * avalanche, distance and elevation. Each list therefore holds at most three entries, matching the
 * three per row that MissionCriticalStats requests.
 */
@Composable
private fun buildMissionCriticalStatList(
    offlineContent: SkiTourRouteOfflineContent,
    onlineContent: SkiTourRouteOnlineContent?,
    isBasicUser: Boolean
): ImmutableList<GridStatData> {
    val isDescent = offlineContent.routeType == SkiTourRouteType.DESCENT
    // Only the first forecast's severity feeds the avalanche stat. Without online content the stat
    // is null and toMissionCriticalStat is not called. An empty forecast list still passes a null
    // severity to it.
    val avalancheStat = onlineContent?.let {
        it.avalancheForecasts
            .firstOrNull()
            ?.severity
            .toMissionCriticalStat()
    }

    // Aspects count only for descents and need online content, where the aspect list lives.
    // isBasicUser is passed through to the conversion.
    val aspectStat = if (onlineContent == null || !isDescent) {
        null
    } else {
        onlineContent.aspects.toMissionCriticalStat(isBasicUser)
    }

    // Declared without values, so the compiler checks that both branches below assign all three.
    val atesStat: GridStatData.CustomGridStat?
    val distanceStat: GridStatData.LargeShortGridStat?
    val elevationStat: GridStatData.LargeShortGridStat?

    if (isDescent) {
        // The ATES stat needs a level from offline content and is blurred for basic users. Its
        // content draws the level's icon above an AtesPill.
        atesStat = offlineContent.atesLevel?.let { atesLevel ->
            GridStatData.CustomGridStat(
                label = R.string.ski_tour_details_ates_stat.asStringWrapper(),
                isBlurred = isBasicUser,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    Icon(
                        painter = painterResource(atesLevel.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = YellowstoneTheme.colors.iconPrimary,
                    )
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
                    AtesPill(
                        atesLevel = atesLevel,
                        modifier = Modifier.padding(vertical = YellowstoneTheme.spacing.spacing25),
                    )
                }
            }
        }
        // Descents show no distance or elevation in the header; those values still appear in the
        // Details grid.
        distanceStat = null
        elevationStat = null
    } else {
        atesStat = null

        // Distance is rounded to one decimal place before formatting. A null distance or a null
        // formatted value gives no stat.
        distanceStat = offlineContent.distance?.round(decimalPlaces = 1)?.formatNumber()?.let { distance ->
            GridStatData.LargeShortGridStat(
                label = R.string.ski_tour_details_distance_stat.asStringWrapper(),
                statValue = distance.wrap(),
                icon = R.drawable.ic_route_length,
                statValueSubtext = offlineContent.distanceUnits.abbreviatedStringRes().asStringWrapper(),
            )
        }

        // A missing gain counts as 0.0 before rounding to whole units, so the check below sees a
        // number rather than null.
        val gain = offlineContent.totalElevationGain?.round(decimalPlaces = 0) ?: 0.0
        val gainUnits = offlineContent.elevationUnits.abbreviatedStringRes().asStringWrapper()

        // Gain is shown when it is positive, and always for APPROACH and UNKNOWN routes, even at
        // zero. Only EXIT routes with zero or missing gain fall back to loss; descents never reach
        // this branch.
        elevationStat = if (gain > 0 || offlineContent.routeType in setOf(SkiTourRouteType.APPROACH, SkiTourRouteType.UNKNOWN)) {
            GridStatData.LargeShortGridStat(
                label = R.string.ski_tour_details_elevation_gain_stat.asStringWrapper(),
                statValue = gain.formatNumber().wrap(),
                icon = CoreUiR.drawable.ic_trending_up_24,
                statValueSubtext = gainUnits,
            )
        } else {
            // Loss is rounded to whole units and shown with the down icon and the same elevation
            // unit label; a null loss leaves no elevation stat. For example, an EXIT route with a
            // null gain and a loss of 640.6 gets the loss stat, not a gain of zero.
            offlineContent.totalElevationLoss?.let { elevLoss ->
                elevLoss
                    .round(decimalPlaces = 0)
                    .formatNumber()
                    ?.wrap()
                    ?.let { value ->
                        GridStatData.LargeShortGridStat(
                            label = R.string.ski_tour_details_elevation_loss_stat.asStringWrapper(),
                            statValue = value,
                            icon = CoreUiR.drawable.ic_trending_down_24,
                            statValueSubtext = gainUnits,
                        )
                    }
            }
        }
    }

    // This order is the display order. Nulls are dropped rather than leaving empty cells.
    return listOfNotNull(avalancheStat, aspectStat, atesStat, distanceStat, elevationStat)
        .toImmutableList()
}

/**
 * Adds a spacer item and then the anchor tabs to the LazyColumn. Conditions, Details and Located
 * in always appear, while Terrain and Nearby appear only when they have content, so there are
 * three to five tabs in this fixed order.
 */
private fun LazyListScope.tabSection(
    state: SkiTourRouteOverviewState,
    baseState: BaseSkiTourDetailsChildState,
    lazyListState: LazyListState,
    moveElevationToTop: Boolean,
    bottomPadding: Dp,
    onSectionViewed: (String) -> Unit,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (String) -> Unit,
    onViewQuickReadSection: () -> Unit,
    elevationScrubbingClicked: (ElevationScrubbingData) -> Unit,
    clearElevationScrubbing: () -> Unit,
    onAboutAspectClicked: (ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (AtesLevel) -> Unit,
    onAboutCesClicked: (cesRating: Int) -> Unit,
    onRouteClicked: (route: SkiTourRouteParams) -> Unit,
    onViewMoreRoutes: (routeType: SkiTourRouteType) -> Unit,
    onRegionClicked: (regionId: String) -> Unit,
    onZoneClicked: (zoneId: String) -> Unit,
) {
    // Separates the header item from the first tab.
    item { Spacer(modifier = Modifier.height(YellowstoneTheme.spacing.spacing400)) }

    // A local val, so the null check for the Nearby tab smart-casts it to non-null when it is
    // passed to NearbyRoutesSection.
    val safeOfflineContent = state.offlineContent

    val sections = listOfNotNull(
        BackcountryAnchorTab(R.string.anchor_tab_conditions) {
            SnowConditionsSection(
                state = state,
                baseState = baseState,
                onSnotelClicked = onSnotelClicked,
                onWeatherClicked = { onWeatherClicked() },
                onAvalancheForecastClicked = { uuid -> onAvalancheForecastClicked(uuid) },
            )
        },
        if (safeOfflineContent?.atesLevel != null || state.onlineContent != null) {
            // The Terrain tab appears when offline content has an ATES level or online content
            // exists. These are the only sources of TerrainSection's cards, so without either the
            // row would be empty.
            BackcountryAnchorTab(R.string.anchor_tab_terrain) {
                TerrainSection(
                    atesLevel = state.offlineContent?.atesLevel,
                    onlineContent = state.onlineContent,
                    isBasicUser = baseState.isBasicUser,
                    onAboutAspectClicked = onAboutAspectClicked,
                    onAboutAtesClicked = onAboutAtesClicked,
                    onAboutCesClicked = onAboutCesClicked,
                )
            }
        } else null,
        BackcountryAnchorTab(R.string.anchor_tab_details) {
            DetailsSection(
                state = state,
                baseState = baseState,
                showPeekView = moveElevationToTop,
                onViewQuickReadSection = onViewQuickReadSection,
                elevationScrubbingClicked = elevationScrubbingClicked,
                clearElevationScrubbing = clearElevationScrubbing,
            )
        },
        if ((state.onlineContent?.descentRoutes?.isNotEmpty() == true
                    || state.onlineContent?.approachRoutes?.isNotEmpty() == true
                    || state.onlineContent?.exitRoutes?.isNotEmpty() == true)
            && safeOfflineContent != null) {
            // The Nearby tab needs offline content for its group ordering, plus at least one
            // non-empty nearby list in online content.
            BackcountryAnchorTab(R.string.anchor_tab_nearby) {
                NearbyRoutesSection(
                    offlineContent = safeOfflineContent,
                    onlineContent = state.onlineContent,
                    onRouteClicked = { onRouteClicked(it) },
                    onViewMoreRoutes = { routeType -> onViewMoreRoutes(routeType) },
                )
            }
        } else null,
        BackcountryAnchorTab(R.string.anchor_tab_located_in) {
            // The Located in tab always appears; without online content it shows an offline
            // message instead of cards.
            RouteLocatedInSection(
                onlineContent = state.onlineContent,
                onRegionClicked = { id -> onRegionClicked(id) },
                onZoneClicked = { id -> onZoneClicked(id) },
                bottomPadding = bottomPadding,
            )
        },
    ).toImmutableList()

    // The shared lazyListState is handed over with the tabs. Each value reported through
    // onSectionViewed goes on to the caller, which sends it to analytics.
    backcountryAnchorTabs(
        tabs = sections,
        lazyListState = lazyListState,
        onSectionViewed = { onSectionViewed(it) },
    )
}

/**
 * Draws a horizontal row of condition cards: avalanche forecasts, then snow stations, then the
 * weather card, which always appears. Offline placeholders appear only when online content is
 * missing. When online content exists but a list is null, that group is left out with no
 * placeholder.
 */
@Composable
private fun SnowConditionsSection(
    state: SkiTourRouteOverviewState,
    baseState: BaseSkiTourDetailsChildState,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (String) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

            Text(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                text = stringResource(R.string.ski_tour_details_snow_conditions_header),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
                contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
            ) {
                val avalancheForecasts = state.onlineContent?.avalancheForecasts
                if (avalancheForecasts != null) {
                    // One card per forecast, so an empty list draws none.
                    items(avalancheForecasts) { forecast ->
                        AvalancheForecastItem(
                            forecast = forecast,
                            onAvalancheForecastClicked = onAvalancheForecastClicked,
                        )
                    }
                } else if (state.onlineContent == null) {
                    item {
                        // The offline placeholder still receives the forecast click callback.
                        OfflineAvalancheItem(onAvalancheForecastClicked)
                    }
                }

                val snotels = state.onlineContent?.snotels
                if (snotels != null) {
                    // One card per snow station; each card also gets baseState.
                    items(snotels) { snotel ->
                        SnotelItem(
                            snotel = snotel,
                            baseState = baseState,
                            onSnotelClicked = onSnotelClicked,
                        )
                    }
                } else if (state.onlineContent == null) {
                    item { OfflineSnotelItem() }
                }

                // The weather card needs no data here; the location check happens in the top-level
                // callback.
                item { WeatherItem { onWeatherClicked() } }
            }

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * Draws a row of terrain cards in fixed order: aspects whenever online content exists, ATES when a
 * level exists, and CES when online content has a rating. Every card receives isBasicUser.
 */
@Composable
private fun TerrainSection(
    atesLevel: AtesLevel?,
    onlineContent: SkiTourRouteOnlineContent?,
    isBasicUser: Boolean,
    onAboutAspectClicked: (ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (AtesLevel) -> Unit,
    onAboutCesClicked: (cesRating: Int) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            Text(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                text = stringResource(R.string.ski_tour_details_terrain_header),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
                contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
            ) {
                onlineContent?.let {
                    item {
                        TerrainAspectItem(
                            onlineContent = it,
                            isBasicUser = isBasicUser,
                            onAboutAspectClicked = onAboutAspectClicked,
                        )
                    }
                }

                atesLevel?.let {
                    item {
                        TerrainAtesItem(
                            atesRating = atesLevel,
                            isBasicUser = isBasicUser,
                            onAboutAtesClicked = onAboutAtesClicked
                        )
                    }
                }

                onlineContent?.cesRating?.let { cesRating ->
                    item {
                        // The rating is converted with toInt() before it is shown and passed to
                        // the click callback.
                        TerrainCesItem(
                            cesRating = cesRating.toInt(),
                            isBasicUser = isBasicUser,
                            onAboutCesClicked = onAboutCesClicked,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
        }
    }
}

/**
 * Builds the Details tab: a header with a quick-read button, an optional large elevation graph,
 * the stats grid, and accordions for the description and exit directions.
 */
@Composable
private fun DetailsSection(
    state: SkiTourRouteOverviewState,
    baseState: BaseSkiTourDetailsChildState,
    showPeekView: Boolean,
    onViewQuickReadSection: () -> Unit,
    elevationScrubbingClicked: (ElevationScrubbingData) -> Unit,
    clearElevationScrubbing: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

        val safeOfflineContent = state.offlineContent

        // The large graph appears only after loading and when the peek graph is not in use, so the
        // graph never shows in both places.
        val largeElevationContent = !state.isLoading && !showPeekView

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                    vertical = YellowstoneTheme.spacing.spacing250,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.ski_tour_details_details_header),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )

            // Alpha keeps the button in the layout, so the header row keeps its size. It is
            // visible only when the large graph is shown in portrait.
            IconButton(
                modifier = Modifier.alpha(if (largeElevationContent && !LocalContext.current.isLandscapeMode()) 1f else 0f),
                onClick = onViewQuickReadSection,
            ) {
                Icon(
                    painter = painterResource(CoreUiR.drawable.ic_list_24),
                    contentDescription = null,
                    tint = YellowstoneTheme.colors.iconPrimary,
                )
            }
        }

        if (largeElevationContent) {
            ElevationGraph(
                state = state,
                baseState = baseState,
                isPeekEnabled = false,
                elevationScrubbingClicked = elevationScrubbingClicked,
                clearElevationScrubbing = clearElevationScrubbing,
            )
        }

        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))

        // The grid needs offline content. ONXBlurredFeature receives isBasicUser and an empty
        // lambda, and supplies a modifier that is chained after the grid's own padding. Short
        // stats come from GridStatsGroup, and long stats come from DetailsGridStatBottom with the
        // full state.
        safeOfflineContent?.let { offlineContent ->
            ONXBlurredFeature(
                baseState.isBasicUser,
                {},
            ) { blurContentModifier ->
                CombinedGridStats(
                    shortGridStats = { GridStatsGroup(offlineContent) },
                    longGridStats = { DetailsGridStatBottom(state) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                        .then(blurContentModifier),
                )
            }
        }

        HorizontalDivider(color = YellowstoneTheme.colors.dividerBase)

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = YellowstoneTheme.colors.backgroundSecondary,
        ) {
            Column(
                modifier = Modifier.padding(bottom = YellowstoneTheme.spacing.spacing200),
                verticalArrangement = Arrangement.Top,
            ) {
                // Blank descriptions count as absent, so one made only of spaces gives no
                // accordion. A present description starts expanded.
                val descriptionAccordion =
                    state.onlineContent?.description?.ifBlank { null }?.let {
                        BackcountryAccordionItem.Description(
                            text = it,
                            initiallyExpanded = true,
                        )
                    }

                // Exit directions follow the same blank rule and are labeled with the route
                // content type.
                val exitDirectionsAccordion =
                    state.onlineContent?.exitDirections?.ifBlank { null }?.let {
                        BackcountryAccordionItem.ExitDirections(
                            text = it,
                            contentType = R.string.ski_content_type_route.asStringWrapper(),
                        )
                    }

                // The description always comes before the exit directions, and both are converted
                // to accordion data.
                val accordionItems = listOfNotNull(
                    descriptionAccordion,
                    exitDirectionsAccordion,
                ).map { it.toONXAccordionData() }.toImmutableList()

                // With neither text, no accordion group is drawn and only the bottom padding
                // remains.
                if (accordionItems.isNotEmpty()) {
                    BackcountryAccordionGroup(
                        accordionItems,
                        Modifier.padding(
                            start = YellowstoneTheme.spacing.spacing200,
                            top = YellowstoneTheme.spacing.spacing300,
                            end = YellowstoneTheme.spacing.spacing200,
                        ),
                        true,
                        baseState.isBasicUser,
                    )
                }
            }
        }
    }
}

/**
 * Draws nothing without offline content, because the graph needs its distance and elevation units.
 * With a profile it shows the graph. Otherwise the error pill separates the offline case (no
 * online content) from the generic case (online content without a profile).
 */
@Composable
private fun ElevationGraph(
    state: SkiTourRouteOverviewState,
    baseState: BaseSkiTourDetailsChildState,
    isPeekEnabled: Boolean,
    elevationScrubbingClicked: (ElevationScrubbingData) -> Unit,
    clearElevationScrubbing: () -> Unit,
) {
    val safeOfflineContent = state.offlineContent
    if (safeOfflineContent != null) {
        ONXElevationGraph(
            state = state.onlineContent?.elevationProfile?.let {
                ONXElevationGraphState.ShowGraph(
                    data = ONXElevationGraphData(
                        elevationProfile = it,
                        routeLengthUnits = safeOfflineContent.distanceUnits,
                        routeHeightUnits = safeOfflineContent.elevationUnits,
                    ),
                )
            } ?: run {
                if (state.onlineContent == null) {
                    ONXElevationGraphState.ShowError(ONXElevationGraphState.ErrorPill.OFFLINE)
                } else {
                    ONXElevationGraphState.ShowError(ONXElevationGraphState.ErrorPill.GENERIC)
                }
            },
            userIsBasic = baseState.isBasicUser,
            shouldBeScrubbable = elevationScrubbingClicked,
            clearScrubbing = clearElevationScrubbing,
            isPeekEnabled = isPeekEnabled,
        )
    }
}

/**
 * Header stat grid. Top padding drops to zero when the list is empty, so no gap sits under the
 * title.
 */
@Composable
internal fun MissionCriticalStats(
    offlineContent: SkiTourRouteOfflineContent,
    onlineContent: SkiTourRouteOnlineContent?,
    isBasicUser: Boolean,
    modifier: Modifier = Modifier,
) {
    val statList = buildMissionCriticalStatList(
        offlineContent = offlineContent,
        onlineContent = onlineContent,
        isBasicUser = isBasicUser,
    )

    ShortGridStats(
        modifier = modifier
            .padding(top = if (statList.isEmpty()) 0.dp else YellowstoneTheme.spacing.spacing300),
        maxStatsPerRow = 3,
        content = statList,
    )
}

/**
 * Shows the promotion's icon when it has one, followed by text from toEyebrowText, which receives
 * both the route type and the promotion.
 */
@Composable
internal fun EyebrowText(type: SkiTourRouteType, promotion: SkiTourRoutePromotion?) {
    Row(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        promotion?.iconRes?.let { iconRes ->
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = YellowstoneTheme.colors.iconPrimary,
            )

            // The small gap is drawn only together with the icon.
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing25))
        }

        Text(
            text = type.toEyebrowText(promotion),
            color = YellowstoneTheme.colors.textPrimary,
            style = YellowstoneTheme.typography.textMetadata1,
        )
    }
}

/**
 * Route title, using the same horizontal inset as the eyebrow and the stats.
 */
@Composable
internal fun Title(title: String) {
    Text(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        text = title,
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle2,
    )
}

/**
 * Details grid with up to five stats: distance, gain, loss, high point and low point, each only
 * when its value and formatted text exist. Unlike the header, gain and loss both appear regardless
 * of route type. Distance keeps one decimal place; heights are rounded to whole units.
 */
@Composable
internal fun GridStatsGroup(offlineContent: SkiTourRouteOfflineContent) {
    val units = offlineContent.distanceUnits.abbreviatedStringRes().asStringWrapper()
    val heightUnits = offlineContent.elevationUnits.abbreviatedStringRes().asStringWrapper()

    ShortGridStats(
        maxStatsPerRow = 3,
        content = listOfNotNull(
            offlineContent.distance?.round(decimalPlaces = 1)?.formatNumber()?.let { distance ->
                GridStatData.StandardShortGridStat(
                    label = R.string.ski_tour_details_distance_stat.asStringWrapper(),
                    statValue = distance.wrap(),
                    icon = R.drawable.ic_route_length,
                    statValueSubtext = units,
                )
            },
            offlineContent.totalElevationGain?.round(decimalPlaces = 0)?.formatNumber()?.let { elevGain ->
                GridStatData.StandardShortGridStat(
                    label = R.string.ski_tour_details_elevation_gain_stat.asStringWrapper(),
                    statValue = elevGain.wrap(),
                    icon = CoreUiR.drawable.ic_trending_up_24,
                    statValueSubtext = heightUnits,
                )
            },
            offlineContent.totalElevationLoss?.round(decimalPlaces = 0)?.formatNumber()?.let { elevLoss ->
                GridStatData.StandardShortGridStat(
                    label = R.string.ski_tour_details_elevation_loss_stat.asStringWrapper(),
                    statValue = elevLoss.wrap(),
                    icon = CoreUiR.drawable.ic_trending_down_24,
                    statValueSubtext = heightUnits,
                )
            },
            offlineContent.maxElevation?.round(decimalPlaces = 0)?.formatNumber()?.let { highPoint ->
                GridStatData.StandardShortGridStat(
                    label = R.string.ski_tour_details_high_point_stat.asStringWrapper(),
                    statValue = highPoint.wrap(),
                    icon = CoreUiR.drawable.ic_point_high_24,
                    statValueSubtext = heightUnits,
                )
            },
            offlineContent.minElevation?.round(decimalPlaces = 0)?.formatNumber()?.let { lowPoint ->
                GridStatData.StandardShortGridStat(
                    label = R.string.ski_tour_details_low_point_stat.asStringWrapper(),
                    statValue = lowPoint.wrap(),
                    icon = CoreUiR.drawable.ic_point_low_24,
                    statValueSubtext = heightUnits,
                )
            },
        ).toImmutableList()
    )
}

/**
 * Lists nearby routes in three groups read from online content, where the lists may be null. On a
 * descent route the approach and exit groups come first and descents come last. For any other
 * type, descents come first.
 */
@Composable
private fun NearbyRoutesSection(
    offlineContent: SkiTourRouteOfflineContent,
    onlineContent: SkiTourRouteOnlineContent?,
    onRouteClicked: (route: SkiTourRouteParams) -> Unit,
    onViewMoreRoutes: (routeType: SkiTourRouteType) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            Text(
                text = stringResource(R.string.ski_tour_details_ski_tour_nearby_header),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )

            // All three groups share the same favorite analytics origin.
            val analyticsOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD

            // The groups are held as composable lambdas, so the two orderings below can call them
            // without repeating the arguments.
            val descentRoutesSection = @Composable {
                NearbyRoutesGroup(
                    routes = onlineContent?.descentRoutes,
                    routeType = SkiTourRouteType.DESCENT,
                    analyticsOrigin = analyticsOrigin,
                    onRouteClicked = onRouteClicked,
                    onViewMoreRoutes = onViewMoreRoutes,
                )
            }

            val approachRoutesSection = @Composable {
                NearbyRoutesGroup(
                    routes = onlineContent?.approachRoutes,
                    routeType = SkiTourRouteType.APPROACH,
                    analyticsOrigin = analyticsOrigin,
                    onRouteClicked = onRouteClicked,
                    onViewMoreRoutes = onViewMoreRoutes,
                )
            }

            val exitRoutesSection = @Composable {
                NearbyRoutesGroup(
                    routes = onlineContent?.exitRoutes,
                    routeType = SkiTourRouteType.EXIT,
                    analyticsOrigin = analyticsOrigin,
                    onRouteClicked = onRouteClicked,
                    onViewMoreRoutes = onViewMoreRoutes,
                )
            }

            if (offlineContent.routeType == SkiTourRouteType.DESCENT) {
                // Descent routes list approach, then exit, then descent.
                approachRoutesSection()
                exitRoutesSection()
                descentRoutesSection()
            } else {
                descentRoutesSection()
                approachRoutesSection()
                exitRoutesSection()
            }

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
        }
    }
}

/**
 * Builds the Located in tab: the parent region card followed by parent zone cards, or a message
 * when there are none. The header fills its placeholder with the UNKNOWN route type's name.
 * bottomPadding becomes the column's bottom inset.
 */
@Composable
private fun RouteLocatedInSection(
    onlineContent: SkiTourRouteOnlineContent?,
    onRegionClicked: (regionId: String) -> Unit,
    onZoneClicked: (zoneId: String) -> Unit,
    bottomPadding: Dp,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing200,
                top = YellowstoneTheme.spacing.spacing200,
                end = YellowstoneTheme.spacing.spacing200,
                bottom = bottomPadding,
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.ski_tour_details_located_in_header_placeholder, stringResource(SkiTourRouteType.UNKNOWN.uiNameRes)),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3,
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            val parentRegion = onlineContent?.parentRegion
            // Missing zones become an empty list, so the checks below only need to handle
            // emptiness.
            val parentZones = onlineContent?.parentZones ?: persistentListOf()

            // When there is neither a region nor any zones, online content means the route has no
            // parents and a no-parent message is shown. Without online content, the offline
            // message is shown instead.
            if (parentRegion == null && parentZones.isEmpty()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))

                if (onlineContent != null) {
                    SimpleErrorDisplay(
                        data = SimpleErrorDisplayData(
                            icon = CoreUiR.drawable.ic_error_outline,
                            message = R.string.ski_tour_no_parent_region_or_zone_message.asStringWrapper(),
                        ),
                    )
                } else {
                    SimpleErrorDisplay(
                        data = SimpleErrorDisplayData(
                            icon = CoreUiR.drawable.ic_cloud_connection_error,
                            message = R.string.offline_cta_message.asStringWrapper()
                        )
                    )
                }

                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
            } else {
                parentRegion?.let {
                    SkiTourRegionSmallPreviewCard(
                        data = it,
                        onRegionClicked = onRegionClicked,
                    )
                }

                // The gap between region and zones is drawn only when both exist.
                if (parentRegion != null && parentZones.isNotEmpty()) {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                }

                parentZones.forEachIndexed { index, zone ->
                    SkiTourZoneSmallPreviewCard(
                        data = zone,
                        onZoneClicked = onZoneClicked,
                    )

                    // Gaps go only between zones, never after the last one. For example, a region
                    // with two zones draws region, gap, zone, gap, zone.
                    if (index < parentZones.lastIndex) {
                        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
                    }
                }
            }
        }
    }
}
