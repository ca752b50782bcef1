package com.galrotra.ui.compose.customcomposables.elevation.state

import com.galrotra.ui.compose.customcomposables.elevation.model.ONXElevationGraphData

/** What the elevation graph shows: the profile, or a pill saying why there is none. */
sealed class ONXElevationGraphState {
    data class ShowGraph(val data: ONXElevationGraphData) : ONXElevationGraphState()

    data class ShowError(val errorPill: ErrorPill) : ONXElevationGraphState()

    enum class ErrorPill { OFFLINE, GENERIC }
}
