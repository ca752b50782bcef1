/*
 * Lists the screen's actions: ending or leaving a session, adding members, or removing one user;
 * each carries a nullable session id.
 */
package com.galrotra.galrotra.sharing.presentation.manageaccess.locationsharing

import com.galrotra.galrotra.sharing.domain.SharePayload
import com.galrotra.galrotra.sharing.domain.SharedWithUser

sealed class LocationSharingManageAccessUIEvent {
    data class EndLocationSharingManageAccess(val sessionId: String?): LocationSharingManageAccessUIEvent()
    data class LeaveLocationSharingManageAccess(val sessionId: String?): LocationSharingManageAccessUIEvent()
    /**
     * The sender supplies a suspending callback taking a SharePayload to produce the share link.
     */
    data class AddMembersTapped(val sessionId: String?, val generateShareLink: suspend (SharePayload) -> Unit): LocationSharingManageAccessUIEvent()
    data class RemoveSingleUser(val sessionId: String?, val user: SharedWithUser): LocationSharingManageAccessUIEvent()
}
