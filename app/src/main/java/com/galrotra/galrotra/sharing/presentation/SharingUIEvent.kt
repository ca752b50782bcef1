package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.domain.ShareType

/** What the sharing screens tell [SharingViewModel] the user did. */
sealed class SharingUIEvent {
    /** The receiver accepted a share: one from a link (its type and id) or one from nearby. */
    data class ReceiverAcceptedShare(
        val shareType: ShareType? = null,
        val shareId: String? = null,
        val fromNearby: Boolean = false,
    ) : SharingUIEvent()

    /** The receiver declined a share from a link or from nearby. */
    data class ReceiverDeclinedShare(val fromNearby: Boolean = false) : SharingUIEvent()

    /** The receiver must give a name before accepting: the profile editor opens. */
    data class NameEditRequested(
        val useExistingName: Boolean,
        val hasFirstName: Boolean,
        val hasLastName: Boolean,
    ) : SharingUIEvent()
}
