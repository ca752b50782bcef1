package com.galrotra.backcountry.trailhead.ui.state

import kotlinx.serialization.Serializable

/** The destinations of the trailhead sheet's navigation graph. */
@Serializable
sealed interface TrailheadNavDestinations {
    @Serializable
    data object Root : TrailheadNavDestinations

    /** Encodes the trailhead's keys and moves on to the overview, or shows an error. */
    @Serializable
    data object Empty : TrailheadNavDestinations

    /** [trailheadKeysEncoded]: the trailhead's keys, encoded by `backcountrySerializer`. */
    @Serializable
    data class Overview(val trailheadKeysEncoded: String) : TrailheadNavDestinations

    /** Every route of the trailhead for the map's mode. */
    @Serializable
    data class AllRoutes(val trailheadId: String, val trailheadName: String) : TrailheadNavDestinations
}
