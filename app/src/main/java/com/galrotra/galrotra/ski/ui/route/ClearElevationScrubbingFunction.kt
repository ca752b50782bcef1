/*
 * Holds the view model and forwards each no-argument invocation to clearElevationScrubbing.
 */
package com.galrotra.galrotra.ski.ui.route

private class ClearElevationScrubbingFunction(
    private val viewModel: SkiTourRouteOverviewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearElevationScrubbing()
    }
}
