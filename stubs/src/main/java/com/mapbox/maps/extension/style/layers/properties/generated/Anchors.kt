package com.mapbox.maps.extension.style.layers.properties.generated

/**
 * Stand-ins for the Mapbox Maps SDK's anchor properties (see Layer): the style-spec value of each.
 */
enum class IconAnchor(val value: String) { CENTER("center"), BOTTOM("bottom"), TOP("top") }

enum class TextAnchor(val value: String) { CENTER("center"), BOTTOM("bottom"), TOP("top") }
