package com.galrotra.common.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

/** A flow of what [block] gives, or of [default] when it gives nothing within [timeoutMillis]. */
fun <T> flowOfSuspend(default: T, timeoutMillis: Long, block: suspend () -> T): Flow<T> = flow {
    emit(withTimeoutOrNull(timeoutMillis) { block() } ?: default)
}
