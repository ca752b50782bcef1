package com.galrotra.common.result

data class Success<out T : Any>(val value: T?) : ONXResult<T>()
