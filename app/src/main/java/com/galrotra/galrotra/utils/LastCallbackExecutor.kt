package com.galrotra.galrotra.utils

/**
 * Runs [action] once every callback handed out by [callback] has been called: each read of
 * [callback] gives a new one-shot callback, and the call of the last outstanding one runs
 * [action].
 */
class LastCallbackExecutor(private val action: () -> Unit) {
    private var outstanding = 0

    val callback: () -> Unit
        get() {
            synchronized(this) { outstanding++ }
            var called = false
            return {
                val last = synchronized(this) {
                    if (called) {
                        false
                    } else {
                        called = true
                        --outstanding == 0
                    }
                }
                if (last) action()
            }
        }
}
