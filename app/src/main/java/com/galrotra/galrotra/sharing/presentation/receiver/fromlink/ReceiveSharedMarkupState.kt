package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.galrotra.collections.ContentCollection

/**
 * A share received from a link: who made it, once its details are read, its markups and routes as
 * rows, the collection it shares, and whether the receiver may copy what it holds (not for a link
 * that only lets them read).
 */
data class ReceiveSharedMarkupState(
    val shareAuthorState: ShareAuthorState = ShareAuthorState(),
    val isShareDetailLoading: Boolean = true,
    val markups: List<MarkupItemState> = emptyList(),
    val collection: ContentCollection? = null,
    val canCopyContent: Boolean = true,
)
