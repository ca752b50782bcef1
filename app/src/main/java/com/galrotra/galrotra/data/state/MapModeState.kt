package com.galrotra.galrotra.data.state

import com.galrotra.map.MapMode

/**
 * The map's activity mode, once it is known.
 */
sealed interface MapModeState {
    data object Uninitialized : MapModeState
    data class Known(val mapMode: MapMode) : MapModeState
}
