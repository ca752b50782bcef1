package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.sharing.domain.SharePayload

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
}
