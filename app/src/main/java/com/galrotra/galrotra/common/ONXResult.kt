package com.galrotra.galrotra.common

/**
 * A generic class that holds either a successful value or a failure.
 */
sealed class ONXResult<out T: Any> {
    fun getOrNull(): T? {
        return (this as? Success)?.value
    }

    /**
     * On Failure the same error is rewrapped and transform never runs.
     */
    fun <R : Any> map(transform: (T) -> R): ONXResult<R> {
        return when (this) {
            is Success -> Success(transform(value))
            is Failure -> Failure(error)
        }
    }
}
