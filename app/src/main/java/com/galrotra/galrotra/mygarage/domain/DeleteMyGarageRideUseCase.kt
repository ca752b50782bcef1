/*
 * Emits Loading and then exactly one result. When the connection counts as offline it emits
 * Offline without calling the repository; otherwise it deletes the ride and emits Success, or
 * Failed carrying whatever was thrown.
 */
package com.galrotra.galrotra.mygarage.domain

import com.galrotra.common.utils.CoroutineUtils
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.mygarage.MyGarageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Deletes a garage vehicle on the server: loading first, then done, offline (nothing is sent) or
 * failed.
 */
class DeleteMyGarageRideUseCase(
    private val connectivityRepository: ConnectivityRepository,
    private val myGarageRepository: MyGarageRepository,
) {
    suspend operator fun invoke(rideId: String): Flow<DeleteMyGarageRideResponseState<Unit>> = flow {
        emit(DeleteMyGarageRideResponseState.asLoading())
        // A null connectivity value is not true, so an unknown state is treated as online and the
        // delete is tried.
        if (connectivityRepository.shouldBeConsideredOffline.value == true) {
            emit(DeleteMyGarageRideResponseState.asOffline())
            return@flow
        }
        val result = try {
            myGarageRepository.deleteRide(rideId)
            DeleteMyGarageRideResponseState.asSuccess(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that a cancelled collector stops the flow instead of
            // receiving a Failed state.
            CoroutineUtils.rethrowIfCancelled(e)
            DeleteMyGarageRideResponseState.asFailed(e)
        }
        emit(result)
    }
}
