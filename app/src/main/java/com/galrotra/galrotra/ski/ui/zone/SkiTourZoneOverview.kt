/*
 * Builds the overview screen for a ski-tour zone as one scrolling LazyColumn, fed by two
 * lifecycle-aware state flows from a Hilt view model. A top-level `when` first picks a spinner, a
 * retryable error, an offline error or the full list. The list adds photos, the name, the
 * publisher, the key stats and the hazards, then calls `tabSection`, which appends a header and
 * anchored tabs for details, conditions, terrain, routes and parent region. Offline content
 * supplies the name, id, location and ATES level, while online content supplies most of the rest,
 * so several items need both. Navigation goes out through callbacks, and section views and
 * forecast link taps go to a separate analytics view model.
 */
package com.galrotra.galrotra.ski.ui.zone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.tabs.BackcountryAnchorTab
import com.galrotra.backcountry.common.ui.custom.tabs.backcountryAnchorTabs
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.ski.ui.custom.SkiTourRegionSmallPreviewCard
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.SkiTourRegionPreviewData
import com.galrotra.backcountry.ski.ui.util.toMissionCriticalStat
import com.galrotra.backcountry.ski.ui.util.toRecentSnowfallLargeStat
import com.galrotra.backcountry.ski.ui.util.toSnowDepthLargeStat
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.common.utils.round
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewGroup
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOfflineContent
import com.galrotra.galrotra.ski.ui.zone.state.SkiTourZoneOnlineContent
import com.galrotra.ui.R as UiR
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.compose.customcomposables.stats.ShortGridStats
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionWarningGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryIcon
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTilePrimaryText
import com.galrotra.backcountry.common.ui.custom.tile.BackcountryTileTemplate
import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.backcountry.ski.ui.custom.SkiTourPublisherPreview
import com.galrotra.backcountry.ski.ui.custom.tile.AtesTile
import com.galrotra.backcountry.ski.ui.custom.tile.AvalancheForecastTile
import com.galrotra.backcountry.ski.ui.custom.tile.SlopeAspectTile
import com.galrotra.backcountry.ski.ui.custom.tile.SnotelTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.AvalancheForecastTileState
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.persistentListOf

/**
 * Entry point for the zone overview. Every user action is passed to the caller through the
 * callbacks, and `onToolbarDataLoaded` is called again whenever the zone name changes.
 * `bottomPadding` reaches only the bottom edge of the last tab's content (`ZoneLocatedInSection`),
 * so the list's final content can clear whatever the caller overlays at the bottom.
 */
