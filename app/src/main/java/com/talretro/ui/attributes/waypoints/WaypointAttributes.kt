package com.talretro.ui.attributes.waypoints

import com.talretro.ui.data.IconData
import com.galrotra.galrotra.waypoints.WaypointColorPair
import com.galrotra.galrotra.waypoints.WaypointIcon

/** Provides access to app waypoint primitives. */
interface WaypointAttributes {

    /** Returns the dedicated company waypoint icons. */
    fun getCompanyWaypointsIcons(): List<WaypointIcon>

    /** Returns all waypoint colors available in the picker. */
    fun getAllWaypointColors(showCompanyColors: Boolean = true): List<WaypointColorPair>

    /** Returns the default fallback waypoint icon. */
    fun getDefaultWaypointIcon(): WaypointIcon

    /** Returns all waypoint icons, including optional company icons. */
    fun fetchAllWaypointIcons(includeCompanyIcons: Boolean = true): List<WaypointIcon>

    /** Returns pre-rendered icon bitmap data for every icon and color pair. */
    fun fetchWaypointIconColorData(): List<IconData>

    /** Resolves a waypoint icon by one of its registered names. */
    fun fetchWaypointIconByName(name: String): WaypointIcon
}
