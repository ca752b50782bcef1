package com.galrotra.galrotra.landareas.usecases

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins

/**
 * Whether a land area section's shape holds the point; a section without a shape, or one that is
 * no polygon, holds none.
 */
fun Geometry?.contains(point: Point): Boolean = when (this) {
    is Polygon -> TurfJoins.inside(point, this)
    is MultiPolygon -> TurfJoins.inside(point, this)
    else -> false
}
