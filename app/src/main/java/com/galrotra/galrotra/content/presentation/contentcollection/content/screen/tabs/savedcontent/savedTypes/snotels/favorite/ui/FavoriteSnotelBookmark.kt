/*
 * Shows the favorite bookmark button for one snow station, building the analytics event itself
 * with a query-card origin.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels.favorite.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteBookmarkButton
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snotels.FavoriteSnotelViewModel

/** The bookmark of one snow station, on its own view model keyed by the station's id. */
@Composable
fun FavoriteSnotelBookmark(
    featureId: String,
    contentName: String,
    modifier: Modifier = Modifier,
) {
    // Keying by featureId gives each station its own view model instance within the current
    // ViewModelStoreOwner.
    val viewModel = hiltViewModel<FavoriteSnotelViewModel>(key = featureId)
    // Remembered so that recomposition reuses one event object, which is rebuilt only when
    // featureId or contentName changes.
    val analytics = remember(featureId, contentName) {
        AnalyticsEvent.FavoriteAddOrRemove(AnalyticsEvent.FavoriteAnalyticsOrigin.QUERY_CARD, featureId, contentName)
    }
    // No tint is passed here, unlike the route bookmarks.
    FavoriteBookmarkButton(modifier = modifier, gqlid = featureId, analytics = analytics, viewModel = viewModel)
}
