package com.galrotra.map.plugins

/**
 * How waypoints are clustered on the map; no caller in the build reads it.
 */
class WaypointClusteringConfig
