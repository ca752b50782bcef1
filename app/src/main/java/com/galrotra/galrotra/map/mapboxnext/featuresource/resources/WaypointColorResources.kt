package com.galrotra.galrotra.map.mapboxnext.featuresource.resources

/** The waypoint colours that a markup feature builder is handed. */
class WaypointColorResources
