package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import androidx.compose.runtime.Composable

/** The favorite button that the map query card's container shows for the selected route. */
class MapQueryContainerFavoriteBookmark(val content: @Composable () -> Unit)
