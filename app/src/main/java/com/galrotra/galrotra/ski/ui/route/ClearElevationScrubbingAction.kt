/*
 * Adapts the view model's clearElevationScrubbing call into a no-argument function object.
 */
package com.galrotra.galrotra.ski.ui.route

private class ClearElevationScrubbingAction(
    private val viewModel: SkiTourRouteOverviewViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearElevationScrubbing()
    }
}
