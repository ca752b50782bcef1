package com.galrotra.locationsharing.domain.states

import com.galrotra.locationsharing.domain.repository.LocationSharingError

/**
 * Whether a location sharing session is running, and if not, why.
 */
sealed class SessionState {
    data class Active(val metadata: SessionMetadata) : SessionState()

    data class NotActive(val error: LocationSharingError? = null) : SessionState()
}
