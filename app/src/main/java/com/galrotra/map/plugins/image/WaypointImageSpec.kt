/*
 * Names a waypoint icon together with its background and foreground colours.
 */
package com.galrotra.map.plugins.image

import com.galrotra.galrotra.common.RGBAColor

data class WaypointImageSpec(
    val icon: String,
    val bgColor: RGBAColor,
    val fgColor: RGBAColor
)
