package com.galrotra.galrotra.sharing.domain.usecases

/** Where an update of a share stands: under way, done (with what it gave back), or failed. */
sealed class UpdateShareResponseState<out T> {
    data object Loading : UpdateShareResponseState<Nothing>()
    data class Success<T>(val data: T?) : UpdateShareResponseState<T>()
    data class Error(val throwable: Throwable) : UpdateShareResponseState<Nothing>()

    companion object {
        fun <T> asLoading(): UpdateShareResponseState<T> = Loading
        fun <T> asSuccess(data: T?): UpdateShareResponseState<T> = Success(data)
        fun <T> asError(throwable: Throwable): UpdateShareResponseState<T> = Error(throwable)
    }
}
