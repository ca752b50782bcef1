package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.content.presentation.markupList.domain.CreateMarkupItemStateListUseCase
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareRole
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
import com.galrotra.galrotra.utils.displayDate
import com.galrotra.map.ONXCameraPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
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
    private val createMarkupItemStateList: CreateMarkupItemStateListUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow(ReceiveSharedMarkupState())
    val state: StateFlow<ReceiveSharedMarkupState> = _state.asStateFlow()

    /** The share being answered: the one received last (an empty one before any). */
    val currentShareInfo: StateFlow<ReceivedShareInfo> = sharingRepository.shareInfo.filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, sharingRepository.shareInfo.value ?: NO_SHARE)

    private val markupFocus = MutableSharedFlow<ONXCameraPosition?>(extraBufferCapacity = 1)

    /**
     * Where the map looks to show the share's markups and routes (null for a share without them),
     * then each markup or route whose row is tapped.
     */
    val cameraPositionRequest: Flow<ONXCameraPosition?> = merge(
        currentShareInfo.map { info ->
            info.markupsAndRoutes().takeIf { it.isNotEmpty() }?.let { getCameraPositionForSharePayload(SharePayload(it)) }
        },
        markupFocus,
    )

    /** Reads the received share's details: who shared it, its rows, its collection and its role. */
    fun syncMarkups() {
        val info = currentShareInfo.value
        viewModelScope.launch {
            val author = info.shareSenderId.takeIf { it.isNotEmpty() }?.let { fetchShareAuthor(it) }
            val rows = createMarkupItemStateList(info.routes.map { it.routeDesc }, info.markups).map {
                MarkupItemState(it.uuid, it.name, it.created.displayDate, it.type, it.thumbnail)
            }
            _state.update {
                it.copy(
                    shareAuthorState = ShareAuthorState(author?.displayNameFull?.takeIf(String::isNotBlank), author?.photoURL),
                    isShareDetailLoading = false,
                    markups = rows,
                    collection = info.collection,
                    canCopyContent = info.shareLink?.role != ShareRole.READER,
                )
            }
        }
    }

    /** A row of the share's markup list was tapped: the map looks at that markup or route. */
    fun onMarkupEvent(event: MarkupUiEvent) {
        when (event) {
            is MarkupUiEvent.MarkupClicked -> currentShareInfo.value.markupsAndRoutes()
                .filter { it.identifier == event.uuid }.takeIf { it.isNotEmpty() }
                ?.let { markupFocus.tryEmit(getCameraPositionForSharePayload(SharePayload(it))) }
            // The share's rows offer nothing else to tap.
            else -> Unit
        }
    }

    /** The receiver accepted or declined the share from its sheet. */
    fun onReceiveSharedMarkupEvent(event: SharedMarkupUiEvent) = answer(
        event == SharedMarkupUiEvent.AcceptMarkupsClicked || event == SharedMarkupUiEvent.AcceptCollectionClicked
    )

    /** The receiver answered the share shown as [notificationTray]. */
    fun onReceiveSharedMarkupEvent(accepted: Boolean, notificationTray: ReceiverHomeDisplay) = answer(accepted)

    private fun answer(accepted: Boolean) {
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
