package com.galrotra.galrotra.mygarage.domain

/**
 * What fetching the user's My Garage rides has come to: not started, loading, or the rides, either
 * fetched online or read while offline.
 */
sealed class FetchMyGarageRidesResponseState<out T> {
    class NotInitialized<T> : FetchMyGarageRidesResponseState<T>()
    class Loading<T> : FetchMyGarageRidesResponseState<T>()
    data class Offline<out T>(val value: T) : FetchMyGarageRidesResponseState<T>()
    data class Success<out T>(val value: T) : FetchMyGarageRidesResponseState<T>()

    companion object {
        fun <T> asNotInitialized() = NotInitialized<T>()
        fun <T> asLoading() = Loading<T>()
        fun <T> asOffline(value: T) = Offline(value)
        fun <T> asSuccess(value: T) = Success(value)
    }
}
