/*
 * Builds the location-sharing analytics events and passes them to a caller-supplied sink. Almost
 * every helper funnels into sendShareManageAccessAnalyticsEvent, which turns Kotlin types into the
 * string properties of shareManageAccessEvent. The helpers fix the event name, origin and counts,
 * and callers provide the session ID, the online flag and the sink. The failure event is the one
 * exception, because it builds an AnalyticsEvent.LocationSharingFailed directly. No state is kept
 * between calls, so the order in which events are sent is up to the caller.
 */
package com.galrotra.galrotra.locationsharing

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.locationsharing.domain.states.SessionMetadata
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.sharing.presentation.manageaccess.shareManageAccessEvent

/**
 * These functions are used to define the Location Sharing analytics events
 */

fun sendShareManageAccessAnalyticsEvent(
    eventName: String,
    sessionId: String? = null,
    isOwner: Boolean? = null,
    isOnline: Boolean? = null,
    origin: String? = null,
    userAccessCount: String? = null,
    revokeCount: String? = null,
    viewerCount: String? = null,
    contributorCount: String? = null,
    type: String = AnalyticsEvent.LocationSharingType.GROUP.value,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    // A null sessionId is sent as an empty entity UUID. isOnline becomes "online" or "offline",
    // and a null isOnline stays null. The other optional values pass through unchanged, and type
    // defaults to GROUP.
    sendAnalyticsEvent(
        shareManageAccessEvent(
            eventName = eventName,
            entityUUID = sessionId ?: "",
            entityType = AnalyticsEvent.ShareEntityType.LOCATION_SESSION.propertyValue,
            origin = origin,
            count = userAccessCount,
            revokeCount = revokeCount,
            offlineStatus = isOnline?.let { if (it) "online" else "offline" },
            type = type,
            viewerCount = viewerCount,
            contributorCount = contributorCount,
            userPermission = isOwner?.let {
                // isOwner true maps to OWNER and false to CONTRIBUTOR. A null isOwner leaves
                // userPermission null, as in the revoke-initiated and revoke-canceled events.
                if (it) {
                    AnalyticsEvent.ContributorPermission.OWNER.permission
                } else {
                    AnalyticsEvent.ContributorPermission.CONTRIBUTOR.permission
                }
            }
        )
    )
}

/**
 * userAccessCount adds one for the viewer only when the viewer is the owner. For example, 3
 * members with an owning viewer gives "4". contributorCount counts only members whose
 * isContributor is exactly true, so null counts as false. viewerCount is always "0".
 */
