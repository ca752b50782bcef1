package com.galrotra.common.utils

import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.galrotra.common.geometry.ONXGeometry

/**
 * Gets the queryable point from a geometry based on its type.
 * Handles MultiPolygon, Polygon, MultiLineString, LineString, MultiPoint and Point types.
 */
fun <T> CoordinateContainer<T>.getQueryPoint(): ONXGeometry.ONXPoint? {
    // Matches on the GeoJSON type name rather than the Kotlin class. Any empty list on the way
    // down gives null, and unlisted types give null too.
    val point = when (type().toString()) {
        "MultiPolygon" -> {
            // Get the first polygon's first ring's first point
            val coordinates = coordinates() as? List<*>
            (coordinates?.firstOrNull() as List<*>?)?.let { polygon ->
                (polygon.firstOrNull() as List<*>?)?.let { ring ->
                    ring.firstOrNull() as Point?
                }
            }
        }
        "Polygon" -> {
            // Get the first ring's first point
            val coordinates = coordinates() as? List<*>
            (coordinates?.firstOrNull() as List<*>?)?.firstOrNull() as Point?
        }
        "MultiLineString" -> {
            // Get the first linestring's first point
            val coordinates = coordinates() as? List<*>
            (coordinates?.firstOrNull() as List<*>?)?.firstOrNull() as Point?
        }
        "LineString" -> {
            // Get the first point
            (coordinates() as? List<*>)?.firstOrNull() as Point?
        }
        "MultiPoint" -> {
            // Get the first point
            (coordinates() as? List<*>)?.firstOrNull() as Point?
        }
        "Point" -> this as Point
        else -> null
    }

    // Convert Point to ONXGeometry.ONXPoint
    return point?.let { p ->
        ONXGeometry.ONXPoint(
            latitude = p.latitude(),
            longitude = p.longitude()
        )
    }
}

/**
 * Converts a com.mapbox.geojson.Geometry to an ONXGeometry type.
 * @return ONXGeometry based on the geometry type, or null if conversion is not supported.
 */
fun Geometry.toONXGeometry(): ONXGeometry? = when (this) {
    is Point -> ONXGeometry.ONXPoint(
        latitude = latitude(),
        longitude = longitude(),
        altitude = altitude().toLong(),
    )
    is LineString -> ONXGeometry.ONXLineString(
        points = coordinates().map { it.toONXGeometry() as ONXGeometry.ONXPoint }
    )
    is MultiLineString -> ONXGeometry.ONXMultiLineString(
        lines = coordinates().map { lineStr ->
            ONXGeometry.ONXLineString(
                points = lineStr?.mapNotNull { it?.toONXGeometry() as? ONXGeometry.ONXPoint }.orEmpty()
            )
        }
    )
    is Polygon -> {
        // Only the outer ring is converted, so holes are dropped. A polygon with no outer ring
        // becomes null rather than an empty polygon.
        outer()?.let { ring ->
            ONXGeometry.ONXPolygon(
                points = ring.coordinates().map { it.toONXGeometry() as ONXGeometry.ONXPoint }
            )
        }
    }
    is MultiPolygon -> ONXGeometry.ONXMultiPolygon(
        polygons().mapNotNull { it?.toONXGeometry() as? ONXGeometry.ONXPolygon },
        coordinates(),
    )
    else -> null
}
