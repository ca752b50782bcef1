/*
 * Wraps an optional exit callback; when it is null, invoke does nothing.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

internal class ViewOnlyAlertExitAction(private val onExit: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onExit?.invoke()
    }
}
