package com.galrotra.routing.domain.model

import android.location.Location

/**
 * A waypoint of a route's leg: its [location] as [longitude, latitude] and the radius it was
 * snapped within (0 when it was not snapped to a way).
 */
data class Waypoint(
    val location: List<Double>,
    val snapRadius: Double,
) {
    fun toLocation(): Location = Location(PROVIDER).apply {
        longitude = location[0]
        latitude = location[1]
    }

    private companion object {
        const val PROVIDER = "route"
    }
}
