/*
 * Shows the favorite bookmark button for one snowmobile route, passing the caller's analytics
 * event and tint through to FavoriteBookmarkButton.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteBookmarkButton
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.FavoriteSnowmobileRouteViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The bookmark of one snowmobile route, on its own view model keyed by the route's id.
 */
@Composable
fun FavoriteSnowmobileRouteBookmark(
    modifier: Modifier = Modifier,
    routeId: String,
    addOrRemoveAnalytic: AnalyticsEvent.FavoriteAddOrRemove,
    tint: Color = YellowstoneTheme.colors.iconPrimary,
) {
    // The key makes hiltViewModel return a separate view model per routeId within the current
    // ViewModelStoreOwner. Omitting it would make every bookmark on the screen share one instance
    // and its state.
    val viewModel = hiltViewModel<FavoriteSnowmobileRouteViewModel>(key = routeId)
    // The tint defaults to the theme's primary icon colour.
    FavoriteBookmarkButton(modifier = modifier, gqlid = routeId, analytics = addOrRemoveAnalytic, viewModel = viewModel, tint = tint)
}
