package com.galrotra.map

/**
 * How the camera follows the user's location; FREE leaves it where the user puts it.
 */
enum class MapViewMode {
    FREE,
}
