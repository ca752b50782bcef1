package com.galrotra.galrotra.routing

import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXPoint
import com.galrotra.routing.domain.model.Route

/** The box around the route's waypoints, or null for a route with none. */
val Route.envelope: ONXBoundingBox?
    get() = legs.flatMap { it.waypoints }
        .map { ONXPoint(latitude = it.location[1], longitude = it.location[0]) }
        .takeIf { it.isNotEmpty() }
        ?.let { ONXBoundingBox.fromPoints(it) }

@JvmName("envelopeOf")
fun Route.getEnvelope(): ONXBoundingBox? = envelope
