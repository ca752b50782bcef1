/*
 * Immutable state for the location-sharing manage-access screen: session status, connectivity,
 * owner role, loading, and which online or offline end, leave or remove prompt is shown.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import com.galrotra.galrotra.sharing.domain.SharedWithUser

/**
 * Defaults are false or null, so a fresh instance shows no prompt.
 */
data class LocationSharingManageAccessState(
    val isSessionEnded: Boolean = false,
    val isOnline: Boolean = false,
    val viewerIsOwner: Boolean = false,
    val isLoading: Boolean = false,
    val memberToRemove: SharedWithUser? = null,
    val showEndSessionPrompt: Boolean = false,
    val showLeaveSessionPrompt: Boolean = false,
    val showOfflineEndPrompt: Boolean = false,
    val showOfflineLeavePrompt: Boolean = false,
    val showOfflineRemovePrompt: Boolean = false,
    val sessionId: String? = null,
    val doesViewerExist: Boolean = false,
)
