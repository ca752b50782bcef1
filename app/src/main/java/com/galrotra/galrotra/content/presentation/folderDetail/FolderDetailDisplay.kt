package com.galrotra.galrotra.content.presentation.folderDetail

import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay

/** A folder's content as its details show it: its markups by kind, and whether they are still loading. */
data class FolderDetailDisplay(
    val markupDisplay: MarkupListDisplay,
    val isInitialLoading: Boolean = false,
    val isFolderSyncLoading: Boolean = false,
)
