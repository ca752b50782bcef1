/*
 * Shows a scrollable list of ski tour route previews, with a loading spinner, an error
 * call-to-action with retry, and an upsell banner for basic users. SkiTourRouteList collects the
 * base state and route-list state from a Hilt view model and picks an analytics origin from the
 * caller's content type. It then hands the routes to RouteList, which draws one preview card per
 * route and reports a tapped route as route params.
 */
package com.galrotra.galrotra.ski.ui.route

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePreviewData
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.ski.ui.custom.SkiTourRouteSmallPreviewCard
import com.galrotra.galrotra.ski.ui.model.SkiTourRouteParams
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList

@Composable
fun SkiTourRouteList(
    onRouteClicked: (SkiTourRouteParams) -> Unit,
    originFeatureType: SkiTourContentType
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // hiltViewModel returns the view model held by the current owner, so the same instance and
        // its state survive recomposition.
        val viewModel: SkiTourRouteListViewModel = hiltViewModel()
        val baseState by viewModel.baseState.collectAsStateWithLifecycle()
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Cleared when there is nothing to show, so the error CTA is drawn instead
        var drawBody = true

        // Keyed on Unit, this runs once when the list enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.focusParentContent()
        }

        when (state) {
            is Failure -> {
                drawBody = false
            }
            is Loading -> {
                ONXProgressCircle()
            }
            is Success -> {
                // state is a delegated property, so Kotlin will not smart-cast it; the safe cast
                // reads it again, and a null value falls through to the error CTA.
                val routeListState = (state as? Success)?.value
                if (routeListState != null) {
                    // This when is used as a value with no else, so a new SkiTourContentType
                    // subtype will not compile until it gets a branch; for example, Zone gives
                    // SKI_TOUR_ZONE_ROUTE_LIST, and any Route gives the nearby list origin.
                    val origin = when (originFeatureType) {
                        SkiTourContentType.Region -> BackcountryAnalyticsOrigin.SKI_TOUR_REGION_ROUTE_LIST
                        SkiTourContentType.Zone -> BackcountryAnalyticsOrigin.SKI_TOUR_ZONE_ROUTE_LIST
                        is SkiTourContentType.Route -> BackcountryAnalyticsOrigin.SKI_TOUR_ROUTE_NEARBY_ROUTE_LIST
                    }
                    RouteList(
                        list = routeListState.routes,
                        origin = origin,
                        isBasicUser = baseState.isBasicUser,
                        onRouteClicked = onRouteClicked
                    )
                } else {
                    drawBody = false
                }
            }
        }

        // drawBody is a plain local that resets to true on each recomposition, so it reflects only
        // the current state; the first argument is true when the device is offline.
        if (!drawBody) {
            BackcountryErrorCta(
                !baseState.isOnline,
                onRetry = viewModel::retryRoutesFetch,
            )
        }
    }
}

@Composable
private fun RouteList(
    list: ImmutableList<SkiTourRoutePreviewData>,
    origin: BackcountryAnalyticsOrigin,
    isBasicUser: Boolean,
    onRouteClicked: (SkiTourRouteParams) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = YellowstoneTheme.spacing.spacing200,
            vertical = YellowstoneTheme.spacing.spacing300,
        ),
        verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing150)
    ) {
        // The banner and spacer share one item so they scroll together; the spacer adds to the
        // spacedBy gap, giving spacing150 twice before the first card.
        if (isBasicUser) {
            item {
                BackcountryUpsellBanner(origin)
                Spacer(modifier = Modifier.size(YellowstoneTheme.spacing.spacing150))
            }
        }

        // Each card wraps route.id in SkiTourRouteParams when tapped, and its favorite origin is
        // always NEARBY_TRAILS whatever origin was passed in.
        items(
            items = list
        ) { route ->
            SkiTourRouteSmallPreviewCard(
                routeData = route,
                favoriteOrigin = AnalyticsEvent.FavoriteAnalyticsOrigin.NEARBY_TRAILS,
                onCardClicked = { onRouteClicked(SkiTourRouteParams(route.id)) }
            )
        }
    }
}
