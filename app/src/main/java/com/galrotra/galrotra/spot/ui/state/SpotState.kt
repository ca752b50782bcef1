package com.galrotra.galrotra.spot.ui.state

import com.galrotra.core.measurement.UnitSystem

/**
 * UI state for a spot, identified by its trailhead name.
 */
sealed class SpotState {
    /**
     * Every state carries the trailhead name, even Loading and Error.
     */
    abstract val trailheadName: String

    data class Loading(
        override val trailheadName: String
    ) : SpotState()

    data class Error(
        override val trailheadName: String
    ) : SpotState()

    /**
     * Route values stay in meters; unitSystem travels with them.
     */
    data class Success(
        override val trailheadName: String,
        val routes: List<SpotContent>,
        val unitSystem: UnitSystem
    ) : SpotState()
}
