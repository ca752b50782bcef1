/*
 * Turns the route picked in the map query card into an optional favorite-button composable,
 * exposed as a flow. setBookmarkType writes the route into a shared state flow. invoke collects
 * that flow through selectedRoute, which first resets it to null, and maps each value through
 * createBookMark. createBookMark chooses one of five route-specific bookmark composables by which
 * route fragment is present and attaches a favorite analytics event. A null value, a missing route
 * or id, or an unmatched route type all yield null, meaning no button is shown.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.favorite.ui.FavoriteSnowRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.favorite.ui.FavoriteBikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.favorite.ui.FavoriteHikeRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.favorite.ui.FavoriteOffroadRouteBookmark
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.favorite.ui.FavoriteSnowmobileRouteBookmark
import com.galrotra.galrotra.featurequery.richcontent.richcontent.routes.toAnalyticsString
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.galrotra.ui.YellowstoneApplication
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

class MapQueryContainerFavoriteButtonUseCase {
    /**
     * Latest selection, shared by every collector of invoke; starts as null so nothing is shown
     * until a route is set.
     */
    private val bookmarkType = MutableStateFlow<MapQueryBookmarkType?>(null)

    /**
     * Each emitted type is mapped to a new bookmark, so a null type or a failed lookup emits null
     * rather than being skipped.
     */
    operator fun invoke(): Flow<MapQueryContainerFavoriteBookmark?> = selectedRoute()
        .transform { type ->
            emit(type?.let { createBookMark(it) })
        }

    /**
     * The result is a lambda, not rendered UI. The theme colours and the bookmark composable are
     * only read when that lambda is composed.
     */
    private fun createBookMark(
        bookmarkType: MapQueryBookmarkType
    ): MapQueryContainerFavoriteBookmark? {
        when (bookmarkType) {
            is MapQueryBookmarkType.RouteTypeBookmarkType -> {
                // The early return also lets the lines below use route without safe calls.
                bookmarkType.route ?: return null
                val id = bookmarkType.route?.id ?: return null
                // The event is built once and shared by whichever branch is chosen. The promotion
                // reasons stay null when the route has none.
                val addOrRemoveAnalytic = AnalyticsEvent.FavoriteAddOrRemove(
                    AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD,
                    id,
                    bookmarkType.route.name,
                    bookmarkType.route.promotionReasons?.toAnalyticsString()
                )
                // Branches are checked in order and the first non-null fragment wins. For example,
                // a route carrying both onHikeRoute and onBikeRoute gets the hike bookmark. A
                // route matching none of the five gets no button.
                return when {
                    bookmarkType.route.onHikeRoute != null -> MapQueryContainerFavoriteBookmark {
                        // Colours come from the application object's currentVerticalColors, read
                        // through LocalContext at composition time.
                        YellowstoneTheme(
                            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                        ) {
                            FavoriteHikeRouteBookmark(
                                Modifier,
                                routeId = bookmarkType.route.id,
                                addOrRemoveAnalytic = addOrRemoveAnalytic
                            )
                        }
                    }

                    bookmarkType.route.onOffroadRoute != null -> MapQueryContainerFavoriteBookmark {
                        YellowstoneTheme(
                            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                        ) {
                            FavoriteOffroadRouteBookmark(
                                Modifier,
                                routeId = bookmarkType.route.id,
                                addOrRemoveAnalytic = addOrRemoveAnalytic
                            )
                        }
                    }

                    bookmarkType.route.onSnowRoute != null -> MapQueryContainerFavoriteBookmark {
                        YellowstoneTheme(
                            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                        ) {
                            FavoriteSnowRouteBookmark(
                                Modifier,
                                routeId = bookmarkType.route.id,
                                addOrRemoveAnalytic = addOrRemoveAnalytic
                            )
                        }
                    }

                    bookmarkType.route.onSnowmobileRoute != null -> MapQueryContainerFavoriteBookmark {
                        YellowstoneTheme(
                            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                        ) {
                            FavoriteSnowmobileRouteBookmark(
                                Modifier,
                                routeId = bookmarkType.route.id,
                                addOrRemoveAnalytic = addOrRemoveAnalytic
                            )
                        }
                    }

                    bookmarkType.route.onBikeRoute != null -> MapQueryContainerFavoriteBookmark {
                        YellowstoneTheme(
                            colors = (LocalContext.current.applicationContext as YellowstoneApplication).currentVerticalColors
                        ) {
                            FavoriteBikeRouteBookmark(
                                Modifier,
                                routeId = bookmarkType.route.id,
                                addOrRemoveAnalytic = addOrRemoveAnalytic
                            )
                        }
                    }

                    else -> null
                }
            }
        }
    }

    /**
     * A null placeModel still stores a RouteTypeBookmarkType, with a null route, which
     * createBookMark turns into a null bookmark.
     */
    fun setBookmarkType(
        placeModel: RichContentPlaceModel?
    ) {
        // As a StateFlow, a value equal to the current one is not re-emitted to collectors.
        bookmarkType.value = MapQueryBookmarkType.RouteTypeBookmarkType(placeModel?.route)
    }

    // Clears any previously selected type whenever a new collector starts.
    private fun selectedRoute(): Flow<MapQueryBookmarkType?> = flow {
        // Each state change is forwarded as-is, and collection runs until the collector is
        // cancelled.
        bookmarkType.collect { type ->
            emit(type)
        }
    }.onStart {
        // Because the state is shared, this reset also pushes null to any other active collectors,
        // and a route set before collection began is dropped.
        bookmarkType.value = null
    }
}
