package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

/** A share received from a link: who made it, once its details are read. */
data class ReceiveSharedMarkupState(
    val shareAuthorState: ShareAuthorState = ShareAuthorState(),
    val isShareDetailLoading: Boolean = true,
)
