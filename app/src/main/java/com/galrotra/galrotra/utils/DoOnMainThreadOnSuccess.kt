package com.galrotra.galrotra.utils

/** Ends a subscription whose work is done on the main thread: its result is not needed. */
object DoOnMainThreadOnSuccess : (Any?) -> Unit {
    override fun invoke(result: Any?) = Unit
}
