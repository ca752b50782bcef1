/*
 * Callback for a tapped waypoint icon, giving its name and list position.
 */
package com.galrotra.galrotra.markups.waypoints.recycler

interface WaypointIconInteractionListener {
    fun onWaypointIconClicked(iconName: String?, position: Int)
}
