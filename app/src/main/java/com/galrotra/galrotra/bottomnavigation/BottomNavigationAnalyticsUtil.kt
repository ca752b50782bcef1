/*
 * Builds and sends the analytics event logged when the tracking tab opens.
 * sendTrackingTabAnalyticsEvent chooses a location sharing status from the session state, builds
 * the event with createTrackingTabEvent, and passes it to the caller's send callback. Only an Idle
 * state whose metadata has a session id passing isNotNullNorBlank reports ACTIVE and keeps its
 * metadata. Every other state, null included, reports INACTIVE with no metadata.
 * createTrackingTabEvent sets fixed entity and sharing types and takes the id and member counts
 * from the metadata.
 */
package com.galrotra.galrotra.bottomnavigation

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.locationsharing.domain.states.SessionMetadata
import com.galrotra.galrotra.locationsharing.states.SessionUiState

fun sendTrackingTabAnalyticsEvent(
    hasActiveTrack: Boolean,
    sessionState: SessionUiState?,
    send: (AnalyticsEvent) -> Unit,
) {
    // A null sessionState matches no is-check and falls to the else branch, so it reports
    // INACTIVE.
    when (sessionState) {
        is SessionUiState.Idle -> {
            send(
                if (sessionState.metadata?.sessionId.isNotNullNorBlank()) {
                    // sessionState is smart-cast to Idle here, so its metadata is passed through
                    // unchanged with the ACTIVE status.
                    createTrackingTabEvent(
                        hasActiveTrack,
                        AnalyticsEvent.LocationSharingStatus.ACTIVE,
                        sessionState.metadata
                    )
                } else {
                    createTrackingTabEvent(
                        hasActiveTrack,
                        AnalyticsEvent.LocationSharingStatus.INACTIVE,
                        null
                    )
                }
            )
        }
        else -> {
            send(
                createTrackingTabEvent(
                    hasActiveTrack,
                    AnalyticsEvent.LocationSharingStatus.INACTIVE,
                    null
                )
            )
        }
    }
}

fun createTrackingTabEvent(
    hasActiveTrack: Boolean,
    locationSharingStatus: AnalyticsEvent.LocationSharingStatus,
    metadata: SessionMetadata?
): AnalyticsEvent {
    val entityType = AnalyticsEvent.ShareEntityType.LOCATION_SESSION
    val sharingType = AnalyticsEvent.LocationSharingType.GROUP
    // With null metadata, the id and both counts stay null and are sent as null fields.
    val id = metadata?.sessionId
    // numUsers counts every member location, while numParticipants drops owners; for example, four
    // members with one owner give 4 and 3.
    val numUsers = metadata?.membersLocations?.size
    val numParticipants = metadata?.membersLocations?.filterNot { it.isOwner }?.size

    // hasActiveTrack picks StatCardOpened over TrackingOpened. Both get the same fields.
    return if (hasActiveTrack) {
        AnalyticsEvent.StatCardOpened(
            locationSharingStatus = locationSharingStatus,
            entityType = entityType,
            type = sharingType,
            entityUUID = id,
            userAccessCount = numUsers,
            contributorCount = numParticipants
        )
    } else {
        AnalyticsEvent.TrackingOpened(
            locationSharingStatus = locationSharingStatus,
            entityType = entityType,
            type = sharingType,
            entityUUID = id,
            userAccessCount = numUsers,
            contributorCount = numParticipants
        )
    }
}
