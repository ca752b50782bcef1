package com.galrotra.galrotra.geometry

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils

/** The polygon's points as an encoded polyline (precision 5), as the offline map servers take it. */
fun ONXGeometry.ONXPolygon.toPolyline(): String =
    PolylineUtils.encode(points.map { Point.fromLngLat(it.longitude, it.latitude) }, 5)

/**
 * The envelope as a closed ring: lower left, lower right, upper right, upper left, lower left.
 */
fun ONXGeometry.ONXEnvelope.toONXPolygon(): ONXGeometry.ONXPolygon =
    ONXGeometry.ONXPolygon(listOf(lowerLeft, lowerRight, upperRight, upperLeft, lowerLeft))
