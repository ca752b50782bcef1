package com.galrotra.galrotra.common

/**
The failure state
 */
data class Failure<out T : Any>(val error: Throwable) : ONXResult<T>()
