/*
 * Holds the state of the location-sharing manage-access screen and turns screen events into prompt
 * flags, analytics events and repository calls. The state lives in one MutableStateFlow exposed
 * read-only. The init collector copies connectivity into isOnline, and most handlers read that
 * flag to choose between an online confirmation prompt and an offline prompt. A typical flow:
 * handleUIEvent sets a prompt flag or memberToRemove, the screen shows the prompt, then
 * handleRemovalDecision, a dismiss function or endSession clears it.
 * updateManageAccessStateFromSessionState supplies the session id and owner flag.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.core.network.connectivity.ConnectivityUtils
import com.galrotra.galrotra.locationsharing.sendLocationSharingEndCanceledEvent
import com.galrotra.galrotra.locationsharing.sendLocationSharingEndInitiatedEvent
import com.galrotra.galrotra.locationsharing.sendLocationSharingRemoveCanceledEvent
import com.galrotra.galrotra.locationsharing.sendLocationShareRemoveInitiatedEvent
import com.galrotra.galrotra.locationsharing.sendShareAccessRevokeCanceledEvent
import com.galrotra.galrotra.locationsharing.sendShareAccessRevokeInitiatedEvent
import com.galrotra.galrotra.locationsharing.sendShareAccessRevokedEvent
import com.galrotra.galrotra.sharing.data.repo.SharingRepository
import com.galrotra.galrotra.sharing.domain.ShareType
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.domain.usecases.BuildSharePayloadUseCase
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessState
import com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing.LocationSharingManageAccessUIEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LocationSharingManageAccessViewModel(
    private val sharingRepository: SharingRepository,
    private val sendAnalyticsEvent: SendAnalyticsEventUseCase,
    private val connectivityUtils: ConnectivityUtils,
    private val buildSharePayloadUseCase: BuildSharePayloadUseCase,
) : ViewModel() {

    /**
     * Only this class writes the state, and every write goes through update with copy. A
     * connectivity change and a handler running at the same time therefore do not overwrite each
     * other's fields.
     */
    private val _manageAccessState = MutableStateFlow(LocationSharingManageAccessState())
    val manageAccessState: StateFlow<LocationSharingManageAccessState> = _manageAccessState.asStateFlow()

    init {
        // Keep the online flag in the state in sync with connectivity
        viewModelScope.launch {
            // collectLatest would cancel a running block when a new value arrives, but this block
            // only updates the state, so it behaves like a plain collect that lasts until the
            // ViewModel is cleared.
            connectivityUtils.onlineFlow.collectLatest { isOnline ->
                _manageAccessState.update { it.copy(isOnline = isOnline) }
            }
        }
    }
    fun handleUIEvent(event: LocationSharingManageAccessUIEvent) {
        when (event) {
            is LocationSharingManageAccessUIEvent.EndLocationSharingManageAccess -> {
                // The event is sent before the state changes, so it reports the same online flag
                // that picks the prompt below.
                sendLocationSharingEndInitiatedEvent(
                    sessionId = event.sessionId,
                    isOnline = manageAccessState.value.isOnline,
                    sendAnalyticsEvent = sendAnalyticsEvent::invoke
                )
                _manageAccessState.update {
                    // Example: when online, showEndSessionPrompt becomes true, which
                    // endLocationSharingPromptDismiss or endSession clears. When offline,
                    // showOfflineEndPrompt becomes true, which offlinePromptDismiss clears.
                    if (it.isOnline) it.copy(showEndSessionPrompt = true)
                    else it.copy(showOfflineEndPrompt = true)
                }
            }
            is LocationSharingManageAccessUIEvent.LeaveLocationSharingManageAccess -> {
                // This reads connectivityUtils.online directly, not the isOnline copy in state
                // that chooses the prompt below, so the two can differ until the collector applies
                // a change.
                sendLocationShareRemoveInitiatedEvent(
                    sessionId = event.sessionId,
                    isOnline = connectivityUtils.online,
                    viewerIsOwner = manageAccessState.value.viewerIsOwner,
                    sendAnalyticsEvent = sendAnalyticsEvent::invoke
                )

                _manageAccessState.update {
                    if (it.isOnline) it.copy(showLeaveSessionPrompt = true)
                    else it.copy(showOfflineLeavePrompt = true)
                }
            }

            is LocationSharingManageAccessUIEvent.AddMembersTapped -> {
                // Each payload the flow emits is passed to the event's generateShareLink callback.
                // Collection stops if the ViewModel is cleared.
                viewModelScope.launch {
                    // The collection and land-area inputs are null or false, so the payload
                    // describes only the location session given by event.sessionId.
                    buildSharePayloadUseCase(
                        collectionId = null,
                        collectionOnServer = false,
                        landArea = null,
                        locationSharingSessionId = event.sessionId,
                        origin = AnalyticsEvent.MarkupCrudOrigin.MANAGE_ACCESS_LIST
                    ).collect {
                        event.generateShareLink(it)
                    }
                }
            }

            is LocationSharingManageAccessUIEvent.RemoveSingleUser -> {
                sendShareAccessRevokeInitiatedEvent(
                    sessionId = event.sessionId,
                    isOnline = manageAccessState.value.isOnline,
                    sendAnalyticsEvent = sendAnalyticsEvent::invoke
                )
                _manageAccessState.update {
                    // When online, the user is stored in memberToRemove, which
                    // handleRemovalDecision later reads. When offline, no user is stored and only
                    // the offline prompt opens.
                    if (it.isOnline) it.copy(memberToRemove = event.user)
                    else it.copy(showOfflineRemovePrompt = true)
                }
            }
        }
    }

    /**
     * The unshare runs only if remove is true, sessionId is not blank and RemoveSingleUser stored
     * a member. Any other case, such as a confirm with a blank sessionId, is reported as a cancel.
     * Both paths clear memberToRemove, which closes the prompt.
     */
    fun handleRemovalDecision(sessionId: String, remove: Boolean, members: Set<SharedWithUser>) {
        val user = _manageAccessState.value.memberToRemove
        if (remove && sessionId.isNotBlank() && user != null) {
            // The unshare runs asynchronously. The state is cleared and the revoked event is sent
            // at once, without waiting for the repository call to finish or succeed.
            viewModelScope.launch {
                // A refused unshare is logged where it fails and leaves the member in the session.
                runCatching {
                    // Only the one stored user is removed. The members parameter is used only for
                    // the analytics event.
                    sharingRepository.unshareContentWithSelectedUsers(
                        sessionId, ShareType.LOCATION_SESSION.type, listOf(user), false
                    )
                }
            }
            _manageAccessState.update { it.copy(memberToRemove = null) }
            sendShareAccessRevokedEvent(
                sessionId = sessionId,
                viewerIsOwner = manageAccessState.value.viewerIsOwner,
                isOnline = manageAccessState.value.isOnline,
                membersSet = members,
                sendAnalyticsEvent = sendAnalyticsEvent::invoke
            )
        } else {
            sendShareAccessRevokeCanceledEvent(
                sessionId,
                manageAccessState.value.isOnline,
                sendAnalyticsEvent = sendAnalyticsEvent::invoke
            )
            _manageAccessState.update { it.copy(memberToRemove = null) }
        }
    }

    fun leaveLocationSharingPromptDismiss(sessionId: String) {
        sendLocationSharingRemoveCanceledEvent(
            sessionId = sessionId,
            isOnline = connectivityUtils.online,
            viewerIsOwner = manageAccessState.value.viewerIsOwner,
            sendAnalyticsEvent = sendAnalyticsEvent::invoke
        )

        // Only the online leave prompt is closed here. The offline prompts are closed by
        // offlinePromptDismiss.
        _manageAccessState.update { it.copy(showLeaveSessionPrompt = false) }
    }

    fun endLocationSharingPromptDismiss(sessionId: String) {
        sendLocationSharingEndCanceledEvent(
            sessionId = sessionId,
            isOnline = connectivityUtils.online,
            sendAnalyticsEvent = sendAnalyticsEvent::invoke
        )

        _manageAccessState.update { it.copy(showEndSessionPrompt = false) }
    }

    /**
     * Clears all three offline flags in one update, whichever of them is showing.
     */
    fun offlinePromptDismiss() = _manageAccessState.update {
        it.copy(showOfflineEndPrompt = false, showOfflineLeavePrompt = false, showOfflineRemovePrompt = false)
    }

    /**
     * Leaves showOfflineEndPrompt and showLeaveSessionPrompt as they are.
     */
    fun endSession() = _manageAccessState.update {
        it.copy(
            isSessionEnded = true,
            showEndSessionPrompt = false,
            showOfflineLeavePrompt = false,
            showOfflineRemovePrompt = false
        )
    }

    /**
     * Resets isSessionEnded and doesViewerExist to false on every call. Session state pushed after
     * endSession therefore shows the screen as a live session again.
     */
    fun updateManageAccessStateFromSessionState(sessionId: String, viewerIsOwner: Boolean) =
        _manageAccessState.update {
            it.copy(
                isSessionEnded = false,
                viewerIsOwner = viewerIsOwner,
                doesViewerExist = false,
                sessionId = sessionId
            )
        }
}
