package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Stand-in for the Mapbox Maps SDK's line join (see Layer): the style-spec value of each.
 */
enum class LineJoin(val value: String) {
    BEVEL("bevel"),
    ROUND("round"),
    MITER("miter"),
}
