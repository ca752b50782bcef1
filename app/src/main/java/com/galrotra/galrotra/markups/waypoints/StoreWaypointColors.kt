package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import com.galrotra.galrotra.common.ActualColor
import com.galrotra.galrotra.common.ColorResource
import com.galrotra.galrotra.common.ColorWrapper
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.waypoints.AppWaypoints
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.waypoints.R

/** The store's waypoint pin fill: its colour, else the default one. */
fun Waypoint.getBackgroundColor(): ColorWrapper =
    waypointColor?.let { ActualColor(it) } ?: ColorResource(R.color.waypoint_default_background)

/** The pin's ring: the foreground of the palette colour whose fill the waypoint has, else the default ring. */
fun Waypoint.getForegroundColor(context: Context): RGBAColor {
    val background = getBackgroundColor().value(context)
    val pair = com.galrotra.galrotra.markups.waypoints.Waypoint.allWaypointColors.plus(AppWaypoints.getAllNonDefaultColors(true))
        .firstOrNull { context.getColor(it.backgroundColor) == background }
    return RGBAColor(context.getColor(pair?.foregroundColor ?: R.color.waypoint_default_foreground))
}

/** The name as the map's label shows it, without surrounding blanks. */
fun Waypoint.trimWaypointName(): String = name.trim()

/** Whether the waypoint still has the name it was given when made ("Waypoint 03/15/24 9:41 AM"). */
fun Waypoint.isWaypointDefaultName(): Boolean = Regex("Waypoint \\d{2}/\\d{2}/\\d{2} \\d{1,2}:\\d{2} [AP]M").matches(name)
