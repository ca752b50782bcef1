package com.galrotra.locationsharing.domain.states

import com.galrotra.common.location.LocationSharingMember

/**
 * A running session: its id, how often locations are uploaded, and its members with their
 * reported locations.
 */
data class SessionMetadata(
    val sessionId: String,
    val uploadFrequency: Int,
    val isMyLocationOnly: Boolean = false,
    val membersLocations: Set<LocationSharingMember>,
)
