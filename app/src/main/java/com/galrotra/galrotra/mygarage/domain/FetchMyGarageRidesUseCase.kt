/*
 * Emits a loading state, then the repository's rides with nulls removed. That list is tagged as
 * offline or success by a connectivity check taken before the fetch starts.
 */
package com.galrotra.galrotra.mygarage.domain

import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.MyGarageRepository
import com.galrotra.supergraph.GetRidesQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FetchMyGarageRidesUseCase(
    private val connectivityRepository: ConnectivityRepository,
    private val myGarageRepository: MyGarageRepository
) {
    suspend operator fun invoke(): Flow<FetchMyGarageRidesResponseState<List<GetRidesQuery.Ride>>> = flow {
        emit(FetchMyGarageRidesResponseState.asLoading())
        // A null connectivity value counts as online. The value is read only once, before the
        // fetch runs.
        val isOffline = connectivityRepository.shouldBeConsideredOffline.value == true
        val response = myGarageRepository.fetchRides().filterNotNull()

        // Both branches carry the same rides; only the state differs.
        if (isOffline) {
            emit(FetchMyGarageRidesResponseState.asOffline(response))
        } else {
            emit(FetchMyGarageRidesResponseState.asSuccess(response))
        }
    }
}
