package com.galrotra.common.geometry

import android.location.Location
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.galrotra.geometry.ONXAdjustedEnvelope
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXGeometry
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon

/**
 * Converts a [Location] object to a [Point] object.
 */
fun Location.toPoint(): Point = Point.fromLngLat(longitude, latitude)

/**
 * Converts an [ONXPoint] object to a [Point] object.
 */
fun ONXPoint.toPoint(): Point = Point.fromLngLat(longitude, latitude)

/**
 * Converts a [Point] object to a [Location] object at its latitude and longitude.
 */
fun Point.toLocation(): Location = Location("").apply {
    latitude = latitude()
    longitude = longitude()
}

/**
 * Converts a list of [ONXPoint] objects to a list of [Point] objects.
 */
fun List<ONXPoint>.toPointList(): List<Point> = map(ONXPoint::toPoint)

/**
 * Converts an [ONXPolygon] object to a [Polygon] object.
 */
fun ONXPolygon.toMapboxPolygon(): Polygon {
    // GeoJSON rings must be closed, so the first point is appended again, e.g. 3 points become 4
    // positions. An empty points list throws here.
    val geoPoints = points.toPointList().toMutableList()
        .also { it.add(it.first()) }
    // Builds only one outer ring, so the result never has holes.
    return Polygon.fromLngLats(listOf(geoPoints))
}

/**
 * Converts a [Point] object to an [ONXPoint] object.
 */
fun Point.toONXPoint(): ONXPoint = ONXPoint(this.latitude(), this.longitude(), this.altitude().takeUnless { it.isNaN() }?.toLong())

/**
 * Returns the first point in the given [CoordinateContainer], or null if no such point exists.
 *
 * @param T The type of the coordinates in the container.
 * @return The first point in the container, or null if no such point exists.
 */
internal fun <T> CoordinateContainer<T>.getQueryPoint(): ONXPoint? {
    val geometryType = this.type()
    val coordinates = this.coordinates()
    // The nesting depth differs by type. Polygon and MultiLineString take the first position of
    // the first ring or line, and MultiPolygon goes one level deeper. Empty lists give null.
    return when (geometryType) {
        "Point" -> this as Point
        "Polygon", "MultiLineString" -> (coordinates as? List<*>)?.firstOrNull()?.let { it as List<*> }?.firstOrNull() as Point?

        "LineString", "MultiPoint" -> (coordinates as? List<*>)?.firstOrNull() as Point?
        "MultiPolygon" -> ((coordinates as? List<*>)?.firstOrNull()?.let { it as List<*> }?.firstOrNull()?.let { it as List<*> })?.firstOrNull() as Point?
        else -> null
    }?.let {
        // Altitude is not carried over, even for a Point.
        ONXPoint(it.latitude(), it.longitude())
    }
}

/**
 * Converts a [Geometry] object to an [ONXGeometry] object.
 *
 * This function supports the following geometry types: [Point], [LineString], [MultiLineString], [Polygon], [MultiPolygon].
 * @receiver [Geometry] - Geometry to convert
 * @return [ONXGeometry?] - The converted ONXGeometry object, or null if the geometry type is not supported or a polygon has no outer ring.
 */
fun Geometry.toONXGeometry(): ONXGeometry? {
    // Polygon keeps only its outer ring, so holes are dropped. MultiPolygon's polygons lose holes
    // too, but adjustedPolygons keeps every ring of every polygon. Altitudes are truncated to
    // whole numbers.
    return when (this) {
        is Point -> ONXPoint(this.latitude(), this.longitude(), this.altitude().toLong())
        is LineString -> ONXLineString(coordinates().map { it.toONXGeometry() as ONXPoint })
        is MultiLineString -> ONXMultiLineString(coordinates().map { coords ->
            ONXLineString(coords?.mapNotNull { it?.toONXGeometry() as? ONXPoint }.orEmpty())
        })
        is Polygon -> outer()?.let { it.coordinates().map { p -> p.toONXGeometry() as ONXPoint } }?.let { ONXPolygon(it) }
        is MultiPolygon -> ONXMultiPolygon(
            polygons = polygons().mapNotNull { it?.toONXGeometry() as? ONXPolygon },
            adjustedPolygons = coordinates().map { outter ->
                outter.map { inner -> inner.map { point -> point.toONXPoint() } }
            }
        )
        else -> null
    }
}

/**
 * Converts the current [ONXGeometry] to a [Geometry].
 *
 * @receiver The [ONXGeometry] to be converted.
 * @return The converted [Geometry], or null if the conversion cannot be performed.
 */
fun ONXGeometry.toGeometry(): Geometry? {
    // There is no else branch, so a new ONXGeometry subtype will not compile until it is handled
    // here. Envelopes have no GeoJSON form and give null.
    return when (this) {
        is ONXAdjustedEnvelope -> null
        is ONXEnvelope -> null
        is ONXLineString -> LineString.fromLngLats(this.points.toPointList())
        is ONXMultiLineString -> MultiLineString.fromLineStrings(this.lines.map { LineString.fromLngLats(it.points.toPointList()) })
        is ONXMultiPolygon -> MultiPolygon.fromPolygons(this.polygons.map { it.toMapboxPolygon() } )
        is ONXPoint -> this.toPoint()
        is ONXPolygon -> this.toMapboxPolygon()
        is ONXBoundingBox -> this.toPolygon().toMapboxPolygon()
    }
}
