package com.galrotra.galrotra.sharing.presentation

import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

/** A share the user receives from a link: the share it names, its sender, and its answer. */
class SharingViewModel(private val sharingRepository: SharingRepository) : ViewModel() {

    /** The share received and not yet accepted or declined, null while there is none. */
    val receiveStateInfo: StateFlow<ReceivedShareInfo?> get() = sharingRepository.shareInfo

    /** Whether a share received from a link still waits for the user's answer. */
    fun isDeeplinkShareHandled(): Boolean = sharingRepository.shareInfo.value != null

    /**
     * The share [shareId] names, kept as the received share: accepted through its grants
     * ([shareAcceptRefactorEnabled]) or read as its link gives it. A location session's share is
     * refused while receiving locations is off.
     */
    suspend fun resolveShareEntity(
        shareId: String,
        shareAcceptRefactorEnabled: Boolean,
        locationSharingReceiveEnabled: Boolean,
    ): ReceivedShareInfo {
        val info = if (shareAcceptRefactorEnabled) {
            sharingRepository.buildAndSaveShareInfoFromGrant(shareId)
        } else {
            val share = sharingRepository.fetchShare(shareId).first().getOrThrow()
            val entity = share.entities.firstOrNull() ?: throw IllegalArgumentException("Share ID $shareId shares nothing")
            val type = when (entity.type) {
                SharedEntityType.MARKUP -> ShareType.MARKUP
                SharedEntityType.ROUTE -> ShareType.ROUTE
                SharedEntityType.COLLECTION -> ShareType.COLLECTION
                SharedEntityType.LANDAREA -> ShareType.LANDAREA
                SharedEntityType.LOCATION_TRACKER_SESSION -> ShareType.LOCATION_SESSION
                SharedEntityType.UNKNOWN -> throw IllegalArgumentException("Share ID $shareId shares an unknown kind")
            }
            ReceivedShareInfo(
                shareId = share.shareId,
                shareType = type,
                shareSenderId = share.shareSenderId,
                locationSessionId = if (type == ShareType.LOCATION_SESSION) entity.identifier else "",
                isReceivedLink = true,
                shareLink = share.link,
            ).also { sharingRepository.setShareInfo(it) }
        }
        if (info.shareType == ShareType.LOCATION_SESSION && !locationSharingReceiveEnabled) {
            resetSavedShareEntity()
            throw IllegalStateException("Receiving shared locations is off")
        }
        return info
    }

    /** The sender's name and picture, as their public profile gives them. */
    suspend fun fetchProfileInfo(senderId: String): OtherAccountInfo =
        sharingRepository.xgpsAPI.getPublicProfileForUserId(senderId).let {
            OtherAccountInfo(senderId, it.firstName, it.lastName, it.photoUrl)
        }

    /** Drops the received share (the user declined it). */
    fun resetSavedShareEntity() = sharingRepository.setShareInfo(null)

    /** The received share, as the receiver's dialog shows it. */
    val shareStateFlow: StateFlow<ReceivedShareInfo?> get() = sharingRepository.shareInfo

    private val _nameEditRequest = MutableStateFlow<SharingUIEvent.NameEditRequested?>(null)

    /** The receiver's request to give their name, null while there is none. */
    val nameEditRequest: StateFlow<SharingUIEvent.NameEditRequested?> = _nameEditRequest.asStateFlow()

    /** An answered share (accepted or declined) is no longer waiting. */
    fun handleUIEvent(event: SharingUIEvent) {
        when (event) {
            is SharingUIEvent.NameEditRequested -> _nameEditRequest.value = event
            is SharingUIEvent.ReceiverAcceptedShare, is SharingUIEvent.ReceiverDeclinedShare -> resetSavedShareEntity()
        }
    }
}
