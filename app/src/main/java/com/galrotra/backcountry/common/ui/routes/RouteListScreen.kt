/*
 * Shows a full-screen list of route preview cards, or an offline, loading or error state in their
 * place. RouteListScreen checks connectivity first, then the content result, and passes the routes
 * to RouteList, which picks hike, bike or ski routes by map mode. Each list is built inside one
 * shared padded LazyColumn. Tapping a card turns that row's data into a navigation value for the
 * caller's openSummerRoute or openSkiRoute callback. The generic error's retry presses back rather
 * than reloading.
 */
package com.galrotra.backcountry.common.ui.routes

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.galrotra.analyticsevents.external.AnalyticsEvent.FavoriteAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.model.RoutesByActivity
import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.guidebook.Origin
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.map.MapMode
import com.galrotra.galrotra.activitydetails.data.model.NearbyActivityDetailsRoutePreviewData
import com.galrotra.galrotra.activitydetails.ui.custom.ActivityDetailsRouteMediumPreviewCard
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteMediumPreviewCard
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun RouteListScreen(
    state: RouteListScreenData,
    openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    openSkiRoute: (guideBookNavigation: GuideBookNavigation) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Offline wins over content: even a loaded Success stays hidden while isOnline is false,
        // and this retry does nothing.
        if (!state.isOnline) {
            BackcountryErrorCta(
                isOffline = true,
                onRetry = {},
            )
        } else {
            // Binding content to a val lets the smart cast to Success hold when content.value is
            // read below.
            when (val content = state.content) {
                is Loading -> ONXProgressCircle()
                is Failure -> AllRoutesGenericError()
                is Success -> {
                    // A success that holds no routes has nothing to list, as a failure
                    content.value?.let { routes ->
                        RouteList(
                            state.mapMode,
                            routes,
                            state.favoriteOrigin,
                            state.guidebookOrigin,
                            openSummerRoute,
                            openSkiRoute,
                        )
                    } ?: AllRoutesGenericError()
                }
            }
        }
    }
}

@Composable
private fun AllRoutesGenericError() {
    // The owner can be absent, so the dispatcher may be null; in that case the retry button does
    // nothing.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    BackcountryErrorCta(
        isOffline = false,
        onRetry = { dispatcher?.onBackPressed() },
    )
}

@Composable
private fun RouteList(
    mode: MapMode?,
    activity: RoutesByActivity,
    favoriteOrigin: FavoriteAnalyticsOrigin,
    guidebookOrigin:Origin,
    openSummerRoute: (NearbyTrailQueryDependencies) -> Unit,
    openSkiRoute: (guideBookNavigation: GuideBookNavigation) -> Unit,
) {
    // Only DIRT (hikeRoutes), MTB (bikeRoutes) and SNOW (skiRoutes) have lists. A null mode or any
    // other mode shows the generic error rather than an empty list.
    when (mode) {
        MapMode.DIRT -> RouteLazyColumn { summerRouteList(activity.hikeRoutes, favoriteOrigin, openSummerRoute) }
        MapMode.MTB -> RouteLazyColumn { summerRouteList(activity.bikeRoutes, favoriteOrigin, openSummerRoute) }
        MapMode.SNOW -> RouteLazyColumn { skiRouteList(activity.skiRoutes, favoriteOrigin, guidebookOrigin, openSkiRoute) }
        else -> AllRoutesGenericError()
    }
}

@Composable
private fun RouteLazyColumn(
    content: LazyListScope.() -> Unit,
) {
    // contentPadding insets the first and last cards from the edges, while spacedBy puts a gap
    // only between cards, not around them.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = YellowstoneTheme.spacing.spacing300,
        ),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150),
        content = content,
    )
}

private fun LazyListScope.skiRouteList(
    routeList: ImmutableList<SkiTourRoutePreviewData>,
    favoriteOrigin: FavoriteAnalyticsOrigin,
    guidebookOrigin: Origin,
    onRouteClicked: (GuideBookNavigation) -> Unit,
) {
    // Builds one card per route, addressed by position; for example, three routes give indices 0,
    // 1 and 2.
    items(routeList.size) { index ->
        val data = routeList[index]
        SkiTourRouteMediumPreviewCard(
            data,
            favoriteOrigin,
            onCardClicked = { id ->
                onRouteClicked(
                    GuideBookNavigation(
                        routeId = id,
                        routeRichContentId = data.richContentId,
                        origin = guidebookOrigin
                    )
                )
            },
        )
    }
}

private fun LazyListScope.summerRouteList(
    routeList: ImmutableList<NearbyActivityDetailsRoutePreviewData>,
    favoriteOrigin: FavoriteAnalyticsOrigin,
    onRouteClicked: (NearbyTrailQueryDependencies) -> Unit,
) {
    items(routeList.size) { index ->
        val (trailData, trailDependencies) = routeList[index]
        ActivityDetailsRouteMediumPreviewCard(
            trailData,
            favoriteOrigin,
            onCardClicked = { onRouteClicked(trailDependencies) },
        )
    }
}
