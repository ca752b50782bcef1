/*
 * Shows the user's saved hike routes as a paged list of dark-themed cards, each built from the
 * route's place preview. FavoriteHikeRoutesList gets its data from FavoriteHikeRouteViewModel: a
 * state flow gives the count estimate and connectivity, and a pager gives the items. Each item is
 * turned into a place preview, and the item is left out if the preview is null. Tapping a card
 * asks the main activity's trail listener to zoom the map to the route, then leaves the
 * saved-content screens and reports the view. Removing an item calls the view model and then
 * refreshes the pager, so the list drops that entry.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.screens

import androidx.compose.material3.Text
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

import com.mapbox.geojson.Point
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyUnitSystemProvider
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.FavoriteHikeRouteViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.ellipsisLocationShareMenuItem
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.displayDifficulty
import com.galrotra.galrotra.discover.discovertrails.firstPhotoOrPlaceholder
import com.galrotra.galrotra.discover.discovertrails.formattedDistance
import com.galrotra.galrotra.discover.discovertrails.formattedElevationGain
import com.galrotra.galrotra.discover.discovertrails.formattedElevationLoss
import com.galrotra.galrotra.discover.discovertrails.hikeHours
import com.galrotra.galrotra.discover.discovertrails.isFeaturedSnowTrail
import com.galrotra.galrotra.discover.discovertrails.isHikeBackpack
import com.galrotra.galrotra.discover.discovertrails.isLocalExpertClassic
import com.galrotra.galrotra.discover.discovertrails.model.NearbyTrailQueryDependencies
import com.galrotra.galrotra.discover.discovertrails.model.display.DiscoverPromotionChipDisplay
import com.galrotra.galrotra.discover.discovertrails.routeType
import com.galrotra.galrotra.discover.discovertrails.toRichContentPlacePreview
import com.galrotra.galrotra.discover.discovertrails.toSnowActivity
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverIconStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverImage
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverNameDescriptionStats
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSharedAdventureCard
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverSubtitle
import com.galrotra.galrotra.discover.discovertrails.ui.cards.DiscoverTitle
import com.galrotra.galrotra.utils.toOnxPoint
import com.galrotra.supergraph.fragment.HikeRouteFavoriteModel
import com.galrotra.supergraph.fragment.RichContentPlacePreview
import com.galrotra.supergraph.type.FavoritableTypes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Displays the list of favorite hike routes.
 * Tapping a card zooms to and queries the tapped route on the map.
 */
@Composable
fun FavoriteHikeRoutesList(modifier: Modifier = Modifier) {
    val viewModel = viewModel<FavoriteHikeRouteViewModel>()
    // The listener can be null. In that case a card tap skips the map zoom but still closes the
    // saved-content screens and records the view.
    val trailsInteractionListener = LocalContext.current.findMainActivity().asTrailsInteractionListener()
    val state by viewModel.state.collectAsState()
    // The cast lets the item lambda below read HikeRouteFavoriteModel fields such as id, name and
    // location. Because generic types are erased, the compiler cannot check it, which is why the
    // warning is suppressed.
    @Suppress("UNCHECKED_CAST")
    val pagedItems = viewModel.pagerSource.collectAsLazyPagingItems() as LazyPagingItems<HikeRouteFavoriteModel>
    val myContentNavigation = LocalMyContentNavigation.current

    // Reload the paged list whenever the estimated count changes
    LaunchedEffect(state.pagedCountEstimate) {
        // LaunchedEffect also runs on first composition, and it restarts when the estimate
        // changes. This inner job is a child of the effect's scope, so a new key cancels a refresh
        // that is still pending.
        launch(Dispatchers.Main) {
            pagedItems.refresh()
        }
    }

    // This scope is tied to this composable's place in the composition. Refresh and remove jobs
    // started from click handlers are cancelled when the list leaves the screen.
    val scope = rememberCoroutineScope()

    // The arguments are positional. In order: a callback that navigates to null, a refresh
    // callback, the per-item card content, an empty lambda, the saved scroll state, the title
    // string, the paged items, a key selector using the favorite id, the connectivity flag and
    // false.
    FavoriteList(
        modifier,
        { myContentNavigation.navigateTo(null) },
        {
            scope.launch {
                pagedItems.refresh()
            }
        },
        { itemModifier, item ->
            val place = item.toRichContentPlacePreview()
            // A favorite with no place preview renders nothing. It still has a slot in the paged
            // list.
            if (place != null) {
                FavoriteHikeRouteCard(
                    modifier = itemModifier,
                    gqlId = item.id,
                    enabled = state.hasNetworkConnectivity,
                    place = place,
                    location = item.location,
                    unitSystem = LocalMyUnitSystemProvider.current,
                    onCardClicked = {
                        trailsInteractionListener?.zoomAndQueryNearbyTrail(
                            NearbyTrailQueryDependencies(
                                place.id,
                                place.geometry.pointOnSurface.toOnxPoint(),
                                place.route?.identifiers,
                                null,
                                place.route?.extent,
                                place.route?.__typename
                            )
                        )
                        myContentNavigation.navigateTo(null)
                        myContentNavigation.exitMyContent()
                        viewModel.favoriteViewedSuccess(item.id, item.name)
                    },
                    onRemoveSaved = {
                        scope.launch {
                            // The refresh below runs in the same coroutine, only after this call
                            // returns. That way the pager reloads after the removal request rather
                            // than alongside it. A route with no promotion reasons sends an empty
                            // list.
                            viewModel.removeFavorite(
                                item.id,
                                item.name,
                                place.route?.promotionReasons ?: emptyList(),
                                AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST
                            )
                            pagedItems.refresh()
                        }
                    }
                )
            }
        },
        { },
        rememberMyContentLazyListState("Hike route favorite scroll state"),
        R.string.content_saved_hiking_routes_and_trails,
        pagedItems,
        { it.id },
        state.hasNetworkConnectivity,
        false
    )
}

