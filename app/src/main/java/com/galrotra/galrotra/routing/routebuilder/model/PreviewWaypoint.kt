package com.galrotra.galrotra.routing.routebuilder.model

import com.galrotra.geometry.ONXPoint

/** A point of the route being built, as the preview draws it: snapped to a way or free. */
data class PreviewWaypoint(
    val point: ONXPoint,
    val isSnapped: Boolean,
)
