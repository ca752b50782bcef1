/*
 * Wraps an event callback as a no-argument handler that emits OpenDebugOptions.
 */
package com.galrotra.galrotra.account.compose

import kotlin.Unit

class MapOverlayOpenDebugOptions(
    private val onEvent: (SignInAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(SignInAction.OpenDebugOptions)
    }
}
