package com.galrotra.galrotra.markups.waypoints

import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint

/** A waypoint being placed on the map, at [point]. */
data class SketchingWaypoint(val waypoint: Waypoint, val point: ONXPoint)
