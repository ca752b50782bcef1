package com.galrotra.galrotra.map.mapboxnext.featuresource.resources

/** The waypoint icons that a markup feature builder is handed. */
class WaypointIconResources
