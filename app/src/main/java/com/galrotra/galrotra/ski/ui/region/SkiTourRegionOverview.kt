/*
 * Renders the detail screen for a ski tour region as one scrolling lazy list.
 * SkiTourRegionOverview gets two Hilt view models and collects their state flows with lifecycle
 * awareness. It then shows a progress circle, an error call to action or the content list. The
 * list is built top to bottom from photos, an upsell banner, a title, the publisher, headline
 * stats and hazards. tabSection then appends anchor tabs whose bodies are the details accordions,
 * the horizontal conditions row and the zone list. The caller's callbacks pass through either
 * unchanged or wrapped. Analytics events go to the separate analytics view model, and the
 * basic-user flag from baseState is passed down to almost every child.
 */
package com.galrotra.galrotra.ski.ui.region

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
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
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.BackcountryTextChevronButton
import com.galrotra.backcountry.common.ui.custom.tabs.BackcountryAnchorTab
import com.galrotra.backcountry.common.ui.custom.tabs.backcountryAnchorTabs
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.custom.SkiTourZoneLargePreviewCard
import com.galrotra.backcountry.ski.ui.model.SkiTourZonePreviewData
import com.galrotra.backcountry.ski.ui.util.toMissionCriticalStat
import com.galrotra.backcountry.ski.ui.util.toRecentSnowfallLargeStat
import com.galrotra.backcountry.ski.ui.util.toSnowDepthLargeStat
import com.galrotra.galrotra.common.asStringWrapper
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.utils.round
import com.galrotra.galrotra.common.wrap
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourDetailsToolbarData
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.galrotra.ski.ui.region.state.SkiTourRegionOnlineContent
import com.galrotra.ui.compose.customcomposables.ONXAccordionData
import com.galrotra.ui.compose.customcomposables.SimpleErrorDisplay
import com.galrotra.ui.compose.customcomposables.stats.ShortGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.ui.utils.SimpleErrorDisplayData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionWarningGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryInlinePhotoViewer
import com.galrotra.backcountry.common.ui.custom.tile.WeatherTile
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.backcountry.ski.ui.custom.SkiTourPublisherPreview
import com.galrotra.backcountry.ski.ui.custom.tile.AvalancheForecastTile
import com.galrotra.backcountry.ski.ui.custom.tile.SnotelTile
import com.galrotra.backcountry.ski.ui.custom.tile.state.AvalancheForecastTileState
import com.galrotra.backcountry.ski.ui.custom.tile.state.SnotelTileState
import com.galrotra.backcountry.ski.ui.model.AvalancheForecastData
import com.galrotra.backcountry.ski.ui.model.SkiTourPublisherPreviewData
import com.galrotra.backcountry.ski.ui.model.SnotelPreviewData
import com.galrotra.ui.analytics.PhotoViewerOrigin
import com.galrotra.ui.compose.customcomposables.BCPhoto
import kotlinx.collections.immutable.persistentListOf
import androidx.annotation.StringRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Entry composable for the region screen. It reads offline content (name, id, location) and online
 * content (photos, stats, tab data) from viewModel.state, and the user tier from
 * viewModel.baseState. The order of the branches matters. Loading wins over showError, and
 * showError wins over missing online content, so a failed fetch shows the online error even when
 * onlineContent is null. The offline variant appears only when the screen is neither loading nor
 * in error and onlineContent is null. Both error variants retry through retryFetchingRegion.
 */
