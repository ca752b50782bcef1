/*
 * Wraps the repository's session subscription in a cold flow, so nothing is subscribed until
 * collection starts, and each collection subscribes again.
 */
package com.galrotra.locationsharing.domain.usecases

import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import com.galrotra.locationsharing.domain.states.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** The states of one session, as this device follows it. */
class SubscribeToSessionUseCase(private val repository: LocationSharingRepository) {
    operator fun invoke(sessionId: String, deviceId: String): Flow<SessionState> = flow {
        // Every state the repository emits passes through unchanged and in order.
        emitAll(repository.subscribe(sessionId = sessionId, deviceId = deviceId))
    }
}
