/*
 * Wraps an event callback as a no-argument handler that emits MapDemoExploreClicked.
 */
package com.galrotra.galrotra.account.compose

import kotlin.Unit

class MapOverlayExploreClicked(
    private val onEvent: (SignInAction) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(SignInAction.MapDemoExploreClicked)
    }
}
