package com.galrotra.common

import com.galrotra.core.log.Log

/** Logs [throwable] as an error, with its message. */
fun logError(throwable: Throwable) = Log.e(throwable.message.orEmpty(), throwable)
