package com.galrotra.galrotra.waypoints

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A waypoint icon: the name it is stored under, every name that selects it, its label and its art.
 */
data class WaypointIcon(
    val primaryName: String,
    val names: List<String>,
    @StringRes val labelResource: Int,
    @DrawableRes val drawableId: Int,
) {
    val name: String get() = primaryName
}
