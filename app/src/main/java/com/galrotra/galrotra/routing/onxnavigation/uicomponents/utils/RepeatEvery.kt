package com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/** Runs [action] every [intervalMillis] until the calling coroutine is cancelled. */
suspend fun repeatEvery(intervalMillis: Long, action: suspend () -> Unit) {
    while (coroutineContext.isActive) {
        action()
        delay(intervalMillis)
    }
}
