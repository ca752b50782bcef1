/*
 * Builds the route overview as one lazy column that adds each row only when the overview or base
 * state has data for it. Null, empty or blank values skip their row instead of showing an empty
 * one. The order of the item calls is the on-screen order, and the tab section is always added
 * last. Callbacks from the receiver are passed through to the rows, and some are wrapped to add
 * values read from the current state.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
internal operator fun SkiTourRouteOverviewContent.invoke() {
    // The same list state is passed to tabSection, so the tab content can work with this column's
    // scroll position.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
    ) {
        // The loading row is added alongside any content already present, not in place of it.
        if (overviewState.value.isLoading) {
            item { LoadingItem() }
        }

        // An empty photo list is treated like null, so no empty photo row appears.
        overviewState.value.onlineContent?.photos?.takeIf { it.isNotEmpty() }?.let {
            item { PhotosRow(photos = it, baseState = baseState) }
        }

        if (baseState.value.isBasicUser) {
            item { BasicUserItem() }
        }

        overviewState.value.offlineContent?.routeType?.let {
            item { RouteTypeRow(routeTypeString = it, overviewState = overviewState) }
        }

        // Names that are empty or only whitespace are skipped.
        overviewState.value.offlineContent?.name?.takeIf { it.isNotBlank() }?.let {
            item { NameRow(name = it) }
        }

        // This is nested because the publisher row needs both the preview and the whole online
        // content.
        overviewState.value.onlineContent?.let { onlineContent ->
            onlineContent.publisherPreview?.let {
                item {
                    PublisherPreviewRow(
                        sourcePreviewData = it,
                        onAboutPublisherClicked = onAboutPublisherClicked,
                        onlineContent = onlineContent,
                        overviewState = overviewState,
                    )
                }
            }
        }

        overviewState.value.offlineContent?.let {
            item {
                OfflineContentRow(
                    offlineContent = it,
                    overviewState = overviewState,
                    baseState = baseState,
                )
            }
        }

        overviewState.value.onlineContent?.routePromotion?.let {
            item {
                RoutePromotionRow(
                    promotion = it,
                    onAboutPromotionClicked = onAboutPromotionClicked,
                    baseState = baseState,
                )
            }
        }

        // Access issues pass true as a second argument, while hazards pass only their text.
        val accessIssues = overviewState.value.onlineContent?.accessIssues?.takeIf { it.isNotBlank() }?.let {
            BackcountryAccordionItem.AccessIssues(it, true) }

        val hazards = overviewState.value.onlineContent?.hazards?.takeIf { it.isNotBlank() }?.let { BackcountryAccordionItem.Hazards(it) }
        // For example, blank access issues and non-blank hazards give a one-item list, and if both
        // are absent the list is empty and becomes null, so no row is added.
        val items = listOfNotNull(accessIssues, hazards).takeIf { it.isNotEmpty() }

        items?.let { accordionItems ->
            item {
                AccessAndHazardsRow(
                    accessAndHazardItems = accordionItems,
                    baseState = baseState,
                )
            }
        }

        // The offline forecast callback reads the location when it is clicked. The view-all-routes
        // callback gathers parent zone ids and falls back to an empty list when the online content
        // or zones are missing.
        tabSection(
            baseState = baseState.value,
            state = overviewState.value,
            listState = listState,
            showQuickReadSection = showQuickReadSection,
            bottomPadding = bottomPadding,
            tabSelectionHandler = analyticsViewModel::logTabSelected,
            onSnotelClicked = onSnotelClicked,
            onOfflineForecastClicked = { onWeatherClicked(overviewState.value.offlineContent?.location) },
            onForecastClicked = analyticsViewModel::logForecastClicked,
            onViewQuickReadSection = onViewQuickReadSection,
            onMoreInfoClicked = viewModel::onMoreInfoClicked,
            onGoToOnxWebClicked = viewModel::onOnxWebClicked,
            onAboutCompassAspectClicked = onAboutAspectClicked,
            onAboutAtesClicked = onAboutAtesClicked,
            onAboutCesClicked = onAboutCesClicked,
            onRouteClicked = onRouteClicked,
            onViewAllRoutesClicked = { routeType ->
                val zoneIds = overviewState.value.onlineContent
                    ?.parentZones
                    ?.map { it.id }
                    ?.toImmutableList()
                    ?: persistentListOf()
                onViewMoreRoutes(zoneIds, routeType)
            },
            onRegionClicked = onRegionClicked,
            onZoneClicked = onZoneClicked,
        )
    }
}
