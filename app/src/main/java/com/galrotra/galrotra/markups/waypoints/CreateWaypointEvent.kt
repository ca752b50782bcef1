package com.galrotra.galrotra.markups.waypoints

/** Posted on the app's event bus once a new waypoint is saved. */
class CreateWaypointEvent(val waypoint: Waypoint)
