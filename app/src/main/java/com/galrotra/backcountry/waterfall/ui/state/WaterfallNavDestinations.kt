package com.galrotra.backcountry.waterfall.ui.state

import kotlinx.serialization.Serializable

/** The destinations of the waterfall sheet's navigation graph. */
@Serializable
sealed interface WaterfallNavDestinations {
    @Serializable
    data object Root : WaterfallNavDestinations

    /** Decodes the keys and moves on to the overview, or shows an error. */
    @Serializable
    data object Empty : WaterfallNavDestinations

    /** [waterfallKeysEncoded]: the waterfall's keys, encoded by `backcountrySerializer`. */
    @Serializable
    data class Overview(val waterfallKeysEncoded: String) : WaterfallNavDestinations

    @Serializable
    data object AllRoutes : WaterfallNavDestinations
}
