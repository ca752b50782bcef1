/*
 * Adapts a plain Kotlin callback into an RxJava Action, invoking it on each run.
 */
package com.galrotra.galrotra.markups

import io.reactivex.functions.Action

class SaveAreaOnFinishedAction(
    private val onFinished: () -> Unit
) : Action {
    @Throws(Exception::class)
    override fun run() {
        onFinished()
    }
}
