package com.galrotra.backcountry.trailhead.ui

import androidx.compose.runtime.DisposableEffectResult

/**
 * A [DisposableEffectResult] that clears the trailhead highlight from the map when disposed.
 */
class TrailheadHighlightDisposable(
    private val trailheadViewModel: TrailheadViewModel,
) : DisposableEffectResult {
    /**
     * Called when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        trailheadViewModel.clearHighlightedTrailhead()
    }
}
