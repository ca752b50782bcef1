package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.screens

import androidx.compose.runtime.Composable

import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoritesEmptyItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText

// Shared composable lambdas used by the private land favorites list.
object `ComposableSingletons$FavoritePrivateLandListKt` {
    // Shown when there are no saved private lands.
    internal val lambda_1: @Composable () -> Unit = {
        FavoritesEmptyItem(R.string.collection_empty_private_lands_message)
    }

    // Label of the ellipsis menu entry that removes the item from saved.
    internal val lambda_2: @Composable () -> Unit = {
        EllipsisMenuText(R.string.remove_from_saved)
    }
}
