/*
 * Tests spatial relations between points, polylines and polygons whose vertices are ONXPoint
 * latitude/longitude pairs. Every public check except the two polygon helpers first rejects inputs
 * whose bounding boxes do not overlap, then runs an exact test. Segment crossing uses orientation
 * signs, and point-in-polygon combines an on-edge test with ray casting. Line and polygon checks
 * reuse these over every segment pair, closing each polygon with a last-to-first edge. Two
 * optional callbacks observe bounding-box rejections and which polygon strategy ran.
 */
package com.galrotra.geometry.utils

import com.galrotra.geometry.ONXLineString
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Runs when a bounding-box precheck rejects its inputs; the caller returns false whether or not
 * this is set, because `also` runs on the null result too.
 */
private var boundingBoxCheckHook: (() -> Unit)? = null
/**
 * Receives "edges" or "containment", naming the test polygonsIntersectSmart used for its answer.
 */
private var internalPolygonsIntersectFunctionUsed: ((String) -> Unit)? = null

fun doLineSegmentsIntersect(segmentOneStart: ONXPoint, segmentOneEnd: ONXPoint, segmentTwoStart: ONXPoint, segmentTwoEnd: ONXPoint): Boolean {
    // 0 = collinear, 1 and 2 = the two turn directions
    fun orientation(p: ONXPoint, q: ONXPoint, r: ONXPoint): Int {
        // Sign of the cross product of pq and qr, compared with zero exactly. Example: p=(0,0),
        // q=(1,0), r=(1,1) as (lat,lon) gives 1*1 - 0*0 = 1, so 1.
        val value = (q.latitude - p.latitude) * (r.longitude - q.longitude) - (q.longitude - p.longitude) * (r.latitude - q.latitude)
        if (value > 0) return 1
        if (value < 0) return 2
        return 0
    }

    val orientationOne = orientation(segmentOneStart, segmentOneEnd, segmentTwoStart)
    val orientationTwo = orientation(segmentOneStart, segmentOneEnd, segmentTwoEnd)
    val orientationThree = orientation(segmentTwoStart, segmentTwoEnd, segmentOneStart)
    val orientationFour = orientation(segmentTwoStart, segmentTwoEnd, segmentOneEnd)

    // General case: each segment's endpoints fall on opposite sides of the other segment's line.
    // Example: (0,0)-(2,2) and (0,2)-(2,0) get differing orientations on both tests.
    if (orientationOne != orientationTwo && orientationThree != orientationFour) return true

    // Collinear cases, so touching endpoints and overlapping collinear segments count as
    // intersecting.
    if (orientationOne == 0 && isPointBetweenSegmentEndpoints(segmentOneStart, segmentTwoStart, segmentOneEnd)) return true
    if (orientationTwo == 0 && isPointBetweenSegmentEndpoints(segmentOneStart, segmentTwoEnd, segmentOneEnd)) return true
    if (orientationThree == 0 && isPointBetweenSegmentEndpoints(segmentTwoStart, segmentOneStart, segmentTwoEnd)) return true
    if (orientationFour == 0 && isPointBetweenSegmentEndpoints(segmentTwoStart, segmentOneEnd, segmentTwoEnd)) return true

    return false
}

fun isPointBetweenSegmentEndpoints(segmentStart: ONXPoint, candidatePoint: ONXPoint, segmentEnd: ONXPoint): Boolean {
    // Cross product of (candidate - start) and (end - start); near zero means the candidate lies
    // on the segment's infinite line.
    val cross = (candidatePoint.latitude - segmentStart.latitude) * (segmentEnd.longitude - segmentStart.longitude) - (candidatePoint.longitude - segmentStart.longitude) * (segmentEnd.latitude - segmentStart.latitude)

    // For now, arbitrary epsilon is chosen to be 1e-8
    if (abs(cross) > 1e-8) return false

    // These range checks limit a collinear point to the segment itself, endpoints included.
    val minLon = min(segmentStart.longitude, segmentEnd.longitude)
    val maxLon = max(segmentStart.longitude, segmentEnd.longitude)

    val betweenLongitude = candidatePoint.longitude in minLon..maxLon

    val minLat = min(segmentStart.latitude, segmentEnd.latitude)
    val maxLat = max(segmentStart.latitude, segmentEnd.latitude)

    val betweenLatitude = candidatePoint.latitude in minLat..maxLat

    return betweenLongitude && betweenLatitude
}

fun isPointInPolygon(point: ONXPoint, polygon: ONXPolygon): Boolean {
    // Every vertex lies inside its polygon's box, so a point outside the box cannot be inside.
    if (!point.toBoundingBox().intersects(polygon.toBoundingBox())) {
        boundingBoxCheckHook?.invoke().also { return false }
    }

    // Points on any edge count as inside, before ray casting, which can misjudge boundary points.
    for (i in 0 until polygon.points.lastIndex) {
        if (isPointBetweenSegmentEndpoints(polygon.points[i], point, polygon.points[i + 1])) return true
    }

    // Closing edge, so the vertex list need not repeat its first point; last() throws on an empty
    // polygon.
    if (isPointBetweenSegmentEndpoints(polygon.points.last(), point, polygon.points.first())) return true

    val polygonSides = polygon.points
    var isInsidePolygon = false
    val numberOfSides = polygonSides.size
    for (i in 0 until numberOfSides) {
        // Wraps the final vertex back to vertex 0.
        val sideIndex = (i + 1) % polygonSides.size
        val x1 = polygonSides[i].longitude
        val y1 = polygonSides[i].latitude
        val x2 = polygonSides[sideIndex].longitude
        val y2 = polygonSides[sideIndex].latitude

        // the edge's endpoints lie on opposite sides of the point's latitude
        val edgeCrossesPointLatitude = (y1 > point.latitude) != (y2 > point.latitude)

        // the point lies west of the edge at the point's latitude,
        // so a ray cast toward increasing longitude crosses this edge
        val rayGoesRight = point.longitude < ((x2 - x1) * (point.latitude - y1) / ((y2 - y1) + 1e-10)) + x1

        // The 1e-10 keeps a horizontal edge from dividing by zero; such edges never pass
        // edgeCrossesPointLatitude anyway. Example: square (0,0),(0,2),(2,2),(2,0) and point
        // (1,1): only edge (2,2)-(2,0) passes both tests.
        if (edgeCrossesPointLatitude && rayGoesRight) {
            // each crossing toggles between inside and outside
            isInsidePolygon = !isInsidePolygon
        }
    }
    // An odd number of crossings means inside.
    return isInsidePolygon
}

