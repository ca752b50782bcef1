/*
 * Shows the user's saved off-road routes as a paged list of cards and handles opening or removing
 * each one. FavoriteOffroadRoutesList reads state and a paging flow from
 * FavoriteOffroadRouteViewModel and hands FavoriteList a builder that draws one card per item.
 * Each item is first turned into a RichContentPlacePreview, and FavoriteOffroadeRouteCard draws
 * the card from it. The card reports clicks and removal requests through callbacks. The list turns
 * a click into a map zoom, leaving My Content and a favoriteViewedSuccess call, and turns a
 * removal into removeFavorite followed by a reload of the pages.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyUnitSystemProvider
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.FavoriteOffroadRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.ellipsisLocationShareMenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.firstPhotoOrPlaceholder
import com.galrotra.galrotra.discover.discovertrails.formattedDistance
import com.galrotra.galrotra.discover.discovertrails.motorHours
import com.galrotra.galrotra.discover.discovertrails.toRichContentPlacePreview
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverNameDescriptionStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverOffroadDifficulty
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverOffroadSubtitle
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.supergraph.fragment.OffroadRouteFavoriteModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.FavoritableTypes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FavoriteOffroadRoutesList(modifier: Modifier = Modifier) {
    val favoriteListViewModel: FavoriteOffroadRouteViewModel = viewModel()
    val mainActivity = LocalContext.current.findMainActivity()
    // The listener is nullable; when it is null, a card click still navigates away and calls
    // favoriteViewedSuccess, but no map zoom happens.
    val trailsInteractionListener = mainActivity.asTrailsInteractionListener()
    val offroadState by favoriteListViewModel.state.collectAsState()
    // The pager is read as OffroadRouteFavoriteModel items so that the card builder and the key
    // selector can use id, name and location directly.
    @Suppress("UNCHECKED_CAST")
    val offroadRouteItems =
        favoriteListViewModel.pagerSource.collectAsLazyPagingItems() as LazyPagingItems<OffroadRouteFavoriteModel>
    val navigation = LocalMyContentNavigation.current

    // Re-runs whenever the estimated number of saved routes changes
    LaunchedEffect(offroadState.pagedCountEstimate) {
        // The effect also runs once on first composition, so the list loads fresh pages when
        // shown. If the estimate changes, for example from 5 to 4, the running job is cancelled
        // and a new refresh starts.
        launch(Dispatchers.Main) {
            offroadRouteItems.refresh()
        }
    }
    // Jobs launched from the card callbacks belong to this composition and are cancelled when the
    // list leaves it.
    val scope = rememberCoroutineScope()
    // Passed to FavoriteList; it makes the same navigateTo(null) call that a card click makes
    // before it leaves My Content.
    val onNavigate: () -> Unit = {
        navigation.navigateTo(null)
    }
    val onRefresh: () -> Unit = {
        scope.launch {
            offroadRouteItems.refresh()
        }
    }

    FavoriteList(
        modifier,
        onNavigate,
        onRefresh,
        { modifier, item ->
            val place = item.toRichContentPlacePreview() ?: return@FavoriteList
            // Connectivity is passed as the card's enabled flag, which only controls the ellipsis
            // menu, so a card can still be opened while offline.
            FavoriteOffroadeRouteCard(
                modifier,
                item.id,
                offroadState.hasNetworkConnectivity,
                place,
                item,
                LocalMyUnitSystemProvider.current,
                { _ ->
                    trailsInteractionListener?.zoomAndQueryNearbyTrail(
                        NearbyTrailQueryDependencies(
                            richPlaceId = place.id,
                            point = place.geometry.pointOnSurface.toOnxPoint(),
                            identifiers = place.route?.identifiers,
                            boundingBox = place.route?.extent,
                            featureTypename = place.route?.__typename,
                        )
                    )
                    // Navigation runs after the zoom request has been handed off, and the view is
                    // recorded last, with the item's id and name.
                    navigation.navigateTo(null)
                    navigation.exitMyContent()
                    favoriteListViewModel.favoriteViewedSuccess(
                        item.id,
                        item.name
                    )
                },
                { _ ->
                    scope.launch {
                        // The refresh waits until removeFavorite returns, so the reloaded pages
                        // are fetched only after the removal call has finished.
                        favoriteListViewModel.removeFavorite(item.id, item.name, AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST)
                        offroadRouteItems.refresh()
                    }
                },
            )
        },
        { },
        rememberMyContentLazyListState("Offroad route favorite scroll state"),
        R.string.content_saved_offroad_trails,
        offroadRouteItems,
        { it.id },
        offroadState.hasNetworkConnectivity,
        false,
    )
}

/**
 * Builds a single favorite card. Its slots are the photo, the title and stats, the ellipsis menu,
 * the difficulty and the click handler. Both callbacks receive gqlId. enabled reaches only the
 * menu. Because the menu entries go through listOfNotNull, a null share item from
 * ellipsisLocationShareMenuItem leaves only the remove entry.
 */
@Composable
fun FavoriteOffroadeRouteCard(
    modifier: Modifier,
    gqlId: String,
    enabled: Boolean,
    place: RichContentPlacePreview,
    item: OffroadRouteFavoriteModel,
    unitSystem: UnitSystem,
    onCardClicked: (String) -> Unit,
    onRemoveSaved: (String) -> Unit,
) {
    val context: Context = LocalContext.current
    // Inside this block, name, attributes and the extension helpers firstPhotoOrPlaceholder,
    // formattedDistance and motorHours all resolve against the preview.
    with(place) {
        DiscoverSharedAdventureCard(
            modifier,
            true,
            {
                DiscoverImage(firstPhotoOrPlaceholder(), null)
            },
            {
                DiscoverNameDescriptionStats(
                    it,
                    {
                        DiscoverTitle(name, true)
                    },
                    {
                        // Distance is formatted for the given unit system using the context's
                        // resources and is shown next to the motorHours value.
                        DiscoverOffroadSubtitle(
                            formattedDistance(unitSystem, context),
                            motorHours()
                        )
                    }
                )
            },
            { modifier ->
                FavoriteEllipsisMenu(
                    modifier,
                    enabled,
                    listOfNotNull(
                        MenuItem(
                            { Text(stringResource(R.string.content_remove_saved)) },
                            { onRemoveSaved(gqlId) }
                        ),
                        ellipsisLocationShareMenuItem(
                            FavoritableTypes.OffroadRoute.rawValue,
                            item.location
                        )
                    )
                )
            },
            {
                // Difficulty is drawn from the preview's technical rating and color rating.
                DiscoverOffroadDifficulty(attributes.technicalRating, attributes.colorRating)
            },
            { onCardClicked(gqlId) }
        )
    }
}
