package com.galrotra.analyticsevents.external

/**
 * Property values of the layers card events.
 */
object LayersQuickDrawerProperties {
    /**
     * The quick drawer is the layers sheet at its peek height; anything else was toggled from the
     * sheet at full height.
     */
    fun getCardStateValue(isFromQuickDrawer: Boolean): String =
        if (isFromQuickDrawer) {
            AnalyticsEvent.LayerToggled.CardState.PEEK.value
        } else {
            AnalyticsEvent.LayerToggled.CardState.FULL.value
        }
}
