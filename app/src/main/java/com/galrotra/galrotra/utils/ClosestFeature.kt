package com.galrotra.galrotra.utils

import com.galrotra.geometry.ONXPoint
import com.galrotra.map.featurequery.RequestedFeature
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc

/**
 * The feature nearest [point] among [features] (a point by its distance, a line by its nearest
 * point); a feature of any other geometry counts as farthest. [features] must not be empty.
 */
fun closestPointOrLineFeature(point: ONXPoint, features: List<RequestedFeature>): RequestedFeature {
    val target = Point.fromLngLat(point.longitude, point.latitude)
    return features.minBy { distanceTo(target, it.feature.geometry()) }
}

private fun distanceTo(target: Point, geometry: Geometry?): Double = when (geometry) {
    is Point -> TurfMeasurement.distance(target, geometry)
    is LineString -> TurfMeasurement.distance(target, TurfMisc.nearestPointOnLine(target, geometry.coordinates()).geometry() as Point)
    is MultiLineString -> geometry.lineStrings().minOfOrNull { distanceTo(target, it) } ?: Double.MAX_VALUE
    else -> Double.MAX_VALUE
}
