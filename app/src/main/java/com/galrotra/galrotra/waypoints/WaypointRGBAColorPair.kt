/*
 * Pairs concrete background and foreground RGBA colors under a name.
 */
package com.galrotra.galrotra.waypoints

import com.galrotra.galrotra.common.RGBAColor

data class WaypointRGBAColorPair(
    val backgroundColor: RGBAColor,
    val foregroundColor: RGBAColor,
    val name: String
)
