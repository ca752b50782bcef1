package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.R
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionGroup
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionWarningGroup
import com.galrotra.backcountry.common.ui.custom.tabs.BackcountryAnchorTab
import com.galrotra.backcountry.common.ui.custom.tabs.backcountryAnchorTabs
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOfflineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewOnlineContent
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.common.QuantityStringResource
import com.galrotra.common.asStringWrapper
import com.galrotra.common.utils.formatNumber
import com.galrotra.common.wrap
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.ui.compose.customcomposables.stats.ShortGridStats
import com.galrotra.ui.compose.customcomposables.stats.data.GridStatData
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Adds the trailhead stats rows. Restroom and water come from offline content, so they always
 * show. The route-count row waits until loading ends.
 */
private fun LazyListScope.gridStats(
    isLoading: Boolean,
    offlineContent: TrailheadOverviewOfflineContent,
    onlineContent: TrailheadOverviewOnlineContent?,
) {
    // Emitted even while loading, because it reads only offline content.
    item {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
        ShortGridStats(
            statsList = persistentListOf(
                GridStatData.LargeShortGridStat(
                    title = R.string.trailhead_restrooms_stat.asStringWrapper(),
                    value = offlineContent.toiletStatus.displayValueRes.asStringWrapper(),
                    iconRes = offlineContent.toiletStatus.iconRes,
                    disabled = offlineContent.toiletStatus.showsDisabled,
                ),
                GridStatData.LargeShortGridStat(
                    title = R.string.trailhead_water_stat.asStringWrapper(),
                    value = offlineContent.waterStatus.displayValueRes.asStringWrapper(),
                    iconRes = offlineContent.waterStatus.iconRes,
                    disabled = offlineContent.waterStatus.showsDisabled,
                ),
            ),
            columns = 2,
            modifier = Modifier
                .padding(horizontal = YellowstoneTheme.spacing.spacing200),
        )
    }

    // While loading, the route row is left out entirely rather than shown with placeholder values.
    if (!isLoading) {
        item {
            // Resolved inside the item because stringResource needs a composable context.
            val defaultNa = stringResource(id = R.string.stat_value_not_applicable)

            // Each count is null if the online content, its routesByActivity or that activity's
            // list is null. The description then falls back to the not-applicable text.
            val hikeRoutes = onlineContent?.routesByActivity?.hikeRoutes?.size
            val bikeRoutes = onlineContent?.routesByActivity?.bikeRoutes?.size
            val skiRoutes = onlineContent?.routesByActivity?.skiRoutes?.size
            // Route counts are unknown until the online content has loaded
            val unknownRoutes = (onlineContent == null)

            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
                color = YellowstoneTheme.colors.dividerBase,
            )
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            // An unknown count is passed to the plural as 0, so the title takes the zero/other
            // form. A count of 1 selects the singular form and formats as "1". Only a missing
            // online content greys the stats out. A null list inside loaded content shows the
            // not-applicable text while staying enabled.
            ShortGridStats(
                statsList = persistentListOf(
                    GridStatData.StandardShortGridStat(
                        title = QuantityStringResource(R.plurals.hike_routes_value, hikeRoutes ?: 0),
                        description = (hikeRoutes?.formatNumber() ?: defaultNa).wrap(),
                        iconRes = R.drawable.ic_activity_hike,
                        disabled = unknownRoutes,
                    ),
                    GridStatData.StandardShortGridStat(
                        title = QuantityStringResource(R.plurals.mtb_routes_value, bikeRoutes ?: 0),
                        description = (bikeRoutes?.formatNumber() ?: defaultNa).wrap(),
                        iconRes = R.drawable.ic_mtb_mode,
                        disabled = unknownRoutes,
                    ),
                    GridStatData.StandardShortGridStat(
                        title = QuantityStringResource(R.plurals.ski_routes_value, skiRoutes ?: 0),
                        description = (skiRoutes?.formatNumber() ?: defaultNa).wrap(),
                        iconRes = R.drawable.ic_ski_tour_approach,
                        disabled = unknownRoutes,
                    ),
                ),
                columns = 4,
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
}

/**
 * Each accordion is added only when its text is non-null and not blank.
 */
private fun LazyListScope.accordions(
    accessIssues: String?,
    description: String?,
) {
    // The warning accordion sits above the description, so it keeps the larger top gap.
    accessIssues?.takeUnless { it.isBlank() }?.let { accessIssue ->
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
            BackcountryAccordionWarningGroup(
                persistentListOf(BackcountryAccordionItem.AccessIssues(accessIssue, false).toONXAccordionData()),
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
    description?.takeUnless { it.isBlank() }?.let { description ->
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            // This mirrors the blank check above. When no access-issue item precedes it, the
            // description gets a second gap so it stands further from the stats.
            if (accessIssues.isNullOrBlank()) {
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            }
            BackcountryAccordionGroup(
                persistentListOf(BackcountryAccordionItem.Description(description, false).toONXAccordionData()),
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200),
            )
        }
    }
}

/**
 * A leading spacer item, then the anchor tabs in list order. The routes tab is first and the
 * user's own routes second.
 */
private fun LazyListScope.tabSection(
    state: TrailheadOverviewState,
    lazyListState: LazyListState,
    bottomPadding: Dp,
    retryFetchingTrailhead: () -> Unit,
    onSummerRouteClicked: (NearbyTrailQueryDependencies, Int) -> Unit,
    onSkiRouteClicked: (GuideBookNavigation, Int) -> Unit,
    onViewMoreRoutesClicked: () -> Unit,
    onCreateRouteClicked: () -> Unit,
    onActivitySelected: (MapMode) -> Unit,
    onSectionViewed: (name: String) -> Unit,
) {
    item {
        Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing300))
    }
    backcountryAnchorTabs(
        persistentListOf(
            BackcountryAnchorTab(
                label = if (state.mapMode == MapMode.CLIMB) {
                    R.string.anchor_tab_onx_crags
                } else {
                    R.string.anchor_tab_onx_routes
                },
                content = {
                    OnXRoutesSection(
                        state = state,
                        retryFetchingTrailhead = retryFetchingTrailhead,
                        onSummerRouteClicked = onSummerRouteClicked,
                        onSkiRouteClicked = onSkiRouteClicked,
                        onViewMoreRoutesClicked = onViewMoreRoutesClicked,
                        onActivitySelected = onActivitySelected,
                    )
                },
            ),
            BackcountryAnchorTab(
                label = R.string.anchor_tab_my_routes,
                content = {
                    MyRoutesSection(
                        mode = state.mapMode,
                        bottomPadding = bottomPadding,
                        onCreateRouteClicked = onCreateRouteClicked,
                    )
                },
            ),
        ),
        lazyListState = lazyListState,
        onSectionViewed = onSectionViewed,
    )
}
