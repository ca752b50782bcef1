package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareType

/** What the sharing screens ask the app to show. */
sealed class SharingPresentationEvent {
    /** The share being edited is now [payload]. */
    data class UpdateExistingShareObject(val payload: SharePayload) : SharingPresentationEvent()

    /** Opens the sender's flow for [payload]. */
    data class PresentSenderFlow(
        val payload: SharePayload,
        val isEditLocation: Boolean,
        val isEditModal: Boolean,
    ) : SharingPresentationEvent()

    /** The receiver must give a name: the profile editor opens on the name. */
    object PresentEditProfile : SharingPresentationEvent()

    /** A share was accepted: the app opens what it holds ([sharedEntityId] of [shareType]). */
    data class PresentAcceptedShareDetails(
        val shareType: ShareType?,
        val sharedEntityId: String?,
        val isLandAreasEnabled: Boolean,
    ) : SharingPresentationEvent()
}
