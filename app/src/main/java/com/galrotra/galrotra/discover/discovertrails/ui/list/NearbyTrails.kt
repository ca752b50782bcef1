/*
 * Shows nearby trails and destinations on the Discover screen, backed by DiscoverTrailsViewModel.
 * The parameterless NearbyTrails gets the view model, starts it in trails-and-destinations mode
 * and collects its state with lifecycle awareness. It also builds a listener that sends upsell,
 * trail and adventure taps to the main activity's trail interaction listener. The stateful
 * NearbyTrails overload then shows exactly one of four views based on that state: an upsell, a
 * loading spinner, a no-results message or the list.
 */
package com.galrotra.galrotra.discover.discovertrails.ui.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.backcountry.guidebook.GuideBookNavigation
import com.galrotra.backcountry.mountainproject.ui.state.MountainProjectParams
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.discover.discovertrails.DiscoverPromotedRouteGroup
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsState
import com.galrotra.galrotra.discover.discovertrails.DiscoverTrailsViewModel
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.event.DiscoverTrailsListener
import com.galrotra.galrotra.discover.discovertrails.ui.DiscoverNoTrailsMessage
import com.galrotra.galrotra.discover.discovertrails.ui.DiscoverNoTrailsMessageDisplay
import com.galrotra.galrotra.discover.discovertrails.ui.DiscoverUpsell
import com.galrotra.galrotra.discover.discovertrails.noPlacesOrTrailsFound
import com.galrotra.galrotra.discover.recycler.nearbytrail.DiscoverNearbyTrailItem
import com.galrotra.galrotra.featurequery.richcontent.richcontent.FeatureQueryDiscoverOrigin
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandColors

@Composable
fun NearbyTrails() {
    val model: DiscoverTrailsViewModel = viewModel()
    // Keyed on Unit, so init runs once when this composable enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        model.init(onlyTrailsAndDestinations = true)
    }
    // The State holder itself is passed down, not its value, so each child reads state.value when
    // it composes.
    val state = model.state.collectAsStateWithLifecycle()
    // Without a main activity, or one that takes the trails' taps, nothing is rendered.
    val mainActivity = LocalContext.current.findMainActivity() ?: return
    val trailInteractionListener = mainActivity.asTrailsInteractionListener() ?: return

    // Only onUpsellClick, onAreaTrailClicked and onAdventureClick have bodies. Every other
    // callback is a no-op on this screen.
    val listener = object : DiscoverTrailsListener {
        override fun onViewMapModeSelectionClicked() {
        }

        override fun tooltipClick() {
        }

        override fun onClimbAreaSelected(mpParams: MountainProjectParams) {
        }

        override fun onSkiRouteSelected(args: GuideBookNavigation, routeName: String) {
        }

        override fun onLoadNextRegionPage() {
        }

        override fun onUpsellClick(upsellType: String) {
            trailInteractionListener.buyNow(upsellType)
        }

        override fun onAreaTrailClicked(nearbyTrail: DiscoverNearbyTrailItem) {
            // A basic trail query has no rich place id and no identifiers. It is identified by the
            // item's id, its query point's latitude and longitude, and its bbox. The origin is
            // always NEARBY_TRAILS.
            trailInteractionListener.zoomAndQueryNearbyTrail(
                queryDependencies = NearbyTrailQueryDependencies(
                    richPlaceId = null,
                    point = ONXPoint(nearbyTrail.queryPoint.latitude, nearbyTrail.queryPoint.longitude),
                    identifiers = null,
                    basicTrailId = nearbyTrail.id,
                    boundingBox = nearbyTrail.bbox
                ),
                origin = FeatureQueryDiscoverOrigin.NEARBY_TRAILS
            )
            // After the query is requested, a back press is dispatched to close this screen, the
            // same way onAdventureClick does.
            mainActivity.onBackPressedDispatcher.onBackPressed()
        }

        override fun onAdventureClick(place: RichContentPlacePreview, origin: FeatureQueryDiscoverOrigin) {
            // If the place has no route, the identifiers, bounding box and feature type name are
            // all null, leaving only the place id and point to identify it. The origin is passed
            // through from the caller unchanged.
            val placePoint = place.geometry.pointOnSurface.toOnxPoint()
            val route = place.route
            trailInteractionListener.zoomAndQueryNearbyTrail(
                queryDependencies = NearbyTrailQueryDependencies(
                    richPlaceId = place.id,
                    point = placePoint,
                    identifiers = route?.identifiers,
                    boundingBox = route?.extent,
                    featureTypename = route?.__typename
                ),
                origin = origin
            )
            // If we actually selected an item we should return to previous screens
            mainActivity.onBackPressedDispatcher.onBackPressed()
        }

        override fun saveCollapsedState(expanded: Boolean) {
        }

        override fun onRegionClick(regionId: String) {
        }

        override fun onSeeAllGroup(group: DiscoverPromotedRouteGroup) {
        }

    }

    // Delegates rendering to the stateless overload, which can also be driven by any State and
    // listener.
    NearbyTrails(
        state,
        listener
    )
}

@Composable
private fun ProgressLoader() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The Row fills the width with centered arrangement, so the spinner sits horizontally
        // centered at the top, tinted with the brand primary color.
        CircularProgressIndicator(color = LocalBrandColors.current.primary)
    }
}

@Composable
private fun NoResultsMessage(state: State<DiscoverTrailsState>, listener: DiscoverTrailsListener) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        DiscoverNoTrailsMessage(
            DiscoverNoTrailsMessageDisplay(!state.value.trailsLayerOn, isOnlyTrailsAndDestinationsMode = true),
            listener
        )
    }
}

@Composable
private fun Upsell(listener: DiscoverTrailsListener) {
    Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The method reference forwards the upsell type to onUpsellClick. With the listener from
        // NearbyTrails() that ends in buyNow.
        DiscoverUpsell(listener::onUpsellClick)
    }
}

@Composable
fun NearbyTrails(
    state: State<DiscoverTrailsState>,
    listener: DiscoverTrailsListener,
) {
    BrandTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Branch order matters. A basic user sees only the upsell, even during a search. The
            // spinner is checked before the empty check, so a search in progress is not shown as
            // no results. For example, isBasicUser = false with searchingForTrails = true shows
            // the spinner whatever the results hold.
            if (state.value.isBasicUser) {
                Upsell(listener)
            } else if (state.value.searchingForTrails) {
                ProgressLoader()
            } else if (state.value.noPlacesOrTrailsFound()) {
                NoResultsMessage(state, listener)
            } else {
                DiscoverList(state, listener)
            }
        }
    }
}
