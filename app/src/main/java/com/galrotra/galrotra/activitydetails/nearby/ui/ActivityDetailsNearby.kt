/*
 * Renders the nearby routes section from ActivityDetailsNearbyViewModel's state, collected with
 * the lifecycle. Loading, offline and error each show a single message or spinner, and the error
 * adds a retry through retryFetchingRoutes. Success shows an optional upsell banner and one
 * clickable entry per route. A tap looks up the hosting activity from the composition's context
 * and, when that activity can act as a trails interaction listener, asks it to zoom to and query
 * the route with NEARBY_TRAILS as the origin. The map button sits outside the state switch, so it
 * shows in every state.
 */
package com.galrotra.galrotra.activitydetails.nearby.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.backcountry.common.analytics.model.BackcountryAnalyticsOrigin
import com.galrotra.backcountry.common.ui.custom.upsell.BackcountryUpsellBanner
import com.galrotra.galrotra.activitydetails.nearby.ActivityDetailsNearbyViewModel
import com.galrotra.galrotra.activitydetails.nearby.state.ActivityDetailsNearbyState
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.ui.compose.theme.BrandTheme
import galrotra.hunt.R

/**
 * The routes near the card's trail: a tap on one zooms the map to it and opens its card; the map
 * button shows the map.
 */
@Composable
fun ActivityDetailsNearby(
    tryViewMap: () -> Unit,
    viewModel: ActivityDetailsNearbyViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The context is read here, during composition, because the click lambda needs it later and is
    // not a composable scope that could read LocalContext itself.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Binding the value to current gives the Success branch a smart cast that the delegated
        // state property cannot get.
        when (val current = state) {
            ActivityDetailsNearbyState.Loading -> CircularProgressIndicator(modifier = Modifier.size(32.dp))
            ActivityDetailsNearbyState.Offline ->
                Text(stringResource(R.string.activity_details_nearby_offline), style = BrandTheme.typography.body1)
            ActivityDetailsNearbyState.Error -> {
                Text(stringResource(R.string.activity_details_nearby_error), style = BrandTheme.typography.body1)
                // The retry label reuses the attribution screen's retry string.
                TextButton(onClick = viewModel::retryFetchingRoutes) { Text(stringResource(R.string.activity_details_attribution_retry)) }
            }
            is ActivityDetailsNearbyState.Success -> {
                // A basic subscription's viewer is offered the upgrade above the routes
                if (current.viewerHasBasicSubscription) BackcountryUpsellBanner(origin = BackcountryAnalyticsOrigin.NEARBY)
                current.routes.forEach { route ->
                    Column(
                        Modifier.fillMaxWidth().clickable {
                            // Either null-safe step can end the chain. If no activity is found
                            // from the context, or the activity cannot act as a listener, the tap
                            // does nothing.
                            context.getActivity()?.asTrailsInteractionListener()
                                ?.zoomAndQueryNearbyTrail(route.queryDependencies, FeatureQueryDiscoverOrigin.NEARBY_TRAILS)
                        },
                    ) {
                        Text(route.routeData.name, style = BrandTheme.typography.title4)
                        // featureTag is optional; without it the entry shows just the route's
                        // name.
                        route.routeData.featureTag?.let { Text(it, style = BrandTheme.typography.body1) }
                    }
                }
            }
        }
        TextButton(onClick = tryViewMap) { Text(stringResource(R.string.activity_details_overview_view_map)) }
    }
}
