package com.galrotra.locationsharing.domain.states

import com.galrotra.common.location.LocationSharingMember

/**
 * A running session: its id, how often locations are uploaded, and its members with their
 * reported locations. A session is initiated once it is followed (subscribed to), not when it is
 * only created.
 */
data class SessionMetadata(
    val sessionId: String,
    val uploadFrequency: Int,
    val isMyLocationOnly: Boolean = false,
    val membersLocations: Set<LocationSharingMember>,
    val isInitiated: Boolean = false,
)
