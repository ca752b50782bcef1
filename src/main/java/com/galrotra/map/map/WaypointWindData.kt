/*
 * Bundles a list of waypoint and wind condition pairs with an isOffline flag.
 */
package com.galrotra.map.map

data class WaypointWindData(
    val isOffline: Boolean,
    val waypointAndWindConditions: List<WaypointAndWindConditions>,
)
