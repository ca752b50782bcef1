package com.galrotra.geometry.utils

import com.galrotra.common.geometry.GeometryEngineUtil
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.geometry.GeodesicMeasurementUtil
import com.galrotra.geometry.ONXAdjustedEnvelope
import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXMultiLineString
import com.galrotra.geometry.ONXMultiPolygon
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point

/**
 * Haversine distance between the two points, in kilometres.
 */
fun getDistanceBetweenInKM(start: ONXPoint, end: ONXPoint): Double =
    GeodesicMeasurementUtil.getDistanceBetweenInKM(start, end)

/**
 * The mean of the polygon's vertices, as GeometryEngineUtil computes it.
 */
fun getCentroid(polygon: ONXPolygon): ONXPoint = GeometryEngineUtil.getCentroid(polygon.toEnginePolygon()).toPoint()

/**
 * The polygon's center of mass, as GeometryEngineUtil computes it.
 */
fun getCenterOfMass(polygon: ONXPolygon): ONXPoint = GeometryEngineUtil.getCenterOfMass(polygon.toEnginePolygon()).toPoint()

/**
 * A box around this point, [milesWide] wide and [widthToHeightMultiplier] times that tall, with
 * its corners moved from the center as GeometryEngineUtil moves them.
 */
fun ONXPoint.getAdjustedEnvelopeAroundPoint(milesWide: Int, widthToHeightMultiplier: Double): ONXAdjustedEnvelope {
    val envelope = GeometryEngineUtil.getAdjustedEnvelopeAroundPoint(
        ONXGeometry.ONXPoint(latitude, longitude),
        milesWide,
        widthToHeightMultiplier,
    )
    val width = milesWide * 1.60934
    return ONXAdjustedEnvelope(envelope.lowerLeft.toPoint(), envelope.upperRight.toPoint(), this, width, width * widthToHeightMultiplier)
}

/**
 * The polygon's points in the encoded polyline format, at five decimals.
 */
fun ONXPolygon.toPolyline(): String =
    LineString.fromLngLats(points.map { Point.fromLngLat(it.longitude, it.latitude) }).toPolyline(5)

private fun ONXPolygon.toEnginePolygon() = ONXGeometry.ONXPolygon(points.map { ONXGeometry.ONXPoint(it.latitude, it.longitude) })

private fun ONXGeometry.ONXPoint.toPoint() = ONXPoint(latitude, longitude)

/**
 * The average of the points of the geometry (of an envelope or bounding box, of its corners).
 */
fun com.galrotra.geometry.ONXGeometry.getCentroid(): ONXPoint {
    val points = when (this) {
        is ONXPoint -> listOf(this)
        is ONXPolygon -> points
        is ONXLineString -> points
        is ONXMultiLineString -> points()
        is ONXMultiPolygon -> polygons.flatMap { it.points }
        else -> toBoundingBox().let { listOf(ONXPoint(it.minLat, it.minLon), ONXPoint(it.maxLat, it.maxLon)) }
    }
    return ONXPoint(points.map { it.latitude }.average(), points.map { it.longitude }.average())
}
