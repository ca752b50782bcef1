/*
 * Shows the guidebook's favorite toggle for one snow route by reusing the saved-content bookmark
 * composable and handing it an add-or-remove analytics event built from this route's id, name and
 * origin.
 */
package com.galrotra.galrotra.guidebook.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.favorite.ui.FavoriteSnowRouteBookmark as SavedSnowRouteBookmark

/**
 * The guidebook's bookmark of a ski route: the saved content's, with the route's favorite event.
 */
@Composable
fun FavoriteSnowRouteBookmark(
    routeId: String,
    routeName: String?,
    analyticsOrigin: AnalyticsEvent.FavoriteAnalyticsOrigin,
    modifier: Modifier = Modifier,
) {
    // Keyed on all three inputs, so recomposition reuses the same event object and builds a new
    // one only when the route id, route name or origin changes.
    val analytics = remember(routeId, routeName, analyticsOrigin) {
        AnalyticsEvent.FavoriteAddOrRemove(analyticsOrigin, routeId, routeName)
    }
    // The route id goes in twice: as the bookmark's own key and inside the analytics event.
    SavedSnowRouteBookmark(modifier = modifier, routeId = routeId, addOrRemoveAnalytic = analytics)
}
