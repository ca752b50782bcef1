/*
 * Adapts a SpotViewModel to a (String) -> Unit callback, forwarding each route id unchanged.
 */
package com.galrotra.galrotra.spot.ui

import com.galrotra.galrotra.spot.SpotViewModel

// Bound reference to SpotViewModel.onHighlightRoute.
internal class SpotHighlightRouteAction(
    private val receiver: SpotViewModel,
) : (String) -> Unit {
    override fun invoke(routeId: String) {
        receiver.onHighlightRoute(routeId)
    }
}
