package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.domain.ShareType

/** What the user does on the sharing screens. */
sealed class SharingUIEvent {
    /** The receiver asked to give their name before accepting a share. */
    data class NameEditRequested(
        val useExistingName: Boolean,
        val hasFirstName: Boolean,
        val hasLastName: Boolean,
    ) : SharingUIEvent()

    /** The receiver accepted the share [shareId] of [shareType] (or a share sent nearby). */
    data class ReceiverAcceptedShare(
        val shareType: ShareType? = null,
        val shareId: String? = null,
        val fromNearby: Boolean = false,
    ) : SharingUIEvent()

    data class ReceiverDeclinedShare(val fromNearby: Boolean = false) : SharingUIEvent()
}
