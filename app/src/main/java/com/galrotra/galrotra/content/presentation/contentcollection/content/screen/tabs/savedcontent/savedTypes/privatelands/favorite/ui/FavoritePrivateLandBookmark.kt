/*
 * Shows the shared favorite bookmark button for one private-land parcel and connects it to a
 * FavoritePrivateLandsViewModel taken from the current view model store.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteBookmarkButton
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.FavoritePrivateLandsViewModel

@Composable
fun FavoritePrivateLandBookmark(
    modifier: Modifier = Modifier,
    gqlid: String,
    analytics: AnalyticsEvent.FavoriteAddOrRemove,
) {
    // Keyed by gqlid so each parcel gets its own view model instance
    val viewModel = viewModel<FavoritePrivateLandsViewModel>(key = gqlid)

    // The button gets the same gqlid that keys the view model, so the parcel it adds or removes
    // matches its own view model instance; the modifier and analytics event pass through
    // unchanged.
    FavoriteBookmarkButton(modifier = modifier, gqlid = gqlid, analytics = analytics, viewModel = viewModel)
}
