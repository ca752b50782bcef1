package com.galrotra.map.plugins

/**
 * The wind at the user's waypoints, drawn by the waypoint plugin. Its waypoint pairs stand in the
 * older copy, com.galrotra.map.map.WaypointWindData, on the markup dto model that stays out of
 * the build; no caller in the build reads them.
 */
class WaypointWindData
