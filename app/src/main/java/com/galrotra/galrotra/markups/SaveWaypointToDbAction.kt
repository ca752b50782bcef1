/*
 * Rx Action that runs the supplied onFinished callback when triggered.
 */
package com.galrotra.galrotra.markups

import io.reactivex.functions.Action

internal class SaveWaypointToDbAction(private val onFinished: () -> Unit) : Action {
    override fun run() {
        onFinished.invoke()
    }
}
