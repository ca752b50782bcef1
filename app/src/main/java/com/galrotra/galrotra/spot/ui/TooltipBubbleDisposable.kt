/*
 * Serves as a DisposableEffect result: when the effect leaves composition, it tells the tooltip
 * view model fragments are no longer shown.
 */
package com.galrotra.galrotra.spot.ui

import androidx.compose.runtime.DisposableEffectResult

import com.galrotra.galrotra.tooltipbubbles.TooltipBubbleViewModel

internal class TooltipBubbleDisposable(
    private val tooltipBubbleViewModel: TooltipBubbleViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        tooltipBubbleViewModel.fragmentsShown(false)
    }
}
