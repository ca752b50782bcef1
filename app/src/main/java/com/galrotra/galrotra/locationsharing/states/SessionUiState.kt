package com.galrotra.galrotra.locationsharing.states

import com.galrotra.locationsharing.domain.states.SessionMetadata

/** What the location sharing screens show of the session: idle (running when it has metadata), loading, or failed. */
sealed class SessionUiState {
    data class Idle(val metadata: SessionMetadata? = null) : SessionUiState()

    data object Loading : SessionUiState()

    data class Error(val throwable: Throwable) : SessionUiState()
}
