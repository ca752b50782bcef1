package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Stand-in for the Mapbox Maps SDK's layer visibility (see Layer): the style-spec value of each.
 */
enum class Visibility(val value: String) {
    VISIBLE("visible"),
    NONE("none")
}
