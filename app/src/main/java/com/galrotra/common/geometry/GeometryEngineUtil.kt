/*
 * Flat-plane geometry over ONXGeometry values, treating longitude as x and latitude as y: bounding
 * boxes, vertex averages, shoelace centers of mass, ray-casting containment, vertex-based overlap,
 * and envelopes sized in miles around a point. getCenterOfMass measures its shoelace sums relative
 * to getCentroid's average, and getLargestOverlapingPolygon chains center of mass, containment and
 * overlap. No state is kept between calls, and the private helpers write into an array the caller
 * allocates.
 */
package com.galrotra.common.geometry

import com.galrotra.common.geometry.ONXGeometry.AdjustedEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXEnvelope
import com.galrotra.common.geometry.ONXGeometry.ONXLineString
import com.galrotra.common.geometry.ONXGeometry.ONXMultiLineString
import com.galrotra.common.geometry.ONXGeometry.ONXMultiPolygon
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon

object GeometryEngineUtil {

    /**
     * Gets the enclosing bounding box of the [geometry].
     */
    fun getBoundingBox(geometry: ONXGeometry): ONXEnvelope {
        //[left,bottom,right,top]
        val boundingBox = doubleArrayOf(180.0, 90.0, -180.0, -90.0)
        // The box starts inverted, so the first point sets every side. With an empty point list it
        // stays inverted, giving lowerLeft (90, 180) and upperRight (-90, -180). Envelopes skip
        // the scan.
        when (geometry) {
            is ONXPoint -> bboxFromONXPoints(boundingBox, listOf(geometry))
            is ONXPolygon -> bboxFromONXPoints(boundingBox, geometry.points)
            is ONXMultiPolygon -> bboxFromONXPoints(boundingBox, geometry.points())
            is ONXLineString -> bboxFromONXPoints(boundingBox, geometry.points)
            is ONXMultiLineString -> bboxFromONXPoints(boundingBox, geometry.points())
            is ONXEnvelope -> return geometry
            is AdjustedEnvelope -> return ONXEnvelope(geometry.lowerLeft, geometry.upperRight)
        }
        // ONXPoint takes latitude then longitude, so bottom and left form lowerLeft, and top and
        // right form upperRight. Points (10, 20) and (12, 18) yield (10, 18) to (12, 20).
        return ONXEnvelope(ONXPoint(boundingBox[1], boundingBox[0]), ONXPoint(boundingBox[3], boundingBox[2]))
    }

    /**
     * Compute the bounding box for [points].
     * The [bbox] parameter is an array of left, bottom, right, top coordinates.
     */
    private fun bboxFromONXPoints(bbox: DoubleArray, points: List<ONXPoint>) {
        for (point in points) {
            if (bbox[0] > point.longitude) {
                bbox[0] = point.longitude
            }
            if (bbox[1] > point.latitude) {
                bbox[1] = point.latitude
            }
            if (bbox[2] < point.longitude) {
                bbox[2] = point.longitude
            }
            if (bbox[3] < point.latitude) {
                bbox[3] = point.latitude
            }
        }
    }

    /**
     * Gets the average point of the points of the [geometry].
     */
    fun getCentroid(geometry: ONXGeometry): ONXPoint {
        // Index 0 holds latitude and index 1 longitude. Envelopes average their two corners, so
        // corners (0, 0) and (2, 4) give (1, 2).
        val centroid = DoubleArray(2)
        when (geometry) {
            is ONXPoint -> centroidFromONXPoints(centroid, listOf(geometry))
            is ONXEnvelope -> centroidFromONXPoints(centroid, listOf(geometry.lowerLeft, geometry.upperRight))
            is AdjustedEnvelope -> centroidFromONXPoints(centroid, listOf(geometry.lowerLeft, geometry.upperRight))
            is ONXPolygon -> centroidFromONXPoints(centroid, geometry.points)
            is ONXMultiPolygon -> centroidFromONXPoints(centroid, geometry.points())
            is ONXLineString -> centroidFromONXPoints(centroid, geometry.points)
            is ONXMultiLineString -> centroidFromONXPoints(centroid, geometry.points())
        }
        return ONXPoint(centroid[0], centroid[1])
    }

    /**
     * Compute the centroid for [points].
     * The [centroid] parameter is an array of lat, lng coordinates.
     */
    private fun centroidFromONXPoints(centroid: DoubleArray, points: List<ONXPoint>) {
        var lat = 0.0
        var lng = 0.0

        points.forEach {
            lat += it.latitude
            lng += it.longitude
        }

        // Repeated points, such as a closing point equal to the first, are counted each time. An
        // empty list divides 0.0 by zero and yields NaN.
        centroid[0] = lat / points.size
        centroid[1] = lng / points.size
    }

