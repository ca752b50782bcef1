package com.galrotra.backcountry.peak.ui.state

import kotlinx.serialization.Serializable

/** The destinations of the peak sheet's navigation graph. */
@Serializable
sealed interface PeakNavDestinations {
    @Serializable
    data object Root : PeakNavDestinations

    /** Decodes the keys and moves on to the overview, or shows an error. */
    @Serializable
    data object Empty : PeakNavDestinations

    /** [peakKeysEncoded]: the peak's keys, encoded by `backcountrySerializer`. */
    @Serializable
    data class Overview(val peakKeysEncoded: String) : PeakNavDestinations

    @Serializable
    data object AllRoutes : PeakNavDestinations
}
