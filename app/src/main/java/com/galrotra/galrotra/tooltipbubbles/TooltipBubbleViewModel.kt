package com.galrotra.galrotra.tooltipbubbles

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The activity's tooltip bubbles: whether a tooltip shows, and whether screens (fragments) are
 * open over the map, under which no tooltip is to show.
 */
class TooltipBubbleViewModel : ViewModel() {
    private val _isTooltipShown = MutableStateFlow(false)
    val isTooltipShown: StateFlow<Boolean> = _isTooltipShown.asStateFlow()

    private val _areFragmentsShown = MutableStateFlow(false)
    val areFragmentsShown: StateFlow<Boolean> = _areFragmentsShown.asStateFlow()

    fun dismissTooltip() {
        _isTooltipShown.value = false
    }

    fun fragmentsShown(shown: Boolean) {
        _areFragmentsShown.value = shown
    }
}
