/*
 * Adapts a SpotViewModel to a no-argument callback; each invocation calls loadContent once.
 */
package com.galrotra.galrotra.spot.ui

import com.galrotra.galrotra.spot.SpotViewModel

// Bound reference to SpotViewModel.loadContent.
internal class SpotLoadContentAction(
    private val receiver: SpotViewModel,
) : () -> Unit {
    override fun invoke() {
        receiver.loadContent()
    }
}
