package com.galrotra.galrotra.purchase.data

/**
 * Where a purchase screen's request to the store stands: not made yet, loading, answered, or failed
 * (offline, another error, or an action this device's store can't take).
 */
sealed class PurchaseAsyncState<out T> {
    data object Uninitialized : PurchaseAsyncState<Nothing>()

    data object Loading : PurchaseAsyncState<Nothing>()

    data class Success<out T>(val data: T) : PurchaseAsyncState<T>()

    sealed class Error : PurchaseAsyncState<Nothing>() {
        data object NoNetworkError : Error()

        data object UnknownError : Error()

        data object UnsupportedActionError : Error()
    }
}