/**
 * Builds one saved-route card. The enabled flag only reaches the ellipsis menu, so the card's own
 * click stays active even when the device is offline. Both callbacks receive the same gqlId that
 * was passed in.
 */
@Composable
fun FavoriteHikeRouteCard(
    modifier: Modifier,
    gqlId: String,
    enabled: Boolean,
    place: RichContentPlacePreview,
    location: Point?,
    unitSystem: UnitSystem,
    onCardClicked: (gqlId: String) -> Unit,
    onRemoveSaved: (gqlId: String) -> Unit
) {
    // The context is needed by the distance and elevation formatters, together with unitSystem, to
    // build localized stat strings.
    val context = LocalContext.current
    // The menu's listOfNotNull drops the location-share item when it is null. In that case only
    // "remove from saved" is left.
    DiscoverSharedAdventureCard(
        modifier = modifier,
        forceDarkTheme = true,
        imageSection = {
            DiscoverImage(
                image = place.firstPhotoOrPlaceholder(),
                chip = place.takeIf { it.isLocalExpertClassic }?.let {
                    // This chip appears only for local-expert classics. For any other place,
                    // takeIf yields null and the image shows no chip.
                    DiscoverPromotionChipDisplay(
                        com.galrotra.backcountry.R.drawable.ic_trophy,
                        com.galrotra.backcountry.R.string.spots_local_expert_classic_label
                    )
                }
            )
        },
        textAndStatsSection = {
            DiscoverNameDescriptionStats(
                it,
                {
                    DiscoverTitle(
                        place.name,
                        true
                    )
                },
                {
                    // The subtitle is built from the backpacking flag, the route type, the
                    // estimated hike hours and the snow activity that come from the place preview.
                    DiscoverSubtitle(
                        place.isHikeBackpack,
                        place.routeType(),
                        place.hikeHours(),
                        place.toSnowActivity(),
                        true
                    )
                }
            )
        },
        showBookmark = {
            FavoriteEllipsisMenu(
                it,
                enabled,
                listOfNotNull(
                    MenuItem(
                        { Text(stringResource(R.string.remove_from_saved)) },
                        { onRemoveSaved(gqlId) }
                    ),
                    ellipsisLocationShareMenuItem(FavoritableTypes.HikeRoute.rawValue, location)
                )
            )
        },
        statsSectionSnow = {
            DiscoverIconStats(
                isFeaturedSnowTrail = place.isFeaturedSnowTrail,
                difficulty = place.displayDifficulty(),
                distance = place.formattedDistance(unitSystem, context),
                elevationGain = place.formattedElevationGain(
                    unitSystem,
                    context
                ),
                elevationLoss = place.formattedElevationLoss(unitSystem, context),
                forceDarkTheme = true
            )
        },
        onAdventureClicked = { onCardClicked(gqlId) },
    )
}
