package com.galrotra.galrotra.sharing.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.landareas.usecases.IsLandAreasPhase1And2EnabledUseCase
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.R
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo
import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.ShareRole
import com.galrotra.galrotra.sharing.domain.usecases.SharingUseCase
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.actionbuttons.SharedContentAction
import com.galrotra.galrotra.content.data.repository.WrapperMarkupRepository
import kotlinx.coroutines.flow.firstOrNull
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedEntityType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/**
 * The activity's sharing view model: the share the user received (from a link, kept in
 * [SharingRepository], or from nearby), the receiver's answers to it, and the events the app shows
 * for them.
 */
class SharingViewModel(
    private val sharingRepository: SharingRepository,
    private val isLandAreasEnabledUseCase: IsLandAreasPhase1And2EnabledUseCase,
    private val sharingUseCase: SharingUseCase,
    private val markupRepository: WrapperMarkupRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(SharingState())
    val state: StateFlow<SharingState> = _state.asStateFlow()

    /** The same state, under the name the nearby receiver's dialog reads it by. */
    val shareStateFlow: StateFlow<SharingState> get() = state

    private val _presentationEvents = MutableSharedFlow<SharingPresentationEvent>(extraBufferCapacity = 1)
    val presentationEvents: SharedFlow<SharingPresentationEvent> = _presentationEvents.asSharedFlow()

    private val _collaborativeFolderDetailsState = MutableSharedFlow<CollaborativeFolderDetailsState>(extraBufferCapacity = 1)

    /** What the app tells of a collaborative folder's share that could not be read. */
    val collaborativeFolderDetailsState: SharedFlow<CollaborativeFolderDetailsState> =
        _collaborativeFolderDetailsState.asSharedFlow()

    /** The share received last, until it is answered or reset. */
    val receiveStateInfo: StateFlow<ReceivedShareInfo?> = sharingRepository.shareInfo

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

    /** Forgets the received share, as when the receiver turns it down. */
    fun resetSavedShareEntity() {
        sharingRepository.setShareInfo(null)
    }

    fun handleUIEvent(event: SharingUIEvent) {
        when (event) {
            is SharingUIEvent.ReceiverAcceptedShare -> viewModelScope.launch {
                clearReceivedShare()
                _presentationEvents.emit(
                    SharingPresentationEvent.PresentAcceptedShareDetails(
                        shareType = event.shareType,
                        sharedEntityId = event.shareId,
                        isLandAreasEnabled = isLandAreasEnabledUseCase(),
                    )
                )
            }
            is SharingUIEvent.ReceiverDeclinedShare -> clearReceivedShare()
            is SharingUIEvent.NameEditRequested -> viewModelScope.launch {
                _presentationEvents.emit(SharingPresentationEvent.PresentEditProfile)
            }
        }
    }

    /**
     * The role that the link of the collaborative folder share [shareId] grants (its [ShareRole]
     * ordinal); null when the link grants none, or when the share can't be read (the folder's
     * details state then says so).
     */
    suspend fun computeRoleOverride(shareId: String): Int? =
        sharingRepository.fetchShare(shareId).first().fold(
            onSuccess = { it.link?.role?.ordinal },
            onFailure = {
                _collaborativeFolderDetailsState.emit(
                    CollaborativeFolderDetailsState(
                        StringResource(R.string.sharing_folder_details_error_title),
                        StringResource(R.string.sharing_folder_details_error_message),
                    )
                )
                null
            },
        )

    /**
     * The user asked to [action] a markup shared with them ([editableMarkup], opened from
     * [cloneOrigin]): it is copied as their own and [onCopied] does the action on the copy. Nothing
     * is done when the copy can't be made.
     */
    fun handleEditableShareCopy(
        editableMarkup: Markup,
        action: SharedContentAction,
        cloneOrigin: AnalyticsEvent.MarkupCrudOrigin,
        onCopied: (Markup, SharedContentAction) -> Unit,
    ) = viewModelScope.launch {
        val copy = markupRepository.copySharedMarkup(editableMarkup) ?: return@launch
        onCopied(copy, action)
    }

    /** Shares [markup] (a copy the user may edit of a shared one), from [origin]. */
    fun showSenderWorkflowForMarkup(markup: Markup, origin: AnalyticsEvent.MarkupCrudOrigin) = viewModelScope.launch {
        val payload = BuildSharePayloadUseCase()(null, false, null, null, listOf(markup), origin = origin).firstOrNull()
            ?: return@launch
        _state.update { it.copy(sharePayload = payload) }
        _presentationEvents.emit(SharingPresentationEvent.PresentSenderFlow(payload, isEditLocation = false, isEditModal = false))
    }

    /** The user chose what the folder's receivers may do: the payload being sent takes [role]. */
    fun setShareRole(role: ShareRole) {
        _state.update { it.copy(sharePayload = it.sharePayload?.copy(role = role)) }
    }

    /** The sender asked for a link to [payload]. */
    fun requestShareWithLink(payload: SharePayload) = viewModelScope.launch {
        _presentationEvents.emit(SharingPresentationEvent.PresentShareWithLinkFlow(payload))
    }

    /** The sender gave the name sharing waited for: sharing [payload] goes on. */
    fun continueShareAfterNameEdit(payload: SharePayload) = viewModelScope.launch {
        _presentationEvents.emit(SharingPresentationEvent.ContinueShareAfterNameEdit(payload))
    }

    /**
     * A link to [payload] from the sharing service: its address, or null when the service makes
     * none (an alert then tells what went wrong).
     */
    suspend fun createShareLink(payload: SharePayload): String? =
        runCatching { sharingUseCase.createSharingLink(payload).data?.link?.url?.takeIf { it.isNotBlank() } }
            .getOrElse { error ->
                if (error is CancellationException) throw error
                _presentationEvents.emit(SharingPresentationEvent.PresentThrowableAlertDialog(error))
                null
            }

    /** Once answered, the share (from nearby or from a link) is no longer waiting for the receiver. */
    private fun clearReceivedShare() {
        _state.update { it.copy(sharedPayload = null, cameraPosition = null) }
        resetSavedShareEntity()
    }
}
