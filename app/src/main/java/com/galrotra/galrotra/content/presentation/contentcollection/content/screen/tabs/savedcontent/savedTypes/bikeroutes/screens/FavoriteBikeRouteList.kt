/*
 * Builds the favorite bike routes tab. FavoriteBikeRoutesList reads connectivity and a count
 * estimate from the view model's state, collects its pager as lazy paging items and hands both to
 * the shared FavoriteList. Each item whose rich preview can be built is drawn as a
 * FavoriteBikeRouteCard. A tap on a card asks the main activity's trails listener to zoom to the
 * route, leaves the content screen and records the view. Removing an item goes through the view
 * model and is followed by a pager refresh.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.mapbox.geojson.Point
import com.galrotra.backcountry.R as BackcountryR
import com.galrotra.galrotra.R
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyUnitSystemProvider
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.FavoriteBikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.ellipsisLocationShareMenuItem
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.displayDifficulty
import com.galrotra.galrotra.discover.discovertrails.firstPhotoOrPlaceholder
import com.galrotra.galrotra.discover.discovertrails.formattedDistance
import com.galrotra.galrotra.discover.discovertrails.formattedElevationGain
import com.galrotra.galrotra.discover.discovertrails.formattedElevationLoss
import com.galrotra.galrotra.discover.discovertrails.isLocalExpertClassic
import com.galrotra.galrotra.discover.discovertrails.routeType
import com.galrotra.galrotra.discover.discovertrails.toRichContentPlacePreview
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverPromotionChipDisplay
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverIconStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverNameDescriptionStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSubtitle
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.supergraph.fragment.BikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.FavoritableTypes
import com.galrotra.analyticsevents.external.AnalyticsEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Favorite bike routes tab.
 *
 * Displays the user's favorited bike routes as paged cards.
 */
@Composable
fun FavoriteBikeRoutesList(
    modifier: Modifier = Modifier,
) {
    val viewModel = viewModel<FavoriteBikeRouteViewModel>()
    // The listener can be null, and it is only called through a safe call, so without it a card
    // tap skips the map zoom but still navigates away and records the view.
    val trailsInteractionListener = LocalContext.current.findMainActivity().asTrailsInteractionListener()
    val state by viewModel.state.collectAsStateWithLifecycle()
    // The collected items are cast to the concrete favorite model so they match the type that
    // FavoriteList and the id selector `BikeRouteFavoriteModel::id` expect.
    val pagedTrails = viewModel.pagerSource.collectAsLazyPagingItems() as LazyPagingItems<BikeRouteFavoriteModel>
    val navigation = LocalMyContentNavigation.current

    // The effect is keyed on the count estimate, so it runs on first composition and again
    // whenever the estimate changes, reloading the paged list each time.
    LaunchedEffect(state.pagedCountEstimate) {
        launch(Dispatchers.Main) {
            pagedTrails.refresh()
        }
    }

    // This scope is tied to the composition, so pull-to-refresh and removal coroutines launched
    // from it are cancelled when the list leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The same `state.hasNetworkConnectivity` value feeds both the list's `isConnected` and each
    // card's `enabled` flag, so going offline disables the list and every card menu together.
    FavoriteList<BikeRouteFavoriteModel>(
        navigateAway = { navigation.navigateTo(null) },
        refresh = { coroutineScope.launch { pagedTrails.refresh() } },
        cardContent = { itemModifier, item ->

            item.toRichContentPlacePreview()?.let { preview ->
                val id = item.id
                // When `toRichContentPlacePreview()` returns null, the `let` is skipped and that
                // item renders nothing in its slot.
                FavoriteBikeRouteCard(
                    modifier = itemModifier,
                    gqlId = id,
                    enabled = state.hasNetworkConnectivity,
                    place = preview,
                    location = item.location,
                    unitSystem = LocalMyUnitSystemProvider.current,
                    onCardClicked = {
                        with(preview) {
                            // The query uses the preview's point-on-surface as the location. The
                            // identifiers, bounding box and typename come from `route` and are all
                            // null when the preview has no route.
                            trailsInteractionListener?.zoomAndQueryNearbyTrail(
                                NearbyTrailQueryDependencies(
                                    richPlaceId = this.id,
                                    point = this.geometry.pointOnSurface.toOnxPoint(),
                                    identifiers = this.route?.identifiers,
                                    boundingBox = this.route?.extent,
                                    featureTypename = this.route?.__typename,
                                )
                            )
                        }
                        navigation.navigateTo(null)
                        navigation.exitMyContent()

                        viewModel.favoriteViewedSuccess(item.id, item.name)
                    },
                    onRemoveSaved = {
                        coroutineScope.launch {
                            // `promotionReasons` falls back to an empty list when the preview has
                            // no route, so the analytics call always gets a list.
                            viewModel.removeFavorite(
                                id = item.id,
                                resourceName = item.name,
                                promotionReasons = preview.route?.promotionReasons ?: listOf(),
                                origin = AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST,
                            )
                            // This refresh runs in the same coroutine after the `removeFavorite`
                            // call, so the list reloads only after removal has been requested.
                            pagedTrails.refresh()
                        }
                    }
                )
            }
        },
        noFavoritesContent = {
            favoriteBikeRouteListContent()
        },
        scrollState = rememberMyContentLazyListState("Bike route favorite scroll state"),
        listTitle = R.string.content_saved_mtb_routes_and_trails,
        pagedGqlItems = pagedTrails,
        idSelector = BikeRouteFavoriteModel::id,
        modifier = modifier,
        showTitle = false,
        isConnected = state.hasNetworkConnectivity,
    )
}

