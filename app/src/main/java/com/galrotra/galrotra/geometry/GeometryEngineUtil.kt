/*
 * Computes bounding boxes, centroids, area-weighted centers, point-in-polygon tests and
 * distance-sized envelopes for the ONXGeometry subtypes. Every public method branches on the
 * concrete subtype and reduces it to a list of ONXPoint vertices, then runs one calculation over
 * that list. getCenterOfMass calls getCentroid first and uses its result both as an origin for the
 * arithmetic and as a fallback. The two envelope builders take a radius in miles, convert it to
 * kilometres and place the corners with GeodesicMeasurementUtil.
 */
package com.galrotra.galrotra.geometry

import kotlin.math.pow
import kotlin.math.sqrt

object GeometryEngineUtil {

    fun getBoundingBox(geometry: ONXGeometry): ONXGeometry.ONXEnvelope {
        // Holds minLongitude, minLatitude, maxLongitude, maxLatitude in that order; the infinities
        // let the first point set all four, and an empty point list leaves them infinite in the
        // result.
        val bbox = doubleArrayOf(
                Double.POSITIVE_INFINITY,
                Double.POSITIVE_INFINITY,
                Double.NEGATIVE_INFINITY,
                Double.NEGATIVE_INFINITY
        )

        fun expand(points: List<ONXGeometry.ONXPoint>) {
            points.forEach {
                if (bbox[0] > it.longitude) {
                    bbox[0] = it.longitude
                }
                if (bbox[1] > it.latitude) {
                    bbox[1] = it.latitude
                }
                if (bbox[2] < it.longitude) {
                    bbox[2] = it.longitude
                }
                if (bbox[3] < it.latitude) {
                    bbox[3] = it.latitude
                }
            }
        }

        when (geometry) {
            is ONXGeometry.ONXPoint -> expand(listOf(geometry))
            is ONXGeometry.ONXPolygon -> expand(geometry.points)
            is ONXGeometry.ONXLineString -> expand(geometry.points)
            is ONXGeometry.ONXEnvelope -> return geometry
            is ONXGeometry.AdjustedEnvelope -> return ONXGeometry.ONXEnvelope(geometry.lowerLeft, geometry.upperRight)
        }

        // The ONXPoint constructor takes latitude first, so indices 1 and 0 give the lower-left
        // corner and 3 and 2 the upper-right.
        return ONXGeometry.ONXEnvelope(ONXGeometry.ONXPoint(bbox[1], bbox[0]), ONXGeometry.ONXPoint(bbox[3], bbox[2]))
    }

    /**
     * Returns the plain arithmetic mean of the vertices; for an envelope with corners (lat 10, lon
     * 20) and (lat 12, lon 24) that is (11, 22).
     */
    fun getCentroid(geometry: ONXGeometry): ONXGeometry.ONXPoint {
        val result = DoubleArray(2)

        fun accumulate(points: List<ONXGeometry.ONXPoint>) {
            var lat = 0.0
            var lon = 0.0
            points.forEach {
                lat += it.latitude
                lon += it.longitude
            }
            // An empty point list divides 0.0 by 0, which gives NaN coordinates rather than
            // throwing.
            result[0] = lat / points.size
            result[1] = lon / points.size
        }

        when (geometry) {
            is ONXGeometry.ONXPoint -> accumulate(listOf(geometry))
            is ONXGeometry.ONXEnvelope -> accumulate(listOf(geometry.lowerLeft, geometry.upperRight))
            is ONXGeometry.ONXPolygon -> accumulate(geometry.points)
            is ONXGeometry.ONXLineString -> accumulate(geometry.points)
            is ONXGeometry.AdjustedEnvelope -> accumulate(listOf(geometry.upperLeft, geometry.lowerRight))
        }

        return ONXGeometry.ONXPoint(result[0], result[1])
    }

    /**
     * Uses the shoelace formula over consecutive vertex pairs to find an area-weighted center,
     * falling back to the vertex mean when the signed area is zero.
     */
    fun getCenterOfMass(geometry: ONXGeometry): ONXGeometry.ONXPoint {
        val center = DoubleArray(2)

        val centroid = getCentroid(geometry)

        fun computeCenter(raw: List<ONXGeometry.ONXPoint>) {
            // Shifting every vertex so the centroid is the origin keeps the cross products small;
            // the centroid is added back at the end.
            val points = raw.map {
                ONXGeometry.ONXPoint(
                    latitude = it.latitude - centroid.latitude,
                    longitude = it.longitude - centroid.longitude
                )
            }

            val n = points.size - 1
            var a = 0.0
            var cx = 0.0
            var cy = 0.0
            for (i in 0 until n) {
                val point1 = points[i]
                val x1 = point1.longitude
                val y1 = point1.latitude
                val point2 = points[i + 1]
                val x2 = point2.longitude
                val y2 = point2.latitude
                // k is twice the signed area of the triangle formed by the origin and this edge; a
                // sums to twice the polygon's signed area.
                val k = x1 * y2 - x2 * y1
                a += k
                cx += (y1 + y2) * k
                cy += (x1 + x2) * k
            }
            // Zero area happens for collinear input: an envelope's two corners, shifted to their
            // own midpoint, become (-d) and (+d), so k = 0 and the centroid is returned.
            if (a == 0.0) {
                center[0] = centroid.latitude
                center[1] = centroid.longitude
            } else {
                // 1/(3a) equals the usual 1/(6A) because a is twice the area A.
                val factor = 1 / (3 * a)
                center[0] = centroid.latitude + factor * cx
                center[1] = centroid.longitude + factor * cy
            }
        }

        when (geometry) {
            is ONXGeometry.ONXPoint -> {
                center[0] = geometry.latitude
                center[1] = geometry.longitude
            }
            is ONXGeometry.ONXEnvelope -> computeCenter(listOf(geometry.lowerLeft, geometry.upperRight))
            is ONXGeometry.ONXPolygon -> computeCenter(geometry.points)
            is ONXGeometry.ONXLineString -> computeCenter(geometry.points)
            is ONXGeometry.AdjustedEnvelope -> computeCenter(listOf(geometry.upperLeft, geometry.lowerRight))
        }

        return ONXGeometry.ONXPoint(center[0], center[1])
    }

