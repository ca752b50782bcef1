package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteBookmarkButton
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.FavoriteSnowRouteViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The bookmark of one backcountry ski route, on its own view model keyed by the route's id.
 */
@Composable
fun FavoriteSnowRouteBookmark(
    modifier: Modifier = Modifier,
    routeId: String,
    addOrRemoveAnalytic: AnalyticsEvent.FavoriteAddOrRemove,
    tint: Color = YellowstoneTheme.colors.iconPrimary,
) {
    val viewModel = hiltViewModel<FavoriteSnowRouteViewModel>(key = routeId)
    FavoriteBookmarkButton(modifier = modifier, gqlid = routeId, analytics = addOrRemoveAnalytic, viewModel = viewModel, tint = tint)
}
