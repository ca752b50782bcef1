/*
 * Process-wide singleton holding the markup and waypoint being edited; createWaypoint builds a new
 * selected waypoint at a point and makes it the current one.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.waypoints.Waypoint

object MarkupManager : AbstractMarkupManager<Markup>() {
    var currentWaypoint: Waypoint? = null

    fun createWaypoint(point: ONXGeometry.ONXPoint, waypointSubcategory: String, userUUID: String) {
        val realm = MarkupModel.create()
        val wp = Waypoint(realm)
        wp.setDefaultName()
        wp.setPointFromLatitudeAndLongitude(point.latitude, point.longitude)
        wp.selected = true
        wp.icon = waypointSubcategory
        wp.userUUID = userUUID
        // Replaces any earlier current waypoint; currentMarkup is left alone.
        currentWaypoint = wp
    }
}
