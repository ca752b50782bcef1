package com.galrotra.galrotra.sharing.presentation

import com.galrotra.galrotra.common.DisplayToast
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.presentation.composables.SharingAlertConfig
import com.galrotra.galrotra.sharing.domain.ShareType

/**
 * What the sharing screens ask the app to show. Not sealed: the activity's sharing component and
 * the location sharing session each handle only the events sent to them.
 */
abstract class SharingPresentationEvent {
    /** The share being edited is now [payload]. */
    data class UpdateExistingShareObject(val payload: SharePayload) : SharingPresentationEvent()

    /**
     * Opens the sender's flow for [payload]: nearby sharing where [showNearbyOption], a folder's
     * options where [showCollaborativeFolderOption], else a link.
     */
    data class PresentSenderFlow(
        val payload: SharePayload,
        val isEditLocation: Boolean,
        val isEditModal: Boolean,
        val showCollaborativeFolderOption: Boolean = false,
        val showNearbyOption: Boolean = false,
    ) : SharingPresentationEvent()

    /** A short message. */
    data class PresentToast(val display: DisplayToast) : SharingPresentationEvent()

    /** An alert with a title and a message. */
    data class PresentAlertDialog(val display: SharingAlertConfig) : SharingPresentationEvent()

    /** An alert telling what went wrong. */
    data class PresentThrowableAlertDialog(val throwable: Throwable) : SharingPresentationEvent()

    /** The offline sharing help. */
    object PresentOfflineHelp : SharingPresentationEvent()

    /** The receiver's dialog for a share from nearby. */
    object PresentReceiverFlow : SharingPresentationEvent()

    /** A link for [payload], handed to the apps that share text. */
    data class PresentShareWithLinkFlow(val payload: SharePayload) : SharingPresentationEvent()

    /** The sender gave a name: sharing [payload] goes on. */
    data class ContinueShareAfterNameEdit(val payload: SharePayload) : SharingPresentationEvent()

    /** The receiver must give a name: the profile editor opens on the name. */
    object PresentEditProfile : SharingPresentationEvent()

    /** A share was accepted: the app opens what it holds ([sharedEntityId] of [shareType]). */
    data class PresentAcceptedShareDetails(
        val shareType: ShareType?,
        val sharedEntityId: String?,
        val isLandAreasEnabled: Boolean,
    ) : SharingPresentationEvent()
}
