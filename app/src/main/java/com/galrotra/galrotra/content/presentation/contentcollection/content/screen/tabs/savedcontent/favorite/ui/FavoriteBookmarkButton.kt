package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.FavoriteViewModel
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The bookmark of one piece of content: filled when it is a favorite, a tap adds or removes it.
 * Offline it can't be tapped.
 */
@Composable
fun FavoriteBookmarkButton(
    modifier: Modifier = Modifier,
    gqlid: String,
    analytics: AnalyticsEvent.FavoriteAddOrRemove,
    viewModel: FavoriteViewModel,
    tint: Color = YellowstoneTheme.colors.iconPrimary,
) {
    val favorites by viewModel.favorites.collectAsState()
    val isOnline = viewModel.state.collectAsState().value.hasNetworkConnectivity
    LaunchedEffect(gqlid, isOnline) { viewModel.loadFavorite(gqlid) }
    val isFavorite = favorites[gqlid] == true
    Icon(
        painter = painterResource(if (isFavorite) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark),
        contentDescription = stringResource(if (isFavorite) R.string.favorite_remove else R.string.favorite_add),
        tint = tint,
        modifier = modifier.clickable(enabled = isOnline) { viewModel.toggleFavorite(gqlid, analytics) },
    )
}
