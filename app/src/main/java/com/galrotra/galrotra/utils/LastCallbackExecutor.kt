package com.galrotra.galrotra.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs [action] once, after the last of the callbacks handed out has been called: each read of
 * [callback] hands out one more callback that must be called; a callback called again counts once.
 */
class LastCallbackExecutor(private val action: () -> Unit) {
    private val pending = AtomicInteger(0)

    val callback: () -> Unit
        get() {
            pending.incrementAndGet()
            var called = false
            return {
                val first = synchronized(this) { !called.also { called = true } }
                if (first && pending.decrementAndGet() == 0) action()
            }
        }
}
