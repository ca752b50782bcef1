package com.galrotra.backcountry.trailhead.ui.overview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.trailhead.ui.overview.state.TrailheadOverviewState
import com.galrotra.map.MapMode
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

@Composable
private fun FullContent(
    state: TrailheadOverviewState,
    topPadding: Dp,
    onDirections: () -> Unit,
    onNearbyTrails: (NearbyTrailQueryDependencies, Int) -> Unit,
    onActivitiesAndSeasons: (GuideBookNavigation, Int) -> Unit,
    onShare: () -> Unit,
    onSave: () -> Unit,
    onMapModeChange: (MapMode) -> Unit,
    onNavigateToUrl: (String) -> Unit,
) {
    // The same list state is passed to tabSection, so the tab section reads and drives the scroll
    // position of this whole list, not a separate one.
    val listState = rememberLazyListState()
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // The placeholder is added before the content rather than replacing it, so offline content
        // still shows while loading.
        if (state.isLoading) {
            item { loadingPlaceholder() }
        }
        // No photo item when online content is missing or has no photos.
        state.onlineContent?.photos?.takeIf { it.isNotEmpty() }?.let { photos ->
            item { photoStrip(photos) }
        }
        titleAndSummary(state.offlineContent?.name, state.offlineContent?.summary)
        // Stats need offline content, but online content may still be null here.
        state.offlineContent?.let { offline ->
            gridStats(state.isLoading, offline, state.onlineContent)
        }
        state.offlineContent?.amenities?.takeIf { it.isNotEmpty() }?.let { amenities ->
            item { amenityList(amenities) }
        }
        accordions(state.offlineContent?.accessIssues, state.offlineContent?.description)
        tabSection(
            state = state,
            listState = listState,
            topPadding = topPadding,
            onDirections = onDirections,
            onNearbyTrails = onNearbyTrails,
            onActivitiesAndSeasons = onActivitiesAndSeasons,
            onShare = onShare,
            onSave = onSave,
            onMapModeChange = onMapModeChange,
            onNavigateToUrl = onNavigateToUrl,
        )
    }
}

private fun LazyListScope.titleAndSummary(name: String?, summary: String?) {
    // The header item is always emitted, even when both name and summary are absent.
    item {
        sectionHeader()
    }
    // Each spacer sits inside its item, so skipping a blank name or summary also drops its
    // spacing.
    if (!name.isNullOrBlank()) {
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing25))
            Text(
                text = name,
                modifier = Modifier
                    .padding(horizontal = YellowstoneTheme.spacing.spacing200)
                    .testTag("TrailheadName"),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textTitle2,
            )
        }
    }
    if (!summary.isNullOrBlank()) {
        item {
            Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            Text(
                text = summary,
                modifier = Modifier.padding(
                    horizontal = YellowstoneTheme.spacing.spacing200,
                ),
                color = YellowstoneTheme.colors.textPrimary,
                style = YellowstoneTheme.typography.textBody0,
            )
        }
    }
}
