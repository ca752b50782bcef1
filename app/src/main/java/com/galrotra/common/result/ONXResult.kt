package com.galrotra.common.result

/** The state of a value that is being fetched: [Loading], then [Success] or [Failure]. */
sealed class ONXResult<out T> {

    /** The value of a [Success]; null while loading or after a failure. */
    fun getOrNull(): T? = (this as? Success)?.value
}
