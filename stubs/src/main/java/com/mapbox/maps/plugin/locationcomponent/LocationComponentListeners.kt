package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.geojson.Point

/*
 * Stand-ins for the Mapbox Maps SDK's location component listeners (com.mapbox.maps v10, not
 * served): told where the location puck moves and turns.
 */

fun interface OnIndicatorPositionChangedListener {
    fun onIndicatorPositionChanged(point: Point)
}

fun interface OnIndicatorBearingChangedListener {
    fun onIndicatorBearingChanged(bearing: Double)
}