@Composable
internal fun SkiTourRegionOverview(
    onToolbarDataLoaded: (SkiTourDetailsToolbarData) -> Unit,
    onAboutPublisherClicked: (SkiTourAboutPublisherParams) -> Unit,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: (weatherForecastCenterPoint: ONXPoint?) -> Unit,
    onZoneClicked: (regionId: String) -> Unit,
    onViewZonesClicked: () -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    val analyticsViewModel: SkiTourDetailsAnalyticsViewModel = hiltViewModel()
    val viewModel: SkiTourRegionOverviewViewModel = hiltViewModel()
    // baseState and state are separate flows on the same view model. collectAsStateWithLifecycle
    // collects them only while the lifecycle is at least STARTED, so values emitted while the
    // screen is stopped are not collected until it starts again.
    val baseState by viewModel.baseState.collectAsStateWithLifecycle()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Update toolbar with the region name
    val regionName = state.offlineContent?.name ?: ""
    // Keyed on regionName, so the toolbar callback runs again each time the name changes. While
    // offline content is still absent, the toolbar first receives an empty title and later
    // receives the real name.
    LaunchedEffect(regionName) {
        onToolbarDataLoaded(
            SkiTourDetailsToolbarData(title = regionName)
        )
    }
    // Keyed on Unit, so focusRegion runs once each time this composable enters composition and not
    // on ordinary recompositions.
    LaunchedEffect(Unit) {
        viewModel.focusRegion()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        if (state.isLoading) {
            ONXProgressCircle()
        } else if (state.showError) {
            BackcountryErrorCta(isOffline = false, onRetry = viewModel::retryFetchingRegion)
        } else if (state.onlineContent == null) {
            BackcountryErrorCta(isOffline = true, onRetry = viewModel::retryFetchingRegion)
        } else {
            // The list state is remembered here so the same instance drives the LazyColumn and is
            // handed to the anchor tabs in tabSection, letting both work on one scroll position.
            val listState = rememberLazyListState()

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                // A null photo list and an empty one both skip the carousel entirely, so no empty
                // item is added.
                state.onlineContent?.photos?.let {
                    if (it.isNotEmpty()) {
                        item { PhotoCarousel(it, baseState) }
                    }
                }

                // Only basic users get the upsell banner item; other users never see it.
                if (baseState.isBasicUser) {
                    item {
                        ProFeatureBanner()
                    }
                }

                // The eyebrow and the title are two separate items but share one condition: a null
                // or blank name removes both together.
                state.offlineContent?.name?.takeIf { it.isNotBlank() }?.let {
                    item {
                        EyebrowText()
                    }
                    item { Title(it) }
                }

                // The publisher row needs both values: the offline id becomes kgId in the click
                // params, and the online preview supplies the displayed data. If either is
                // missing, the row is skipped.
                val offlineRegionId = state.offlineContent?.id
                val publisherPreviewData = state.onlineContent?.publisherPreview
                if (offlineRegionId != null && publisherPreviewData != null) {
                    item {
                        PublisherPreviewSection(
                            data = publisherPreviewData,
                            onAboutPublisher = onAboutPublisherClicked,
                            offlineRegionId = offlineRegionId
                        )
                    }
                }

                // state is a delegated property, so the outer null check cannot smart-cast
                // onlineContent. The ?.let re-reads it to get a non-null value for the stats.
                state.onlineContent?.let { content ->
                    item { MissionCriticalStats(content, baseState.isBasicUser) }
                }

                // Hazards section (if available)
                state.onlineContent?.hazards?.takeIf { it.isNotBlank() }?.let {
                    item { HazardsSection(it, baseState) }
                }

                // tabSection is an extension on LazyListScope, so its items are added to this same
                // list after the hazards. The weather lambda reads state.offlineContent?.location
                // when tapped, and the location may still be null. The avalanche lambda only
                // forwards the forecast URL to analytics; the screen's caller receives no
                // avalanche callback.
                state.onlineContent?.let { content ->
                    tabSection(
                        onlineContent = content,
                        baseState = baseState,
                        lazyListState = listState,
                        bottomPadding = bottomPadding,
                        onSectionViewed = { sectionName ->
                            analyticsViewModel.onSectionViewed(sectionName)
                        },
                        onSnotelClicked = onSnotelClicked,
                        onWeatherClicked = {
                            onWeatherClicked(state.offlineContent?.location)
                        },
                        onAvalancheForecastClicked = { forecastUrl ->
                            analyticsViewModel.onExternalLinkClicked(forecastUrl)
                        },
                        onZoneClicked = onZoneClicked,
                        onViewZonesClicked = onViewZonesClicked,
                    )
                }
            }
        }
    }

}

/**
 * Fills the eyebrow placeholder string with the localized name of the Region content type, so the
 * label follows the app's resource for that type.
 */
@Composable
private fun EyebrowText() {
    Text(
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        text = stringResource(
            R.string.ski_tour_eyebrow_placeholder,
            stringResource(SkiTourContentType.Region.uiNameRes)
        ),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textMetadata1
    )
}

/**
 * Internal so other ski tour screens can reuse it. The horizontal spacing200 padding lines the
 * title up with the other rows of the list.
 */
@Composable
internal fun Title(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = YellowstoneTheme.typography.textTitle2
    )
}

