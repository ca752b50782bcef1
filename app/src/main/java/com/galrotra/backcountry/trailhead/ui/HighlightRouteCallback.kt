/*
 * Adapts a TrailheadOverviewViewModel into a (String) -> Unit function that passes each route id
 * to highlightRoute.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal class HighlightRouteCallback(
    private val receiver: TrailheadOverviewViewModel
) : (String) -> Unit {
    override fun invoke(routeId: String) {
        receiver.highlightRoute(routeId)
    }
}
