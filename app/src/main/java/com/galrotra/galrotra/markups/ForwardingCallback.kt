package com.galrotra.galrotra.markups

/**
 * Invokes the wrapped callback.
 */
class ForwardingCallback(val callback: () -> Unit) : () -> Unit {
    /**
     * Each call runs the wrapped callback once, with no extra work.
     */
    override fun invoke() {
        callback()
    }
}
