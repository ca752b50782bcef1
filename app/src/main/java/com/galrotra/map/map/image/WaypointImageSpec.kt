/*
 * Describes a waypoint image by icon name and background and foreground colours.
 */
package com.galrotra.map.map.image

import com.galrotra.galrotra.common.RGBAColor

data class WaypointImageSpec(
    // Icon name
    val icon: String,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor,
)
