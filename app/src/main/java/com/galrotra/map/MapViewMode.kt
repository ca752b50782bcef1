package com.galrotra.map

/**
 * How the camera follows the user's location: FREE leaves it where the user puts it, FIX_LOCATION
 * keeps the user in the centre, FIX_HEADING also turns the map with the heading, COMPASS_MODE with
 * the compass, DRIVING_MODE with the direction of travel.
 */
enum class MapViewMode {
    FREE,
    FIX_LOCATION,
    FIX_HEADING,
    COMPASS_MODE,
    DRIVING_MODE,
}
