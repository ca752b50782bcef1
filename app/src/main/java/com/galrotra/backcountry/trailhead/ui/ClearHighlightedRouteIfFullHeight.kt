/*
 * Calls clearHighlightedRoute on the given view model only when isSheetFullHeight is true;
 * otherwise it does nothing.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal fun clearHighlightedRouteIfFullHeight(
    isSheetFullHeight: Boolean,
    trailheadOverviewViewModel: TrailheadOverviewViewModel
) {
    if (isSheetFullHeight) {
        trailheadOverviewViewModel.clearHighlightedRoute()
    }
}