fun sendShareAccessRevokedEvent(
    sessionId: String?,
    viewerIsOwner: Boolean,
    isOnline: Boolean,
    membersSet: Set<SharedWithUser>,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "share_access_revoked",
        sessionId = sessionId,
        isOwner = viewerIsOwner,
        isOnline = isOnline,
        origin = "tracking",
        userAccessCount = (membersSet.size + if (viewerIsOwner) 1 else 0).toString(),
        viewerCount = "0",
        contributorCount = membersSet.count { member -> member.isContributor == true }.toString(),
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

/**
 * With null metadata, sessionId is null, which is sent as an empty UUID, and the member count
 * falls back to 0. An owning viewer then still yields "1". contributorCount counts the non-owner
 * entries in membersLocations. For example, 2 locations with one owner and an owning viewer give
 * userAccessCount "3" and contributorCount "1".
 */
fun sendShareManageAccessOpenedEvent(
    metadata: SessionMetadata?,
    isOnline: Boolean,
    viewerIsOwner: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "share_manage_access_opened",
        sessionId = metadata?.sessionId,
        isOwner = viewerIsOwner,
        isOnline = isOnline,
        origin = "tracking",
        userAccessCount = ((metadata?.membersLocations?.size ?: 0) + if (viewerIsOwner) 1 else 0).toString(),
        viewerCount = "0",
        contributorCount = (metadata?.membersLocations?.count { !it.isOwner } ?: 0).toString(),
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

/**
 * Sends revokeCount "1" with no origin or permission, and the revoke-canceled event below mirrors
 * this with "0".
 */
fun sendShareAccessRevokeInitiatedEvent(sessionId: String?, isOnline: Boolean, sendAnalyticsEvent: (AnalyticsEvent) -> Unit) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "share_access_revoke_initiated",
        sessionId = sessionId,
        isOnline = isOnline,
        revokeCount = "1",
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendShareAccessRevokeCanceledEvent(sessionId: String?, isOnline: Boolean, sendAnalyticsEvent: (AnalyticsEvent) -> Unit) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "share_access_revoke_canceled",
        sessionId = sessionId,
        isOnline = isOnline,
        revokeCount = "0",
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

/**
 * The three end-of-sharing events differ only in name and all use the "manage access" origin,
 * whereas the opened and revoked events use "tracking".
 */
fun sendLocationSharingEndInitiatedEvent(sessionId: String?, isOnline: Boolean, sendAnalyticsEvent: (AnalyticsEvent) -> Unit) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "location_sharing_end_initiated",
        sessionId = sessionId,
        isOnline = isOnline,
        origin = "manage access",
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendLocationSharingEndedEvent(sessionId: String?, isOnline: Boolean, sendAnalyticsEvent: (AnalyticsEvent) -> Unit) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "location_sharing_ended",
        sessionId = sessionId,
        isOnline = isOnline,
        origin = "manage access",
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendLocationSharingEndCanceledEvent(sessionId: String?, isOnline: Boolean, sendAnalyticsEvent: (AnalyticsEvent) -> Unit) {
    sendShareManageAccessAnalyticsEvent(
        eventName = "location_sharing_end_canceled",
        sessionId = sessionId,
        isOnline = isOnline,
        origin = "manage access",
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

/**
 * Shared base for the three remove events. It sends the viewer's permission and online state with
 * no origin or counts.
 */
fun sendLocationShareLeaveEvent(
    eventName: String,
    sessionId: String?,
    isOnline: Boolean,
    viewerIsOwner: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendShareManageAccessAnalyticsEvent(
        eventName = eventName,
        sessionId = sessionId,
        isOwner = viewerIsOwner,
        isOnline = isOnline,
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendLocationShareRemoveInitiatedEvent(
    sessionId: String?,
    isOnline: Boolean,
    viewerIsOwner: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendLocationShareLeaveEvent(
        eventName = "location_share_remove_initiated",
        sessionId = sessionId,
        isOnline = isOnline,
        viewerIsOwner = viewerIsOwner,
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendLocationSharingRemoveCanceledEvent(
    sessionId: String?,
    isOnline: Boolean,
    viewerIsOwner: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendLocationShareLeaveEvent(
        eventName = "location_share_remove_canceled",
        sessionId = sessionId,
        isOnline = isOnline,
        viewerIsOwner = viewerIsOwner,
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

fun sendLocationShareRemovedEvent(
    sessionId: String?,
    isOnline: Boolean,
    viewerIsOwner: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendLocationShareLeaveEvent(
        eventName = "location_share_removed",
        sessionId = sessionId,
        isOnline = isOnline,
        viewerIsOwner = viewerIsOwner,
        sendAnalyticsEvent = sendAnalyticsEvent
    )
}

/**
 * Skips the shared helper, so isOnline and the enum values are handed to LocationSharingFailed as
 * they are rather than as strings. The entity and share types are fixed to LOCATION_SESSION and
 * GROUP.
 */
fun sendLocationSharingFailedEvent(
    userPermission: AnalyticsEvent.ContributorPermission,
    shareUUID: String?,
    entityUUID: String?,
    failureReason: String?,
    isOnline: Boolean,
    sendAnalyticsEvent: (AnalyticsEvent) -> Unit
) {
    sendAnalyticsEvent(
        AnalyticsEvent.LocationSharingFailed(
            entityType = AnalyticsEvent.ShareEntityType.LOCATION_SESSION,
            shareEntityType = AnalyticsEvent.LocationSharingType.GROUP,
            userPermission = userPermission,
            shareUUID = shareUUID,
            entityUUID = entityUUID,
            failureReason = failureReason,
            isOnline = isOnline
        )
    )
}
