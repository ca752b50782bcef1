package com.galrotra.galrotra.waypoints

import androidx.annotation.ColorRes

/**
 * A waypoint colour as the picker offers it: the colour resources of the pin's fill and ring.
 */
data class WaypointColorPair(
    @ColorRes val backgroundColor: Int,
    @ColorRes val foregroundColor: Int,
    val name: String
)
