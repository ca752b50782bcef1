/*
 * Forwards each elevation scrubbing data value it receives to the route overview view model's
 * updateElevationScrubbing, as a one-argument function object.
 */
package com.galrotra.galrotra.ski.ui.route

import com.galrotra.common.elevation.data.ElevationScrubbingData

private class UpdateElevationScrubbingFunction(
    private val viewModel: SkiTourRouteOverviewViewModel
) : Function1<ElevationScrubbingData, Unit> {
    override fun invoke(elevationScrubbingData: ElevationScrubbingData) {
        viewModel.updateElevationScrubbing(elevationScrubbingData)
    }
}
