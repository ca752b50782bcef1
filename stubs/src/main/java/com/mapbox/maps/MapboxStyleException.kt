package com.mapbox.maps

/**
 * Stand-in for the Mapbox Maps SDK's style error (com.mapbox.maps v10, not served).
 */
class MapboxStyleException(message: String) : RuntimeException(message)
