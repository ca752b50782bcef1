/*
 * Tracks how a delete is going as one of five states; only Success and Failed carry data, and the
 * companion builders let callers give the type parameter explicitly.
 */
package com.galrotra.galrotra.mygarage.domain

/**
 * Where deleting a garage vehicle stands.
 */
sealed class DeleteMyGarageRideResponseState<out T> {
    /**
     * These three are plain classes, so two instances are never equal; only Success and Failed
     * compare by value.
     */
    class NotInitialized<T> : DeleteMyGarageRideResponseState<T>()
    class Loading<T> : DeleteMyGarageRideResponseState<T>()
    class Offline<T> : DeleteMyGarageRideResponseState<T>()
    data class Success<out T>(val value: T) : DeleteMyGarageRideResponseState<T>()
    data class Failed<T>(val throwable: Throwable) : DeleteMyGarageRideResponseState<T>()

    companion object {
        fun <T> asNotInitialized() = NotInitialized<T>()
        fun <T> asLoading() = Loading<T>()
        fun <T> asOffline() = Offline<T>()
        fun <T> asSuccess(value: T) = Success(value)
        fun <T> asFailed(throwable: Throwable) = Failed<T>(throwable)
    }
}
