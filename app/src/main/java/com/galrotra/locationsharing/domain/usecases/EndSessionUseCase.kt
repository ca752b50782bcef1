package com.galrotra.locationsharing.domain.usecases

import com.galrotra.locationsharing.domain.repository.LocationSharingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Ends a session for all its members: whether the service ended it. */
class EndSessionUseCase(private val repository: LocationSharingRepository) {
    operator fun invoke(sessionId: String): Flow<Boolean> = flow { emit(repository.endSession(sessionId)) }
}