/**
 * Builds up to three headline stats; listOfNotNull drops any that resolve to null, so between zero
 * and three reach the grid. The first stat takes the severity of the first avalanche forecast.
 * With no forecasts, ?.severity yields null, and the nullable-receiver extension is still called
 * with it. The zone stat appears only when zoneCount is non-null and is formatted through
 * formatNumber.
 */
@Composable
internal fun MissionCriticalStats(
    onlineContent: SkiTourRegionOnlineContent,
    isBasicUser: Boolean,
    modifier: Modifier = Modifier,
) {
    val stats = listOfNotNull(
        onlineContent.avalancheForecasts.firstOrNull()?.severity.toMissionCriticalStat(),
        onlineContent.zoneCount?.let { zones ->
            GridStatData.LargeShortGridStat(
                label = R.string.ski_tour_details_zone_count_stat.asStringWrapper(),
                icon = R.drawable.ic_ski_tour_approach,
                statValue = zones.formatNumber().wrap(),
            )
        },
        (onlineContent.recentSnowAccumulation?.round(0) ?: 0.0).let { depth ->
            if (depth >= 1.0) {
                depth.toRecentSnowfallLargeStat(onlineContent.snowfallUnits, isBasicUser)
            } else {
                onlineContent.snowDepth?.toSnowDepthLargeStat(onlineContent.snowfallUnits, isBasicUser)
            }
        },
    )
    ShortGridStats(
        stats.toImmutableList(),
        3,
        modifier = modifier,
    )
}

/**
 * Adds the section heading and then the anchor tabs to the caller's list. The Details tab exists
 * only when at least one accordion survives the blank checks. Conditions and In this region are
 * always present, so the tab bar has two or three tabs.
 */
private fun LazyListScope.tabSection(
    onlineContent: SkiTourRegionOnlineContent,
    baseState: BaseSkiTourDetailsChildState,
    lazyListState: LazyListState,
    bottomPadding: Dp,
    onSectionViewed: (sectionName: String) -> Unit,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (forecastUrl: String) -> Unit,
    onZoneClicked: (regionId: String) -> Unit,
    onViewZonesClicked: () -> Unit,
) {
    item { SectionTitle(titleResource = SkiTourContentType.Region.uiNameRes, subtitle = false) }

    // Each text field becomes an accordion only when it is non-null and not blank. The order of
    // the arguments fixes the order of the accordions. Every item is converted to ONXAccordionData
    // and frozen as an immutable list before it is handed to a tab.
    val accordionData = listOfNotNull(
        onlineContent.description?.takeIf { it.isNotBlank() }?.let {
            BackcountryAccordionItem.Description(it, true)
        },
        onlineContent.needToKnow?.takeIf { it.isNotBlank() }?.let {
            BackcountryAccordionItem.NeedToKnow(text = it)
        },
        onlineContent.gettingThere?.takeIf { it.isNotBlank() }?.let {
            BackcountryAccordionItem.GettingThere(text = it)
        },
        onlineContent.exitDirections?.takeIf { it.isNotBlank() }?.let {
            BackcountryAccordionItem.ExitDirections(
                text = it,
                contentType = SkiTourContentType.Region.uiNameRes.asStringWrapper()
            )
        }
    ).map { it.toONXAccordionData() }.toImmutableList()

    // The tabs receive the shared list state and the section-viewed callback, which the screen
    // routes to analyticsViewModel.onSectionViewed.
    backcountryAnchorTabs(
        tabs = listOfNotNull(
            accordionData.takeIf { it.isNotEmpty() }?.let { accordionData ->
                BackcountryAnchorTab(R.string.anchor_tab_details) {
                    DetailsSection(
                        accordions = accordionData,
                        isBasicUser = baseState.isBasicUser
                    )
                }
            },
            BackcountryAnchorTab(R.string.anchor_tab_conditions) {
                SnowConditionsSection(
                    onlineContent = onlineContent,
                    isBasicUser = baseState.isBasicUser,
                    onSnotelClicked = onSnotelClicked,
                    onWeatherClicked = onWeatherClicked,
                    onAvalancheForecastClicked = onAvalancheForecastClicked,
                )
            },
            BackcountryAnchorTab(R.string.anchor_tab_in_this_region) {
                InThisRegionSection(
                    zonePreviews = onlineContent.zonePreviews,
                    showViewZonesButton = onlineContent.moreZonesAvailable,
                    bottomPadding = bottomPadding,
                    onZoneClicked = onZoneClicked,
                    onViewZonesClicked = onViewZonesClicked,
                )
            },
        ).toImmutableList(),
        lazyListState = lazyListState,
        onSectionViewed = onSectionViewed,
    )

}

