/*
 * Adapts a view-model call to a function value: invoking it with elevation scrubbing data forwards
 * that data to updateElevationScrubbing.
 */
package com.galrotra.galrotra.ski.ui.route

import com.galrotra.common.elevation.data.ElevationScrubbingData

private class ElevationScrubbingUpdateFunction(
    private val viewModel: SkiTourRouteOverviewViewModel
) : (ElevationScrubbingData) -> Unit {

    override operator fun invoke(elevationScrubbingData: ElevationScrubbingData) {
        viewModel.updateElevationScrubbing(elevationScrubbingData)
    }
}