    /**
     * Uses the even-odd rule over consecutive vertex pairs only; a point or single-vertex list
     * yields no edges and returns false.
     */
    fun isONXPointOnONXPolygonSurface(reference: ONXGeometry.ONXPoint, geometry: ONXGeometry): Boolean {
        // Ray casting: the result flips for every edge crossed by a ray cast from the point towards +x
        val testx = reference.longitude
        val testy = reference.latitude

        val points = when (geometry) {
            is ONXGeometry.ONXPoint -> listOf(geometry)
            is ONXGeometry.ONXEnvelope -> listOf(geometry.lowerLeft, geometry.upperLeft, geometry.upperRight, geometry.lowerRight)
            is ONXGeometry.ONXLineString -> geometry.points
            is ONXGeometry.ONXPolygon -> geometry.points
            is ONXGeometry.AdjustedEnvelope -> listOf(geometry.lowerLeft, geometry.upperLeft, geometry.upperRight, geometry.lowerRight)
        }

        var c = false

        for ((i, _) in points.withIndex()) {
            if (i+1 < points.size) {
                val p1 = points[i]
                val p2 = points[i + 1]
                val vertx = doubleArrayOf(p1.longitude, p2.longitude)
                val verty = doubleArrayOf(p1.latitude, p2.latitude)

                // The edge counts only if its endpoints lie on opposite sides of the horizontal
                // line at testy, which also keeps verty[1] - verty[0] non-zero. Example: point
                // (lon 0, lat 0) and edge (lon 1, lat -1) to (lon 1, lat 1) give an intersection x
                // of 1, and 0 < 1 flips c.
                if (((verty[0] > testy) != (verty[1] > testy)) &&
                        (testx < (vertx[1] - vertx[0]) * (testy - verty[0]) / (verty[1] - verty[0]) + vertx[0])
                ) {
                    c = !c
                }
            }
        }

        return c
    }

    fun doONXPolygonsOverlap(first: ONXGeometry.ONXPolygon, second: ONXGeometry.ONXPolygon): Boolean {
        // Approximation: checks whether any vertex of one polygon lies inside the other
        for (point in first.points) {
            // Returns on the first vertex found inside; both directions are checked because either
            // polygon may contain the other.
            if (isONXPointOnONXPolygonSurface(point, second)) {
                return true
            }
        }

        for (point in second.points) {
            if (isONXPointOnONXPolygonSurface(point, first)) {
                return true
            }
        }

        return false
    }

    fun getMeasuredEnvelopeAroundPoint(onxPoint: ONXGeometry.ONXPoint, radiusInMiles: Int, aspectRatio: Double): ONXGeometry.ONXEnvelope {

        // 1.60934 converts miles to kilometres; 10 miles becomes 16.0934 km.
        val radiusInKm = radiusInMiles * 1.60934

        val widthInKm = radiusInKm
        val heightInKm = radiusInKm * aspectRatio
        // With 10 miles and aspect ratio 1, width and height are 16.0934 km and the half-diagonal
        // is about 11.38 km; the aspect ratio only enters through this length, as both corners are
        // moved along the 45° and 225° bearings.
        val halfDiagonalInKm = sqrt((widthInKm / 2).pow(2.0) + (heightInKm / 2).pow(2.0))
        val lowerLeft = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(onxPoint, halfDiagonalInKm, 225.0)
        val upperRight = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(onxPoint, halfDiagonalInKm, 45.0)
        return ONXGeometry.ONXEnvelope(lowerLeft, upperRight)
    }

    fun getAdjustedEnvelopeAroundPoint(onxPoint: ONXGeometry.ONXPoint, radiusInMiles: Int, aspectRatio: Double): ONXGeometry.AdjustedEnvelope {

        val radiusInKm = radiusInMiles * 1.60934
        // Width is the radius itself; with 5 miles and aspect ratio 2, width is 8.0467 km and
        // height 16.0934 km, so each corner lies 8.0467 km north or south and 4.02 km east or
        // west.
        val heightInKm = radiusInKm * aspectRatio


        // Move north and south from the point by half the height
        val north = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(onxPoint, heightInKm / 2, 0.0)
        val south = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(onxPoint, heightInKm / 2, 180.0)

        // Move them outward by half the width on their respective sides
        val southMovedWest = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(south, radiusInKm / 2, 270.0)
        val northMovedEast = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(north, radiusInKm / 2, 90.0)

        // These are the resulting lowerleft and upperright corners
        val lowerLeft = southMovedWest
        val upperRight = northMovedEast

        // Unlike the measured envelope, the result also carries the center point and the kilometre
        // width and height used to build it.
        return ONXGeometry.AdjustedEnvelope(lowerLeft, upperRight, onxPoint, radiusInKm, heightInKm)
    }
}