    /**
     * Gets the actual center of mass of the provided ONXGeometry.
     */
    fun getCenterOfMass(
        geometry: ONXGeometry
    ): ONXPoint {
        val center = DoubleArray(2)
        val centroid = getCentroid(geometry)
        when (geometry) {
            is ONXPoint -> {
                center[0] = geometry.latitude
                center[1] = geometry.longitude
            }
            is ONXEnvelope -> {
                // With only two corners, the shoelace loop runs once and the centered cross
                // product cancels to zero, so the helper returns the corners' midpoint.
                centerOfMassFromONXPoints(center, centroid, listOf(geometry.lowerLeft, geometry.upperRight))
            }
            is AdjustedEnvelope -> centerOfMassFromONXPoints(center, centroid, listOf(geometry.lowerLeft, geometry.upperRight))
            is ONXPolygon -> {
                centerOfMassFromONXPoints(center, centroid, geometry.points)
            }
            is ONXMultiPolygon -> {
                centerOfMassFromONXPoints(center, centroid, geometry.points())
            }
            is ONXLineString -> {
                centerOfMassFromONXPoints(center, centroid, geometry.points)
            }
            is ONXMultiLineString -> {
                centerOfMassFromONXPoints(center, centroid, geometry.points())
            }
        }
        return ONXPoint(center[0], center[1])
    }

    /**
     * Compute the center of mass for [points].
     * The [com] parameter is an array of lat,lng coordinates.
     * The points are taken relative to the [centroid] and the center is computed with the shoelace formula.
     */
    private fun centerOfMassFromONXPoints(com: DoubleArray, centroid: ONXPoint, points: List<ONXPoint>) {
        // Shifting to the vertex average keeps the products small. For a ring whose last point
        // repeats its first, the result does not depend on the origin, so adding the centroid back
        // restores absolute coordinates.
        val centredPoints = points.map { ONXPoint(it.latitude - centroid.latitude, it.longitude - centroid.longitude) }
        var cx = 0.0
        var cy = 0.0
        var a = 0.0
        // No edge joins the last point back to the first, so a ring counts as closed only when its
        // last point repeats its first. Fewer than two points leave a at zero.
        for (i in 0 until points.size - 1) {
            val x1 = centredPoints[i].longitude
            val y1 = centredPoints[i].latitude
            val x2 = centredPoints[i + 1].longitude
            val y2 = centredPoints[i + 1].latitude
            // div is the cross product of the two vertices, twice the signed area of the triangle
            // they form with the origin.
            val div = (x1 * y2) - (x2 * y1)

            a += div
            cy += (y1 + y2) * div
            cx += (x1 + x2) * div
        }
        // An exact zero area, as for two points or collinear points, falls back to the vertex
        // average.
        if (a == 0.0) {
            com[0] = centroid.latitude
            com[1] = centroid.longitude
        } else {
            // a is twice the signed area A, so 1/(3a) matches the formula's 1/(6A). A clockwise
            // ring negates a and both sums together, leaving the result unchanged. The ring
            // (0,0),(0,2),(2,2),(2,0),(0,0) has vertex average (0.8, 0.8) but center (1, 1).
            val divisor = 1 / (3 * a)
            cy *= divisor
            cx *= divisor

            com[0] = centroid.latitude + cy
            com[1] = centroid.longitude + cx
        }
    }

    /**
     * Returns true if the [reference] point lies within the ring formed by the points of the [geometry],
     * using ray casting over consecutive point pairs.
     */
    fun isONXPointOnONXPolygonSurface(
        reference: ONXPoint,
        geometry: ONXGeometry
    ): Boolean {
        // A ray is cast toward larger longitude, and result flips at each edge it crosses, so an
        // odd count of crossings means inside.
        var result = false
        val x = reference.longitude
        val y = reference.latitude

        // The when has no else branch, so these seven cases cover every ONXGeometry type. Envelope
        // corners do not repeat the first corner, so the edge from lowerRight to lowerLeft is not
        // tested.
        val geometryPoints = when (geometry) {
            is ONXPoint -> listOf(geometry)
            is ONXEnvelope -> listOf(geometry.lowerLeft, geometry.upperLeft, geometry.upperRight, geometry.lowerRight)
            is ONXLineString -> geometry.points
            is ONXMultiLineString -> geometry.points()
            is ONXPolygon -> geometry.points
            is ONXMultiPolygon -> geometry.points()
            is AdjustedEnvelope -> listOf(geometry.lowerLeft, geometry.upperLeft, geometry.upperRight, geometry.lowerRight)
        }

        // A single point or an empty list leaves the loop empty, and the method returns false.
        for (i in 0 until geometryPoints.size - 1) {
            val x1 = geometryPoints[i].longitude
            val y1 = geometryPoints[i].latitude
            val x2 = geometryPoints[i + 1].longitude
            val y2 = geometryPoints[i + 1].latitude
            // The edge must straddle the point's latitude, which also keeps y2 - y1 nonzero. The
            // crossing must then lie east of the point. For (lat 1, lng 1) in the ring
            // (0,0),(0,2),(2,2),(2,0),(0,0), only the edge from (0,2) to (2,2) counts, so the
            // result is true.
            if (((y1 > y) != (y2 > y)) &&
                (x < ((x2 - x1) * (y - y1)) / (y2 - y1) + x1)
            ) {
                result = !result
            }
        }

        return result
    }