/**
 * Wraps the accordion group in a full-width secondary-background surface. Padding is set only at
 * start, top and end, so the group's bottom edge has no inset.
 */
@Composable
private fun DetailsSection(
    accordions: ImmutableList<ONXAccordionData>,
    isBasicUser: Boolean,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        BackcountryAccordionGroup(
            accordions = accordions,
            modifier = Modifier
                .padding(
                    start = YellowstoneTheme.spacing.spacing200,
                    top = YellowstoneTheme.spacing.spacing300,
                    end = YellowstoneTheme.spacing.spacing200
                ),
            singleExpanded = true,
            isBasicUser = isBasicUser,
        )
    }
}

/**
 * A conditions block: a heading, then one horizontal row of tiles. The row holds every avalanche
 * forecast, then every snotel, then exactly one weather tile, always last. For example, two
 * forecasts and one snotel give four tiles. With no forecasts or snotels, only the weather tile
 * remains.
 */
@Composable
private fun SnowConditionsSection(
    onlineContent: SkiTourRegionOnlineContent,
    isBasicUser: Boolean,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
    onWeatherClicked: () -> Unit,
    onAvalancheForecastClicked: (forecastUrl: String) -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing400))
            Text(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                text = stringResource(R.string.ski_tour_details_snow_conditions_header),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))

            // The content padding insets the first and last tiles from the screen edges while
            // still letting tiles scroll under those edges. spacedBy puts a fixed gap only between
            // tiles.
            LazyRow(
                contentPadding = PaddingValues(horizontal = YellowstoneTheme.spacing.spacing200),
                horizontalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
            ) {

                items(onlineContent.avalancheForecasts) { item ->
                    AvalancheForecastCard(
                        data = item,
                        onAvalancheForecastClicked = onAvalancheForecastClicked,
                    )
                }

                items(onlineContent.snotels) { item ->
                    SnotelCard(
                        snotelData = item,
                        isBasicUser = isBasicUser,
                        onSnotelClicked = onSnotelClicked,
                    )
                }

                item {
                    WeatherCard(onWeatherClicked = onWeatherClicked)
                }

            }

            Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
        }
    }
}

/**
 * The last tab body, and therefore the end of the list. The caller's bottomPadding is applied only
 * here, to this column, so the final zone card or button is spaced by that amount from the list's
 * end. Zone cards are laid out in a plain Column loop, so all of them are composed at once rather
 * than lazily.
 */
@Composable
private fun InThisRegionSection(
    zonePreviews: ImmutableList<SkiTourZonePreviewData>,
    showViewZonesButton: Boolean,
    bottomPadding: Dp,
    onZoneClicked: (regionId: String) -> Unit,
    onViewZonesClicked: () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        color = YellowstoneTheme.colors.backgroundSecondary,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YellowstoneTheme.spacing.spacing200,
                    top = YellowstoneTheme.spacing.spacing200,
                    end = YellowstoneTheme.spacing.spacing200,
                    bottom = bottomPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(
                    R.string.ski_tour_details_in_this_header_placeholder,
                    stringResource(SkiTourContentType.Region.uiNameRes)
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle3
            )
            if (zonePreviews.isNotEmpty()) {
                // The vertical gaps here add two theme spacing tokens together rather than using
                // one token.
                Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300 + YellowstoneTheme.spacing.spacing25))

                Text(
                    text = stringResource(R.string.ski_tour_details_ski_tour_zones_header),
                    color = YellowstoneTheme.colors.textTertiary,
                    style = YellowstoneTheme.typography.textSubtitle3,
                )
                Spacer(Modifier.size(YellowstoneTheme.spacing.spacing150 + YellowstoneTheme.spacing.spacing25))

                // The loop goes by index so a spacer can be placed only between cards. Three zones
                // give three cards and two spacers, with no gap after the last card.
                for (index in zonePreviews.indices) {
                    val item = zonePreviews[index]
                    SkiTourZoneLargePreviewCard(
                        data = item,
                        onZoneClicked = onZoneClicked,
                    )
                    if (index < zonePreviews.lastIndex) {
                        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing150))
                    }
                }

                // The view-more button sits inside the non-empty branch. When there are no zone
                // previews, it is hidden even if moreZonesAvailable is true.
                if (showViewZonesButton) {
                    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))

                    BackcountryTextChevronButton(
                        stringResource(R.string.ski_tour_details_view_more_zones_button),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        onClick = onViewZonesClicked
                    )
                }
            } else {
                Spacer(Modifier.size(YellowstoneTheme.spacing.spacing400))
                // With no zone previews, a generic error display with the error CTA message
                // replaces the zone list, padded and centered between equal spacing400 gaps.
                SimpleErrorDisplay(data = SimpleErrorDisplayData(
                    icon = com.galrotra.ui.R.drawable.ic_error_outline,
                    message = R.string.error_cta_message.asStringWrapper(),
                ), modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                    .align(Alignment.CenterHorizontally))
                Spacer(Modifier.size(YellowstoneTheme.spacing.spacing400))
            }
        }
    }
}