@Composable
fun SkiTourZoneOverview(
    onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    onAboutPublisherClicked: (publisherParams: SkiTourAboutPublisherParams) -> Unit,
    onSnotelClicked: (snotelParams: SkiTourSnotelParams) -> Unit,
    onWeatherClicked: (location: ONXPoint) -> Unit,
    onAboutAspectClicked: (aspectDirections: ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (atesLevel: AtesLevel) -> Unit,
    onRouteClicked: (routeParams: SkiTourRouteParams) -> Unit,
    onViewRoutesClicked: (zoneId: String, routeType: SkiTourRouteType) -> Unit,
    onRegionClicked: (regionId: String) -> Unit,
    bottomPadding: Dp = 0.dp
) {
    // A separate analytics view model. Its `onSectionViewed` and `onExternalLinkClicked` are
    // passed straight into the tabs, so section views and forecast link taps are reported without
    // going through the zone view model.
    val skiTourDetailsAnalyticsViewModel = hiltViewModel<SkiTourDetailsAnalyticsViewModel>()
    val viewModel = hiltViewModel<SkiTourZoneOverviewViewModel>()
    // `baseState` carries the basic-user flag, which locks photos, stats, accordions and tiles.
    // `state` carries the loading and error flags and the two content halves. Both are read
    // through delegates, so each `state.x` access reads the current value again, and the later
    // `?.let` blocks are needed because smart casts do not work through `by`.
    val baseState by viewModel.baseState.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Falls back to an empty title while the offline content or its name is null. The toolbar
    // therefore first receives an empty title, then the real name once it arrives. The effect is
    // keyed on the title, so it reruns only when the text changes, not on every recomposition.
    val toolbarTitle = state.offlineContent?.name.orEmpty()
    LaunchedEffect(toolbarTitle) {
        onToolbarDataLoaded(SkiTourDetailsToolbarData(toolbarTitle))
    }
    // Keyed on `Unit`, so `focusZone` runs once each time this composable enters composition and
    // is not repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.focusZone()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Branch order decides precedence. Loading beats error, and error beats missing online
        // content: with `isLoading = true` and `isError = true`, only the spinner shows.
        when {
            state.isLoading -> {
                ONXProgressCircle()
            }

            // A fetch failure shows the online variant of the error call-to-action, and a retry
            // asks the view model to fetch the zone again.
            state.isError -> {
                BackcountryErrorCta(
                    isOffline = false,
                    onRetry = { viewModel.retryFetchingZone() }
                )
            }

            // Not loading and no error, but still no online content, is treated as being offline.
            // The offline half alone is never shown as a partial list, and the same retry is
            // offered.
            state.onlineContent == null -> {
                BackcountryErrorCta(
                    isOffline = true,
                    onRetry = { viewModel.retryFetchingZone() }
                )
            }

            else -> {
                // The same list state is handed to `tabSection`, so the anchor tabs work on this
                // LazyColumn's scroll position rather than on a nested list.
                val listState = rememberLazyListState()

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    // The carousel is added only for a non-null, non-empty photo list. An empty
                    // list adds no item at all, so no empty viewer is shown.
                    state.onlineContent?.let { onlineContent ->
                        onlineContent.photos?.takeIf { it.isNotEmpty() }?.let { photos ->
                            item {
                                PhotoCarousel(
                                    photos = photos,
                                    baseState = baseState
                                )
                            }
                        }
                    }

                    // Basic users get one extra item at this position, after the photos and before
                    // the name.
                    if (baseState.isBasicUser) {
                        item(content = ComposableSingletonsSkiTourZoneOverviewKt.lambda_606866688)
                    }

                    // A null or blank name skips both the item below and the title. For example, a
                    // name of "   " fails `isNotBlank` and neither item is added.
                    state.offlineContent?.name?.takeIf { it.isNotBlank() }?.let { name ->
                        item(content = ComposableSingletonsSkiTourZoneOverviewKt.lambda760350337)

                        item {
                            Title(text = name)
                        }
                    }

                    // The publisher row needs three things: offline content, a non-null zone id
                    // and a publisher preview. If any one is null, the row is left out. The zone
                    // id is captured so the about-publisher action can name this zone.
                    state.offlineContent?.let { offlineContent ->
                        offlineContent.id?.let { zoneId ->
                            state.onlineContent?.publisherPreview?.let { publisherPreview ->
                                item {
                                    PublisherSection(
                                        publisherPreview = publisherPreview,
                                        onAboutPublisherClicked = onAboutPublisherClicked,
                                        zoneId = zoneId
                                    )
                                }
                            }
                        }
                    }

                    // Online content is non-null in this branch, so the stats row is always added.
                    // The basic-user flag decides whether its stats are locked.
                    state.onlineContent?.let { onlineContent ->
                        item {
                            MissionCriticalStats(
                                onlineContent = onlineContent,
                                isBasicUser = baseState.isBasicUser
                            )
                        }
                    }

                    // Hazards appear only when the text is non-null and non-blank.
                    state.onlineContent?.hazards?.takeIf { it.isNotBlank() }?.let { hazards ->
                        item {
                            HazardsSection(hazards = hazards, baseState = baseState)
                        }
                    }

                    // The tabs need both content halves and are appended as further items of this
                    // same list. The weather callback turns a location-taking callback into a
                    // no-argument one by reading the offline location, and the tap does nothing
                    // when that location is null. The route-type callback adds this zone's id
                    // before passing it up.
                    state.offlineContent?.let { offlineContent ->
                        state.onlineContent?.let { onlineContent ->
                            tabSection(
                                offlineContent = offlineContent,
                                onlineContent = onlineContent,
                                baseState = baseState,
                                lazyListState = listState,
                                nestedScrollBottomPadding = bottomPadding,
                                onSectionViewed = skiTourDetailsAnalyticsViewModel::onSectionViewed,
                                onSnotelClicked = onSnotelClicked,
                                onWeatherClicked = { offlineContent.location?.let(onWeatherClicked) },
                                onAvalancheForecastClicked = skiTourDetailsAnalyticsViewModel::onExternalLinkClicked,
                                onAboutAspectClicked = onAboutAspectClicked,
                                onAboutAtesClicked = onAboutAtesClicked,
                                onRouteClicked = onRouteClicked,
                                onViewRoutesClicked = { routeType ->
                                    onViewRoutesClicked(offlineContent.id, routeType)
                                },
                                onRegionClicked = onRegionClicked
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fills the eyebrow format string with the localized display name of the zone content type. For
 * any other content type, pass a different `uiNameRes`.
 */
@Composable
internal fun EyebrowText() {
    val text = stringResource(
        R.string.ski_tour_eyebrow_placeholder,
        stringResource(SkiTourContentType.Zone.uiNameRes)
    )
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textMetadata1
    )
}

/**
 * Uses the same horizontal padding (`spacing200`) as the other text rows, so the title lines up
 * with them.
 */
@Composable
internal fun Title(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle2
    )
}

/**
 * Builds up to three stats in a fixed order: avalanche severity, aspects, then either recent
 * snowfall or snow depth. Any stat that comes back null is dropped before the grid is drawn, so
 * the grid can show fewer than three cells.
 */
@Composable
internal fun MissionCriticalStats(
    onlineContent: SkiTourZoneOnlineContent,
    isBasicUser: Boolean,
    modifier: Modifier = Modifier
) {
    // Only the first forecast's severity is used. An empty forecast list gives a null severity,
    // which still goes to the nullable `toMissionCriticalStat` extension.
    val avalanche =
        onlineContent.avalancheForecasts.firstOrNull()?.severity.toMissionCriticalStat()
    // The aspect stat gets the basic-user flag so it can be shown as locked.
    val aspects = onlineContent.aspects.toMissionCriticalStat(isBasicUser)
    // Recent snowfall of at least one unit wins; otherwise fall back to the snow depth, if known
    val recentSnow = (onlineContent.recentSnowAccumulation
        ?.let { it.round(0) }
        ?: 0.0)
        .let { recentSnowAccumulation ->
            when {
                // Null accumulation becomes 0.0, which fails this test. In that case the
                // snow-depth branch runs, and if `snowDepth` is also null, `recentSnow` is null
                // and the stat is simply left out. Both branches format with the zone's
                // `snowfallUnits` and lock the stat for basic users.
                recentSnowAccumulation >= 1.0 -> {
                    recentSnowAccumulation.toRecentSnowfallLargeStat(
                        userUnitPreferences = onlineContent.snowfallUnits,
                        isLocked = isBasicUser
                    )
                }

                else -> {
                    onlineContent.snowDepth?.let { snowDepth ->
                        snowDepth.toSnowDepthLargeStat(
                            userUnitPreferences = onlineContent.snowfallUnits,
                            isLocked = isBasicUser
                        )
                    }
                }
            }
        }
    // `listOfNotNull` keeps the order avalanche, aspects, snow. For example, with no forecast stat
    // and no snow data, only the aspect stat remains.
    val missionCriticalStats =
        listOfNotNull(avalanche, aspects, recentSnow).toImmutableList()
    // The column count of 3 equals the most stats this list can hold, so a full set fits in one
    // row.
    ShortGridStats(
        missionCriticalStats,
        3,
        modifier = modifier
    )
}

/**
 * Not a composable: it adds items to the enclosing LazyColumn while that list is built. It adds a
 * header item, then the anchor tabs, whose content items share the caller's list state. The
 * details tab appears only when at least one accordion has text, and the other four tabs are
 * always present.
 */
@Suppress("FunctionName")
private fun LazyListScope.tabSection(
    offlineContent: SkiTourZoneOfflineContent,
    onlineContent: SkiTourZoneOnlineContent,
    baseState: BaseSkiTourDetailsChildState,
    lazyListState: LazyListState,
    nestedScrollBottomPadding: Dp,
    onSectionViewed: (sectionTabDelegateId: String) -> Unit,
    onSnotelClicked: (snotelParams: SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (forecastUrl: String) -> Unit,
    onAboutAspectClicked: (aspectDirections: ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (atesLevel: AtesLevel) -> Unit,
    onRouteClicked: (routeParams: SkiTourRouteParams) -> Unit,
    onViewRoutesClicked: (routeType: SkiTourRouteType) -> Unit,
    onRegionClicked: (regionId: String) -> Unit,
) {
    // The header is its own item, so it sits above the first tab's content and scrolls with the
    // list.
    item {
        BackcountryAnchorTabsHeader()
    }

    // Accordions are collected in a fixed order: Description, Need to know, Getting there, Exit
    // directions. Null or blank texts are skipped, and only Description is marked initially
    // expanded here. An empty result becomes null through `takeIf`, which removes the Details tab
    // below. For example, if only `gettingThere` is set, the list holds one accordion.
    val immutableAccordions = listOfNotNull(
        onlineContent.description?.takeIf { it.isNotBlank() }
            ?.let { descriptionTxt ->
                BackcountryAccordionItem.Description(
                    text = descriptionTxt,
                    initiallyExpanded = true
                )
            },
        onlineContent.needToKnow?.takeIf { it.isNotBlank() }?.let { needToKnowTxt ->
            BackcountryAccordionItem.NeedToKnow(text = needToKnowTxt)
        },
        onlineContent.gettingThere?.takeIf { it.isNotBlank() }?.let { gettingThereTxt ->
            BackcountryAccordionItem.GettingThere(text = gettingThereTxt)
        },
        onlineContent.exitDirections?.takeIf { it.isNotBlank() }?.let { exitsDirectionsTxt ->
            BackcountryAccordionItem.ExitDirections(
                text = exitsDirectionsTxt,
                contentType = SkiTourContentType.Zone.uiNameRes.asStringWrapper()
            )
        }
    )
        .map(BackcountryAccordionItem::toONXAccordionData)
        .toImmutableList()
        .takeIf { it.isNotEmpty() }

    // `listOfNotNull` drops only the optional Details tab. The tab order here sets the anchor
    // order, and `onSectionViewed` lets the tab component report which section the user reached.
    backcountryAnchorTabs(
        tabs = listOfNotNull(
            immutableAccordions?.let { accordions ->
                BackcountryAnchorTab(label = R.string.anchor_tab_details) {
                    // For basic users the accordions are shown but interaction with them is
                    // disabled.
                    DetailsSection(
                        accordions = accordions,
                        isScreenLocked = baseState.isBasicUser
                    )
                }
            },
            BackcountryAnchorTab(label = R.string.anchor_tab_conditions) {
                // Receives the no-argument weather callback, which already knows the zone
                // location.
                SnowConditionsSection(
                    onlineContent = onlineContent,
                    isBasicUser = baseState.isBasicUser,
                    onSnotelClicked = onSnotelClicked,
                    onWeatherClicked = onWeatherClicked,
                    onAvalancheForecastClicked = onAvalancheForecastClicked
                )
            },
            BackcountryAnchorTab(label = R.string.anchor_tab_terrain) {
                // Needs both content halves: aspects come from online content and the ATES level
                // from offline content.
                TerrainSection(
                    offlineContent = offlineContent,
                    onlineContent = onlineContent,
                    isBasicUser = baseState.isBasicUser,
                    onAboutAspectClicked = onAboutAspectClicked,
                    onAboutAtesClicked = onAboutAtesClicked
                )
            },
            BackcountryAnchorTab(label = R.string.anchor_tab_in_this_zone) {
                InThisZoneSection(
                    onlineContent = onlineContent,
                    onRouteClicked = onRouteClicked,
                    onViewRoutesClicked = onViewRoutesClicked
                )
            },
            BackcountryAnchorTab(label = R.string.anchor_tab_located_in) {
                // The last tab, so it alone receives the caller's bottom padding.
                ZoneLocatedInSection(
                    parentRegion = onlineContent.parentRegion,
                    onRegionClicked = onRegionClicked,
                    nestedScrollBottomPadding = nestedScrollBottomPadding
                )
            }
        ).toImmutableList(),
        lazyListState = lazyListState,
        onSectionViewed = onSectionViewed
    )
}

/**
 * Draws the accordion group on the secondary background. `forceAutoLinkify` is set so links in the
 * texts are made tappable, and `isScreenLocked` blocks interaction for basic users.
 */
@Composable
private fun DetailsSection(
    accordions: ImmutableList<ONXAccordionData>,
    isScreenLocked: Boolean
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            BackcountryAccordionGroup(
                accordions = accordions,
                modifier = Modifier.padding(
                    start = YellowstoneTheme.spacing.spacing200,
                    top = YellowstoneTheme.spacing.spacing300,
                    end = YellowstoneTheme.spacing.spacing200
                ),
                forceAutoLinkify = true,
                isInteractionDisabled = isScreenLocked
            )
        }
    }
}

/**
 * A header above one horizontal row holding the forecast tiles, then the snotel tiles, then a
 * single weather tile. The order in this row follows the order of these `items` calls.
 */
@Composable
private fun SnowConditionsSection(
    onlineContent: SkiTourZoneOnlineContent,
    isBasicUser: Boolean,
    onSnotelClicked: (snotelParams: SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (forecastUrl: String) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
            Text(
                text = stringResource(R.string.ski_tour_details_snow_conditions_header),
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
            LazyRow(
                contentPadding = PaddingValues(
                    horizontal = YellowstoneTheme.spacing.spacing200
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = YellowstoneTheme.spacing.spacing150
                )
            ) {
                // One tile per forecast, in list order, looked up by index. An empty list
                // contributes no tiles.
                items(count = onlineContent.avalancheForecasts.size) { index ->
                    val item = onlineContent.avalancheForecasts[index]
                    AvalancheForecastItem(
                        item = item, onAvalancheForecastClicked = onAvalancheForecastClicked
                    )
                }
                // One tile per snotel. `isBasicUser` goes into the tile state so the tile can be
                // shown locked.
                items(count = onlineContent.snotels.size) { index ->
                    val snotelPreviewData = onlineContent.snotels[index]
                    SnotelItem(
                        item = snotelPreviewData,
                        isBasicUser = isBasicUser,
                        onSnotelClicked = onSnotelClicked
                    )
                }
                // The weather tile is always appended, so the row is never empty even when there
                // are no forecasts and no snotels.
                item {
                    WeatherItem(onWeatherClicked = onWeatherClicked)
                }
            }
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * A header above a horizontal row holding the aspect tile, which is always present, and an ATES
 * tile added only when the offline content has an ATES level.
 */
@Composable
private fun TerrainSection(
    offlineContent: SkiTourZoneOfflineContent,
    onlineContent: SkiTourZoneOnlineContent,
    isBasicUser: Boolean,
    onAboutAspectClicked: (aspectDirections: ImmutableList<SlopeAspectCompassDirection>) -> Unit,
    onAboutAtesClicked: (atesLevel: AtesLevel) -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
            Text(
                text = stringResource(R.string.ski_tour_details_terrain_header),
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
            LazyRow(
                contentPadding = PaddingValues(
                    horizontal = YellowstoneTheme.spacing.spacing200
                ),
                horizontalArrangement = Arrangement.spacedBy(
                    space = YellowstoneTheme.spacing.spacing150
                )
            ) {
                item {
                    TerrainItem(
                        onlineContent = onlineContent,
                        isBasicUser = isBasicUser,
                        onAboutAspectClicked = onAboutAspectClicked
                    )
                }
                // A null ATES level leaves the row with just the aspect tile.
                offlineContent.atesLevel?.let { atesLevel ->
                    item {
                        AtesItem(
                            atesLevel = atesLevel,
                            isBasicUser = isBasicUser,
                            onAboutAtesClicked = onAboutAtesClicked
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * Shows up to three route groups in the order descent, approach, exit, each only when its list is
 * non-empty. Each group wraps the tapped ids into `SkiTourRouteParams` and reports its own route
 * type when the user asks for more. If all three lists are empty, only the header and the closing
 * spacer remain.
 */
@Composable
private fun InThisZoneSection(
    onlineContent: SkiTourZoneOnlineContent,
    onRouteClicked: (routeParams: SkiTourRouteParams) -> Unit,
    onViewRoutesClicked: (routeType: SkiTourRouteType) -> Unit,
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary
    ) {
        Column(
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
            Text(
                text = stringResource(
                    R.string.ski_tour_details_in_this_header_placeholder,
                    stringResource(SkiTourContentType.Zone.uiNameRes)
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )

            // All three groups use the same favorite origin, so a favorite added from any of them
            // is tagged as coming from a guidebook zone.
            val analyticsOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.GUIDEBOOK_ZONE

            // The spacers before and after each group are added only along with the group, so a
            // missing group leaves no gap.
            if (onlineContent.descentRoutes.isNotEmpty()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
                // showViewMore decides whether the group offers a view-all action. That action
                // passes the group's own route type back to the screen.
                SkiTourRouteSmallPreviewGroup(
                    routeList = onlineContent.descentRoutes,
                    routeType = SkiTourRouteType.DESCENT,
                    showViewMore = onlineContent.moreDescentsAvailable,
                    favoriteOrigin = analyticsOrigin,
                    modifier = Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25
                    ),
                    onRouteClicked = { kgId, routeId ->
                        onRouteClicked(
                            SkiTourRouteParams(
                                kgId,
                                routeId
                            )
                        )
                    },
                    onViewMore = { onViewRoutesClicked(SkiTourRouteType.DESCENT) }
                )
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            }
            // Same pattern as the descent group. `moreApproachesAvailable` decides whether the
            // group shows a way to open the full approach list.
            if (onlineContent.approachRoutes.isNotEmpty()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
                SkiTourRouteSmallPreviewGroup(
                    routeList = onlineContent.approachRoutes,
                    routeType = SkiTourRouteType.APPROACH,
                    showViewMore = onlineContent.moreApproachesAvailable,
                    favoriteOrigin = analyticsOrigin,
                    modifier = Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25
                    ),
                    onRouteClicked = { kgId, routeId ->
                        onRouteClicked(
                            SkiTourRouteParams(
                                kgId,
                                routeId
                            )
                        )
                    },
                    onViewMore = { onViewRoutesClicked(SkiTourRouteType.APPROACH) }
                )
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            }
            // Same pattern again, with an explicit zero bottom padding on the exit group.
            if (onlineContent.exitRoutes.isNotEmpty()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))
                SkiTourRouteSmallPreviewGroup(
                    routeList = onlineContent.exitRoutes,
                    routeType = SkiTourRouteType.EXIT,
                    showViewMore = onlineContent.moreExitsAvailable,
                    favoriteOrigin = analyticsOrigin,
                    modifier = Modifier.padding(
                        top = YellowstoneTheme.spacing.spacing100 + YellowstoneTheme.spacing.spacing25,
                        bottom = 0.dp,
                    ),
                    onRouteClicked = { kgId, routeId ->
                        onRouteClicked(
                            SkiTourRouteParams(
                                kgId,
                                routeId
                            )
                        )
                    },
                    onViewMore = { onViewRoutesClicked(SkiTourRouteType.EXIT) }
                )
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
            }
            // Always added, so the section ends with a bottom gap even when no group is shown.
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing100))
        }
    }
}

/**
 * The parent region card, or an error message when the zone has none. `nestedScrollBottomPadding`
 * is applied as the column's bottom padding, so this last tab can scroll clear of the caller's
 * bottom overlay.
 */
@Composable
private fun ZoneLocatedInSection(
    parentRegion: SkiTourRegionPreviewData?,
    onRegionClicked: (regionId: String) -> Unit,
    nestedScrollBottomPadding: Dp
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary
    ) {
        Column(
            modifier = Modifier.padding(
                start = YellowstoneTheme.spacing.spacing200,
                top = YellowstoneTheme.spacing.spacing200,
                end = YellowstoneTheme.spacing.spacing200,
                bottom = nestedScrollBottomPadding
            ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(
                    R.string.ski_tour_details_located_in_header_placeholder,
                    stringResource(SkiTourContentType.Zone.uiNameRes)
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing200))

            // A null parent region shows an error icon and message between two large spacers
            // instead of the card. A non-null region shows the card, which passes the region id to
            // `onRegionClicked`.
            when (parentRegion) {
                null -> {
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
                    SimpleErrorDisplay(
                        data = SimpleErrorDisplayData(
                            icon = UiR.drawable.ic_error_outline,
                            message = R.string.ski_tour_no_parent_region_message.asStringWrapper()
                        )
                    )
                    Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing400))
                }

                else -> {
                    SkiTourRegionSmallPreviewCard(
                        data = parentRegion,
                        onRegionClicked = onRegionClicked
                    )
                }
            }
        }
    }
}

/**
 * Heading placed above the anchor tabs, with the zone type's display name filled into the format
 * string.
 */
@Composable
private fun BackcountryAnchorTabsHeader() {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    Text(
        text = stringResource(R.string.ski_tour_details_about_header_placeholder, stringResource(SkiTourContentType.Zone.uiNameRes)),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle3
    )
}

/**
 * Passes the basic-user flag so the viewer can restrict photos. The origin tag tells the viewer it
 * was opened from a ski-tour zone card.
 */
@Composable
private fun PhotoCarousel(photos: ImmutableList<BCPhoto>, baseState: BaseSkiTourDetailsChildState) {
    BackcountryInlinePhotoViewer(photos = photos, isBasicUser = baseState.isBasicUser, origin = PhotoViewerOrigin.SKI_TOUR_ZONE_CARD)
}


/**
 * Draws the publisher preview after a small gap. A tap builds the about-publisher params from the
 * zone id, the Zone content type and the publisher's name.
 */
@Composable
private fun PublisherSection(
    publisherPreview: SkiTourPublisherPreviewData,
    onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    zoneId: String,
) {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
    SkiTourPublisherPreview(
        publisherPreview,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        onClick = { onAboutPublisherClicked(SkiTourAboutPublisherParams(zoneId, SkiTourContentType.Zone, publisherPreview.name)) }
    )
}

/**
 * The hazards text is wrapped as the only entry of a warning accordion group, and the basic-user
 * flag is passed on so the group can be locked.
 */
@Composable
private fun HazardsSection(hazards: String, baseState: BaseSkiTourDetailsChildState) {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    BackcountryAccordionWarningGroup(
        accordions = persistentListOf(BackcountryAccordionItem.Hazards(hazards).toONXAccordionData()),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        isBasicUser = baseState.isBasicUser
    )
}

/**
 * Always uses the data state, because this row is built only from loaded forecasts. The tile
 * passes the forecast URL to the callback, which in this screen is the analytics link-click
 * handler.
 */
@Composable
private fun AvalancheForecastItem(item: AvalancheForecastData, onAvalancheForecastClicked: (forecastUrl: String) -> Unit) {
    AvalancheForecastTile(
        avalancheForecastState = AvalancheForecastTileState.ShowData(item),
        onViewAvalancheInfoClicked = onAvalancheForecastClicked
    )
}

/**
 * The tile state carries the basic-user flag, and the click handler is built by
 * `snotelClickHandler` from the callback and this item.
 */
@Composable
private fun SnotelItem(item: SnotelPreviewData, isBasicUser: Boolean, onSnotelClicked: (SkiTourSnotelParams) -> Unit) {
    SnotelTile(state = SnotelTileState.ShowData(item, isBasicUser), onClick = snotelClickHandler(onSnotelClicked, item))
}

/**
 * Takes no location, because the caller has already bound the zone location into
 * `onWeatherClicked`.
 */
@Composable
private fun WeatherItem(onWeatherClicked: () -> Unit) {
    WeatherTile(onWeatherClicked = onWeatherClicked)
}

/** The zone's slopes: their aspects; a tap explains aspects. */
@Composable
private fun TerrainItem(
    onlineContent: SkiTourZoneOnlineContent,
    isBasicUser: Boolean,
    onAboutAspectClicked: (aspectDirections: ImmutableList<SlopeAspectCompassDirection>) -> Unit
) = SlopeAspectTile(onlineContent.aspects, isBasicUser, onAboutAspectClicked)

/** The zone's ATES class; a tap explains the scale. */
@Composable
private fun AtesItem(atesLevel: AtesLevel, isBasicUser: Boolean, onAboutAtesClicked: (atesLevel: AtesLevel) -> Unit) =
    AtesTile(atesLevel, isBasicUser, onAboutAtesClicked)
