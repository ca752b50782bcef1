package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.ShareableContent
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableCollection
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableMarkup
import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableRoute
import com.galrotra.galrotra.sharing.domain.usecases.FetchShareAuthorFromIdUseCase
import com.galrotra.galrotra.sharing.domain.usecases.GetCameraPositionForSharePayloadUseCase
import com.galrotra.galrotra.sharing.domain.usecases.SharingAnalyticsUseCase
import com.galrotra.galrotra.sharing.domain.usecases.storage.DeleteShareableContentUseCase
import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeDisplay
import com.galrotra.map.ONXCameraPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A share received from a link, as the receiver dialog shows and answers it: its author, where the
 * map looks to show it, and the receiver's answer. A share only read from the link
 * ([ReceivedShareInfo.isReceivedLink]) is accepted with the service when the receiver accepts it;
 * one the service already gave is deleted again when the receiver declines it.
 */
class ReceiveSharedMarkupViewModel(
    private val sharingRepository: SharingRepository,
    private val fetchShareAuthor: FetchShareAuthorFromIdUseCase,
    private val sharingAnalyticsUseCase: SharingAnalyticsUseCase,
    private val deleteShareableContent: DeleteShareableContentUseCase,
    private val getCameraPositionForSharePayload: GetCameraPositionForSharePayloadUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(ReceiveSharedMarkupState())
    val state: StateFlow<ReceiveSharedMarkupState> = _state.asStateFlow()

    /** The share being answered: the one received last (an empty one before any). */
    val currentShareInfo: StateFlow<ReceivedShareInfo> = sharingRepository.shareInfo.filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, sharingRepository.shareInfo.value ?: NO_SHARE)

    /** Where the map looks to show the share's markups and routes; null for a share without them. */
    val cameraPositionRequest: Flow<ONXCameraPosition?> = currentShareInfo.map { info ->
        info.markupsAndRoutes().takeIf { it.isNotEmpty() }?.let { getCameraPositionForSharePayload(SharePayload(it)) }
    }

    /** Reads the received share's details: who shared it. */
    fun syncMarkups() {
        val info = currentShareInfo.value
        viewModelScope.launch {
            val author = info.shareSenderId.takeIf { it.isNotEmpty() }?.let { fetchShareAuthor(it) }
            _state.update {
                it.copy(
                    shareAuthorState = ShareAuthorState(author?.displayNameFull?.takeIf(String::isNotBlank), author?.photoURL),
                    isShareDetailLoading = false,
                )
            }
        }
    }

    /** The receiver answered the share shown as [notificationTray]. */
    fun onReceiveSharedMarkupEvent(accepted: Boolean, notificationTray: ReceiverHomeDisplay) {
        val info = currentShareInfo.value
        viewModelScope.launch {
            runCatching {
                when {
                    accepted && info.isReceivedLink -> sharingRepository.buildAndSaveShareInfoFromGrant(info.shareId)
                    !accepted && !info.isReceivedLink -> deleteShareableContent(info.content())
                }
            }.onFailure {
                CoroutineUtils.rethrowIfCancelled(it)
                Timber.e(it)
            }
            sharingAnalyticsUseCase.sendShareLinkResponseAnalyticsEvent(accepted, info)
        }
    }

    /** The receiver closed the dialog without answering: the share is no longer waiting. */
    fun onUserDismissed() {
        sharingRepository.setShareInfo(null)
    }

    private fun ReceivedShareInfo.markupsAndRoutes(): List<ShareableContent> =
        markups.map(::ShareableMarkup) + routes.map(::ShareableRoute)

    private fun ReceivedShareInfo.content(): List<ShareableContent> =
        listOfNotNull(collection?.let { ShareableCollection(it.uuid, isOnServer = true) }) + markupsAndRoutes()

    private companion object {
        val NO_SHARE = ReceivedShareInfo(shareId = "", shareType = ShareType.MARKUP, shareSenderId = "")
    }
}
