package com.galrotra.galrotra.waypoints

import androidx.annotation.ColorRes

/**
 * A waypoint's background and foreground colours as colour resources, under the colour's name.
 */
data class WaypointColorPair(
    @ColorRes val backgroundColor: Int,
    @ColorRes val foregroundColor: Int,
    val name: String
)
