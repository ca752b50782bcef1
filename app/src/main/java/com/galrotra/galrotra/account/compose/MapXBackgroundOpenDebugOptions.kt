/*
 * Adapts an event callback into a no-argument handler sending OpenDebugOptions.
 */
package com.galrotra.galrotra.account.compose

import kotlin.Unit

class MapXBackgroundOpenDebugOptions(
    private val onEvent: (SignInAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(SignInAction.OpenDebugOptions)
    }
}
