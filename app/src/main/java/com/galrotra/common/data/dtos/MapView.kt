package com.galrotra.common.data.dtos

/**
 * How the car's map camera looks at the map, in the order its preferences list them.
 */
enum class MapView(val value: String) {
    TOP_DOWN("Top down"),
    NORTH_UP("North up"),
    PERSPECTIVE("Perspective"),
}
