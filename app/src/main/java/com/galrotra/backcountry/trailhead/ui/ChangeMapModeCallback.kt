/*
 * Adapts a TrailheadOverviewViewModel into a (MapMode) -> Unit function that passes each map mode
 * to changeMapMode.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel
import com.galrotra.map.MapMode

internal class ChangeMapModeCallback(
    private val receiver: TrailheadOverviewViewModel
) : (MapMode) -> Unit {
    override fun invoke(mapMode: MapMode) {
        receiver.changeMapMode(mapMode)
    }
}
