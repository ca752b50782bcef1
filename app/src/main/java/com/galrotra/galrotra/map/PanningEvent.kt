package com.galrotra.galrotra.map

/**
 * A step of the user panning the map: its start, each move, and its end.
 */
data class PanningEvent(val type: Type) {
    enum class Type {
        STARTED,
        PANNED,
        FINISHED
    }
}