/* ONXLine Code */

fun isPointOnLine(point: ONXPoint, line: ONXLineString, toleranceMeters: Double = 5.0): Boolean {
    // The box check uses no tolerance, so a point just outside the line's box returns false.
    if (!point.toBoundingBox().intersects(line.toBoundingBox())) {
        boundingBoxCheckHook?.invoke().also { return false }
    }

    // Distance to each segment in meters, stopping at the first within tolerance; a single-point
    // line has no segments and returns false.
    for (i in 0 until line.points.lastIndex) {
        val distance = point.haversineDistanceToSegmentMeters(line.points[i], line.points[i + 1])
        if (distance <= toleranceMeters) return true
    }

    return false
}

fun linesIntersect(line1: ONXLineString, line2: ONXLineString): Boolean {
    if (!line1.toBoundingBox().intersects(line2.toBoundingBox())) {
        boundingBoxCheckHook?.invoke().also { return false }
    }
    // Compares every segment pair, stopping at the first crossing.
    return line1.points.zipWithNext().any { (line1Start, line1End) ->
        line2.points.zipWithNext().any { (line2Start, line2End) ->
            doLineSegmentsIntersect(line1Start, line1End, line2Start, line2End)
        }
    }
}

/*
* True if any line segment crosses a polygon edge, or if every point of the line lies inside the polygon.
*/
fun lineIntersectsPolygon(line: ONXLineString, polygon: ONXPolygon): Boolean {
    if (!line.toBoundingBox().intersects(polygon.toBoundingBox())) {
        boundingBoxCheckHook?.invoke().also { return false }
    }

    val lineSegments = line.points.zipWithNext()
    // Includes the closing edge, unlike the open line.
    val polygonEdges = polygon.points.zipWithNext() + (polygon.points.last() to polygon.points.first())

    for ((lineStart, lineEnd) in lineSegments) {
        for ((polygonStart, polygonEnd) in polygonEdges) {
            if (doLineSegmentsIntersect(lineStart, lineEnd, polygonStart, polygonEnd)) {
                return true
            }
        }
    }

    // With no crossing, the line is either wholly inside or wholly outside, so any outside vertex
    // means no intersection.
    for (point in line.points) {
        if (!isPointInPolygon(point, polygon)) return false
    }
    return true
}

/* ONXPolygon Code */
fun polygonsIntersectSmart(polygonA: ONXPolygon, polygonB: ONXPolygon, strategyHint: StrategyHint = StrategyHint.Auto): Boolean {
    if (!polygonA.toBoundingBox().intersects(polygonB.toBoundingBox())) {
        boundingBoxCheckHook?.invoke().also { return false }
    }

    // EdgesOnly and ContainmentOnly each run one test and can miss cases the other catches.
    return when (strategyHint) {
        StrategyHint.EdgesOnly -> {
            internalPolygonsIntersectFunctionUsed?.invoke("edges")
            polygonsIntersectByEdges(polygonA, polygonB)
        }

        StrategyHint.ContainmentOnly -> {
            internalPolygonsIntersectFunctionUsed?.invoke("containment")
            polygonsIntersectByContainment(polygonA, polygonB)
        }

        // Auto reports only the test that produced the answer.
        StrategyHint.Auto -> {
            // Try containment first
            if (polygonsIntersectByContainment(polygonA, polygonB)) {
                internalPolygonsIntersectFunctionUsed?.invoke("containment")
                true
            } else {
                internalPolygonsIntersectFunctionUsed?.invoke("edges")
                polygonsIntersectByEdges(polygonA, polygonB)
            }
        }
    }
}

/**
 * True when any vertex of either polygon is inside or on the other; crossing edges with no
 * enclosed vertex are missed.
 */
fun polygonsIntersectByContainment(polygonA: ONXPolygon, polygonB: ONXPolygon): Boolean {
    for (point in polygonA.points) {
        if (isPointInPolygon(point, polygonB)) return true
    }

    for (point in polygonB.points) {
        if (isPointInPolygon(point, polygonA)) return true
    }

    return false
}

/**
 * Checks every pair of closed-polygon edges; a polygon lying wholly inside the other crosses no
 * edge and returns false.
 */
fun polygonsIntersectByEdges(polygonA: ONXPolygon, polygonB: ONXPolygon): Boolean {
    val edgesA = polygonA.points.zipWithNext() +
        listOf(Pair(polygonA.points.last(), polygonA.points.first()))
    val edgesB = polygonB.points.zipWithNext() +
        listOf(Pair(polygonB.points.last(), polygonB.points.first()))
    return edgesA.any { (edgeA_start, edgeA_end) ->
        edgesB.any { (edgeB_start, edgeB_end) ->
            doLineSegmentsIntersect(edgeA_start, edgeA_end, edgeB_start, edgeB_end)
        }
    }
}
