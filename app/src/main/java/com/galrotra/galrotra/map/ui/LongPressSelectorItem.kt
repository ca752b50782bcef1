package com.galrotra.galrotra.map.ui

/** An action a long press on the map offers. */
enum class LongPressSelectorItem {
    CreateWaypoint,
}