/**
 * Fills the slots of the shared adventure card with a photo, a name and route-type header, an
 * ellipsis menu and difficulty, distance and elevation stats. Both the card click and the remove
 * action pass `gqlId` back to the caller's callbacks.
 */
@Composable
fun FavoriteBikeRouteCard(
    modifier: Modifier,
    gqlId: String,
    enabled: Boolean,
    place: RichContentPlacePreview,
    location: Point?,
    unitSystem: UnitSystem,
    onCardClicked: (String) -> Unit,
    onRemoveSaved: (String) -> Unit
) {
    // The context is read once here and handed to the distance and elevation formatters inside the
    // stats slot.
    val context = LocalContext.current

    // Inside `with(place)`, helpers such as `firstPhotoOrPlaceholder`, `routeType` and
    // `displayDifficulty` are called as extensions on the preview.
    with(place) {
        // The slots are passed by position: image, name and stats, ellipsis menu, icon stats, then
        // the click handler. In the menu slot, `listOfNotNull` drops a null share item, so the
        // menu can end up holding only the remove entry.
        DiscoverSharedAdventureCard(
            modifier,
            true,
            {
                DiscoverImage(
                    image = firstPhotoOrPlaceholder(),
                    chip = if (isLocalExpertClassic) {
                        // The trophy chip appears only when the preview is a local expert classic.
                        // Otherwise the image is drawn with no chip.
                        DiscoverPromotionChipDisplay(
                            iconRes = BackcountryR.drawable.ic_trophy,
                            text = BackcountryR.string.spots_local_expert_classic_label
                        )
                    } else {
                        null
                    }
                )
            },
            {
                // The subtitle fills only its route-type argument, so no other subtitle field is
                // shown for bike routes.
                DiscoverNameDescriptionStats(
                    it,
                    { DiscoverTitle(place.name, true) },
                    { DiscoverSubtitle(null, routeType(), null, null, true) },
                )
            },
            { modifier ->
                FavoriteEllipsisMenu(
                    modifier = modifier,
                    enabled = enabled,
                    itemCollection = listOfNotNull(
                        MenuItem(
                            leadingContent = { favoriteBikeRouteCardMenuIcon() },
                            onClick = { onRemoveSaved(gqlId) }
                        ),
                        ellipsisLocationShareMenuItem(
                            itemTypeForAnalytics = FavoritableTypes.BikeRoute.rawValue,
                            point = location,
                        ),
                    )
                )
            },
            {
                // Distance and elevation follow the caller's unit system.
                DiscoverIconStats(
                    isFeaturedSnowTrail = false,
                    difficulty = displayDifficulty(),
                    distance = formattedDistance(unitSystem, context),
                    elevationGain = formattedElevationGain(unitSystem, context),
                    elevationLoss = formattedElevationLoss(unitSystem, context),
                    forceDarkTheme = true,
                )
            },
            { onCardClicked(gqlId) },
        )
    }
}
