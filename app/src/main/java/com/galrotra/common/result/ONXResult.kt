package com.galrotra.common.result

/** The state of a value that is being fetched: [Loading], then [Success] or [Failure]. */
sealed class ONXResult<out T> {

    /** The value of a [Success]; null while loading or after a failure. */
    fun getOrNull(): T? = (this as? Success)?.value

    /** A success's value transformed; loading and failures stay as they are. */
    fun <R> map(transform: (T) -> R): ONXResult<R> = when (this) {
        is Success -> Success(value?.let(transform))
        is Failure -> Failure(error)
        is Loading -> Loading()
    }
}
