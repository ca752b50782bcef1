package com.galrotra.locationsharing.domain.usecases

import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Takes the user out of a session that others go on sharing: whether the service did it. */
class LeaveSessionUseCase(private val repository: LocationSharingRepository) {
    operator fun invoke(sessionId: String): Flow<Boolean> = flow { emit(repository.leaveSession(sessionId)) }
}
