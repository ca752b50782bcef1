package com.galrotra.common.geometry.wkb

import com.mapbox.geojson.Point
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.LineString
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.io.ParseException
import org.locationtech.jts.io.WKBReader
import java.io.IOException

/*
 * Reads markup geometries stored as WKB (x is the longitude, y the latitude). "Unchecked": the
 * geometry is cast to the expected type; a blob of another type throws ClassCastException.
 */

@Throws(IOException::class)
fun pointFromPointUnchecked(wkb: ByteArray): Point = (read(wkb) as org.locationtech.jts.geom.Point).coordinate.toPoint()

@Throws(IOException::class)
fun pointsFromLineStringUnchecked(wkb: ByteArray): List<Point> = (read(wkb) as LineString).coordinates.map { it.toPoint() }

/** The polygon's outer ring. */
@Throws(IOException::class)
fun pointsFromPolygonUnchecked(wkb: ByteArray): List<Point> =
    (read(wkb) as Polygon).exteriorRing.coordinates.map { it.toPoint() }

private fun read(wkb: ByteArray): Geometry = try {
    WKBReader().read(wkb)
} catch (e: ParseException) {
    throw IOException(e)
}

private fun Coordinate.toPoint(): Point = Point.fromLngLat(x, y)