/**
 * Passes the user tier and a fixed region-card origin to the shared inline photo viewer, so
 * analytics and any gating there see this screen as the source.
 */
@Composable
private fun PhotoCarousel(photos: ImmutableList<BCPhoto>, baseState: BaseSkiTourDetailsChildState) {
    BackcountryInlinePhotoViewer(
        photos = photos,
        isBasicUser = baseState.isBasicUser,
        origin = PhotoViewerOrigin.SKI_TOUR_REGION_CARD
    )
}

/**
 * Emits a spacer and the banner into one list item. The banner is tagged with the region-card
 * analytics origin and the region-details feature name string.
 */
@Composable
private fun ProFeatureBanner() {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing200))
    BackcountryUpsellBanner(
        BackcountryAnalyticsOrigin.SKI_TOUR_REGION_CARD,
        Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        R.string.upsell_feature_name_region_details,
    )
}

/**
 * The tap builds the about-publisher params from the offline region id (as kgId), the Region
 * content type and the publisher name held in the preview data.
 */
@Composable
private fun PublisherPreviewSection(
    data: SkiTourPublisherPreviewData,
    onAboutPublisher: (SkiTourAboutPublisherParams) -> Unit,
    offlineRegionId: String,
) {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing50))
    SkiTourPublisherPreview(
        data,
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        onClick = {
            onAboutPublisher(
                SkiTourAboutPublisherParams(
                    kgId = offlineRegionId,
                    contentType = SkiTourContentType.Region,
                    publisherName = data.name
                )
            )
        }
    )
}

/**
 * Wraps the single hazards text in a one-element persistent list, because the warning group takes
 * an immutable list of accordions.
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
 * The heading over the tabs: "About this" and the content type, smaller when [subtitle].
 */
@Composable
private fun SectionTitle(@StringRes titleResource: Int, subtitle: Boolean) {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    Text(
        text = stringResource(R.string.ski_tour_details_about_header_placeholder, stringResource(titleResource)),
        modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
        color = YellowstoneTheme.colors.textPrimary,
        style = if (subtitle) YellowstoneTheme.typography.textSubtitle3 else YellowstoneTheme.typography.textTitle3
    )
}

/**
 * Always wraps the data in the ShowData state, since this card is built only from forecasts
 * already present in the online content. The URL passed to the click callback comes from the tile.
 */
@Composable
private fun AvalancheForecastCard(
    data: AvalancheForecastData,
    onAvalancheForecastClicked: (forecastUrl: String) -> Unit,
) {
    AvalancheForecastTile(
        avalancheForecastState = AvalancheForecastTileState.ShowData(data),
        onViewAvalancheInfoClicked = onAvalancheForecastClicked
    )
}

/**
 * The tap builds snotel params from the station id and name in the preview data. The tile itself
 * gets the user tier through its state.
 */
@Composable
private fun SnotelCard(
    snotelData: SnotelPreviewData,
    isBasicUser: Boolean,
    onSnotelClicked: (SkiTourSnotelParams) -> Unit,
) {
    SnotelTile(
        state = SnotelTileState.ShowData(snotelData, isBasicUser),
        onClick = { onSnotelClicked(SkiTourSnotelParams(snotelData.stationId, snotelData.snotelName)) }
    )
}

/**
 * Takes no location; the parent lambda reads the region location when the tile is tapped.
 */
@Composable
private fun WeatherCard(onWeatherClicked: () -> Unit) {
    WeatherTile(onWeatherClicked = onWeatherClicked)
}
