package com.galrotra.backcountry.map.domain.model

/**
 * The backcountry features that the map tiles carry, each with the type its tiles give it.
 */
enum class BackcountryMapFeature(val tileType: String) {
    TRAILHEAD("trailhead"),
    PEAK("peak"),
    WATERFALL("waterfall"),
}
