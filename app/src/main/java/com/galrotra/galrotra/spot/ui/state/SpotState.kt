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

/** The same spot, loading. */
fun toLoadingState(state: SpotState): SpotState = SpotState.Loading(state.trailheadName)

/** The same spot, failed to load. */
fun toErrorState(state: SpotState): SpotState = SpotState.Error(state.trailheadName)

/** The same spot with its routes, in the user's units. */
fun toSuccessState(state: SpotState, routes: List<SpotContent>, unitSystem: UnitSystem): SpotState =
    SpotState.Success(state.trailheadName, routes, unitSystem)
