package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui

import androidx.compose.runtime.Composable

/** One entry of a saved item's ellipsis menu: what it shows and what a tap does. */
data class MenuItem(
    val leadingContent: @Composable () -> Unit,
    val onClick: () -> Unit,
)
