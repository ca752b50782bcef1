/*
 * Shows the user's saved snowmobile routes as a paged list of cards, each with a menu to remove
 * the route or share its location. The list composable reads connectivity and a count estimate
 * from the view model and collects its pager into lazy paging items. It then hands those items to
 * FavoriteList, which draws one FavoriteSnowmobileRouteCard per entry. Tapping a card asks the
 * main activity to zoom to and query the route, then leaves My Content and records the view.
 * Removing a route calls the view model and then refreshes the pager so the list reloads.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.screens

import androidx.compose.material3.Text
import com.galrotra.analyticsevents.external.AnalyticsEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyUnitSystemProvider
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.FavoriteSnowmobileRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.ellipsisLocationShareMenuItem
import com.galrotra.galrotra.discover.discovertrails.firstPhotoOrPlaceholder
import com.galrotra.galrotra.discover.discovertrails.formattedDistance
import com.galrotra.galrotra.discover.discovertrails.motorHours
import com.galrotra.galrotra.discover.discovertrails.toRichContentPlacePreview
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverNameDescriptionStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverOffroadDifficulty
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverOffroadSubtitle
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.fragment.SnowmobileRouteFavoriteModel
import com.galrotra.supergraph.type.FavoritableTypes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun FavoriteSnowmobileRoutesList(modifier: Modifier = Modifier) {
    val viewModel: FavoriteSnowmobileRouteViewModel = viewModel()
    // The listener can be null, as the safe call below shows; in that case a card tap skips the
    // map query but still navigates away and records the view.
    val trailsInteractionListener = LocalContext.current.findMainActivity().asTrailsInteractionListener()

    // Collected as Compose state, so a change in connectivity or in the count estimate recomposes
    // the list, cards and menus.
    val state by viewModel.state.collectAsState()

    // The cast is unchecked: Kotlin cannot verify the element type at runtime, so every item is
    // treated as SnowmobileRouteFavoriteModel from here on.
    @Suppress("UNCHECKED_CAST")
    val pagedItems = viewModel.pagerSource.collectAsLazyPagingItems() as LazyPagingItems<SnowmobileRouteFavoriteModel>
    val navigation = LocalMyContentNavigation.current

    // Reload the list whenever the estimated number of saved routes changes
    LaunchedEffect(
        state.pagedCountEstimate
    ) {
        // A LaunchedEffect also runs on first composition and restarts, cancelling the previous
        // run, each time its key changes, so the pager is refreshed once on entry as well.
        launch(Dispatchers.Main) {
            pagedItems.refresh()
        }
    }
    // Coroutines launched here are tied to this composition and are cancelled if the list leaves
    // the screen before they finish.
    val coroutineScope = rememberCoroutineScope()
    val lazyState =
        rememberMyContentLazyListState(tag = "Snowmobile route favorite scroll state")

    // FavoriteList receives the paged items, the id selector and a card builder. An item whose
    // toRichContentPlacePreview returns null exits the card lambda early, so that entry draws no
    // card.
    FavoriteList(modifier = modifier,
        navigateAway = {
            navigation.navigateTo(null)
        },
        refresh = {
            coroutineScope.launch {
                pagedItems.refresh()
            }
        },
        cardContent = { cardModifier, item ->
            val place = item.toRichContentPlacePreview() ?: return@FavoriteList

            FavoriteSnowmobileRouteCard(cardModifier,
                item.id,
                state.hasNetworkConnectivity,
                place,
                item,
                LocalMyUnitSystemProvider.current,
                {
                    // Builds the query from the place's surface point and, when the place has a
                    // route, its identifiers, extent and typename; without a route those three
                    // fields are null.
                    trailsInteractionListener?.zoomAndQueryNearbyTrail(
                        NearbyTrailQueryDependencies(
                            richPlaceId = place.id,
                            point = place.geometry.pointOnSurface.toOnxPoint(),
                            identifiers = place.route?.identifiers,
                            boundingBox = place.route?.extent,
                            featureTypename = place.route?.__typename,
                        )
                    )

                    // Clears the inner destination, then exits My Content, and only after both
                    // records the view with the item's id and name.
                    navigation.navigateTo(null)
                    navigation.exitMyContent()
                    viewModel.favoriteViewedSuccess(item.id, item.name)
                }) {
                // Removal and refresh run in sequence inside one coroutine, so the pager reloads
                // only after removeFavorite returns.
                coroutineScope.launch {
                    viewModel.removeFavorite(item.id, item.name, AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST)
                    pagedItems.refresh()
                }
            }
        },
        noFavoritesContent = { Text(text = stringResource(R.string.content_saved_empty)) },
        scrollState = lazyState,
        listTitle = R.string.content_saved_snowmobile_trails,
        pagedGqlItems = pagedItems,
        idSelector = { it.id },
        isConnected = state.hasNetworkConnectivity)
}

/**
 * Draws one saved route as an adventure card. Both callbacks are passed gqlId, not the place id;
 * the enabled flag only gates the ellipsis menu, not the card tap.
 */
@Composable
fun FavoriteSnowmobileRouteCard(
    modifier: Modifier,
    gqlId: String,
    enabled: Boolean,
    place: RichContentPlacePreview,
    item: SnowmobileRouteFavoriteModel,
    unitSystem: UnitSystem,
    onCardClicked: (String) -> Unit,
    onRemoveSaved: (String) -> Unit
) {
    // Needed by formattedDistance, which formats the distance for the chosen unit system using the
    // context.
    val context = LocalContext.current
    // Always uses the dark theme. The menu list is built with listOfNotNull, so when
    // ellipsisLocationShareMenuItem returns null only the remove entry is shown. The snow stats
    // section shows difficulty from the place's technical and color ratings.
    DiscoverSharedAdventureCard(
        modifier = modifier,
        forceDarkTheme = true,
        imageSection = { DiscoverImage(place.firstPhotoOrPlaceholder(), null) },
        textAndStatsSection = {
            DiscoverNameDescriptionStats(
                modifier = it,
                title = {
                    DiscoverTitle(place.name, true)
                },
                descriptionAtStartFold = {
                    DiscoverOffroadSubtitle(
                        place.formattedDistance(unitSystem, context),
                        place.motorHours(),
                    )
                }
            )
        },
        showBookmark = { dropdownModifier ->
            val menuItems: List<MenuItem> = listOfNotNull(
                MenuItem(
                    leadingContent = { Text(text = stringResource(R.string.content_remove_saved)) },
                    onClick = { onRemoveSaved(gqlId) },
                ),
                ellipsisLocationShareMenuItem(
                    itemTypeForAnalytics = FavoritableTypes.SnowmobileRoute.rawValue,
                    point = item.location,
                ),
            )

            FavoriteEllipsisMenu(
                modifier = dropdownModifier,
                enabled = enabled,
                itemCollection = menuItems,
            )
        },
        statsSectionSnow = {
            DiscoverOffroadDifficulty(
                technicalRating = place.attributes.technicalRating,
                colorRating = place.attributes.colorRating
            )
        },
        onAdventureClicked = {
            onCardClicked(gqlId)
        }
    )
}
