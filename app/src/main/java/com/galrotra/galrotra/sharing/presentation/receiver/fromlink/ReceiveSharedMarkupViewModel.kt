package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.presentation.receiver.ReceiverHomeDisplay
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.map.ONXCameraPosition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/** A share received from a link: its sender's details for the dialog, and the user's answer. */
class ReceiveSharedMarkupViewModel(
    private val sharingRepository: SharingRepository,
    private val synchronizer: Synchronizer,
    private val xgpsAPI: XgpsAPI,
) : ViewModel() {

    /** The dialog's state: loading until the sender's details arrive, then who sent the share. */
    data class State(
        val isShareDetailLoading: Boolean = true,
        val senderName: String? = null,
        val senderImage: Uri? = null,
        val answered: Boolean = false,
    ) {
        fun toReceiverHomeDisplay() = ReceiverHomeDisplay(senderName, senderImage)
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state.asStateFlow()

    /** The share received, an empty markup share until one is. */
    val currentShareInfo: StateFlow<ReceivedShareInfo> = sharingRepository.shareInfo
        .map { it ?: NO_SHARE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, sharingRepository.shareInfo.value ?: NO_SHARE)

    /** Where the map is to look for the share; no move is asked for. */
    val cameraPositionRequest: StateFlow<ONXCameraPosition?> = MutableStateFlow<ONXCameraPosition?>(null).asStateFlow()

    /** Reads the sender's name and picture for the share received. */
    fun syncMarkups() {
        val senderId = sharingRepository.shareInfo.value?.shareSenderId
        viewModelScope.launch {
            val profile = senderId?.takeIf { it.isNotBlank() }?.let {
                runCatching { xgpsAPI.getPublicProfileForUserId(it) }
                    .onFailure { error -> CoroutineUtils.rethrowIfCancelled(error); Timber.e(error) }
                    .getOrNull()
            }
            _state.value = _state.value.copy(
                isShareDetailLoading = false,
                senderName = profile?.name,
                senderImage = profile?.photoUrl?.let(Uri::parse),
            )
        }
    }

    /** An accepted share's markups are synced into the user's content. */
    fun onReceiveSharedMarkupEvent(accepted: Boolean, notificationTray: ReceiverHomeDisplay) {
        _state.value = _state.value.copy(answered = true)
        if (accepted) synchronizer.syncMarkupsByUuids(currentShareInfo.value.markups.map { it.uuid })
    }

    /** The user closed the dialog without answering: the share waits no longer. */
    fun onUserDismissed() {
        if (!_state.value.answered) sharingRepository.setShareInfo(null)
    }

    private companion object {
        val NO_SHARE = ReceivedShareInfo(shareId = "", shareType = ShareType.MARKUP, shareSenderId = "")
    }
}