    /**
     * Returns true if the ONXPolygons overlap.
     */
    fun doONXPolygonsOverlap(
        first: ONXPolygon,
        second: ONXPolygon
    ): Boolean {
        // Overlap is found only through a vertex of one polygon lying inside the other, checked
        // both ways and returning at the first hit. Shapes that cross without holding each other's
        // vertices return false.
        val pointsA = first.points
        val pointsB = second.points
        pointsA.forEach {
            val overlaps = isONXPointOnONXPolygonSurface(
                reference = it,
                geometry = second
            )
            if (overlaps) return true
        }
        pointsB.forEach {
            val overlaps = isONXPointOnONXPolygonSurface(
                reference = it,
                geometry = first
            )
            if (overlaps) return true
        }
        return false
    }

    /**
     * Returns the largest polygon in [candidates] that contains the center of mass of [target] and overlaps it.
     */
    fun getLargestOverlapingPolygon(
        target: ONXPolygon,
        candidates: List<ONXGeometry>
    ): ONXPolygon? {

        var largestOnxPolygon: ONXPolygon? = null
        // Each candidate must contain the target's center of mass, and ONXMultiPolygon and other
        // non-ONXPolygon candidates are skipped.
        val centeredPolygon = getCenterOfMass(
            geometry = target
        )
        candidates.forEach { candidate ->
            if (candidate is ONXPolygon && isONXPointOnONXPolygonSurface(reference = centeredPolygon, geometry = candidate)) {
                // Area must be strictly greater than the best so far, starting from 0.0. Zero-area
                // candidates are never chosen, ties keep the earlier candidate, and null is
                // returned when none qualify.
                if (
                    doONXPolygonsOverlap(first = candidate, second = target) &&
                    candidate.areaInSquareMeters > (largestOnxPolygon?.areaInSquareMeters ?: 0.0)
                ) {
                    largestOnxPolygon = candidate
                }
            }
        }
        return largestOnxPolygon
    }

    /**
     * Builds an envelope around onxPoint. It steps north and south by half of milesWide times
     * widthToHeightMultiplier, then west from the southern point and east from the northern point
     * by half of milesWide. With 10 miles and 0.5, the box spans about 8.05 km north to south and
     * 16.09 km east to west.
     */
    fun getMeasuredEnvelopeAroundPoint(
        onxPoint: ONXPoint,
        milesWide: Double,
        widthToHeightMultiplier: Double
    ): ONXEnvelope {
        val kmUp = milesWide * 1.60934
        val kmSide = kmUp * widthToHeightMultiplier / 2
        val pointRight = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = onxPoint,
            distanceInKM = kmSide,
            bearing = 0.0
        )
        val pointLeft = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = onxPoint,
            distanceInKM = kmSide,
            bearing = 180.0
        )
        val leftPlus = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = pointLeft,
            distanceInKM = kmUp / 2,
            bearing = 270.0
        )
        val leftMinus = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = pointRight,
            distanceInKM = kmUp / 2,
            bearing = 90.0
        )
        return ONXEnvelope(lowerLeft = leftPlus, upperRight = leftMinus)
    }

    /**
     * Uses the same steps as getMeasuredEnvelopeAroundPoint, and also keeps the center, the
     * east-west width and the north-south height in kilometers. With 5 miles and 0.6, width is
     * 8.0467 km, height is 4.82802 km, and each north or south step is 2.41401 km.
     */
    fun getAdjustedEnvelopeAroundPoint(
        onxPoint: ONXPoint,
        milesWide: Int,
        widthToHeightMultiplier: Double
    ): AdjustedEnvelope {
        val kmUpLong = milesWide * 1.60934
        val kmUpShort = kmUpLong * widthToHeightMultiplier
        val kmSide = kmUpShort / 2
        val pointRight = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = onxPoint,
            distanceInKM = kmSide,
            bearing = 0.0
        )
        val pointLeft = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = onxPoint,
            distanceInKM = kmSide,
            bearing = 180.0
        )
        val leftPlus = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = pointLeft,
            distanceInKM = kmUpLong / 2,
            bearing = 270.0
        )
        val leftMinus = GeodesicMeasurementUtil.getONXPointMovedByDistanceKM(
            point = pointRight,
            distanceInKM = kmUpLong / 2,
            bearing = 90.0
        )
        return AdjustedEnvelope(
            lowerLeft = leftPlus,
            upperRight = leftMinus,
            centerPoint = onxPoint,
            width = kmUpLong,
            height = kmUpShort
        )
    }
}
