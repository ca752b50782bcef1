package com.galrotra.galrotra.utils

/** The end of work posted to the main thread: the work itself did all there is to do. */
object DoOnMainThreadOnSuccess : (Unit) -> Unit {
    override fun invoke(unit: Unit) = Unit
}
