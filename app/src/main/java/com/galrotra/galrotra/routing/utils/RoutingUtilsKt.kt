package com.galrotra.galrotra.routing.utils

import com.goebl.simplify.PointExtractor
import com.goebl.simplify.Simplify
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PointExtractor used for simplifying the coordinates (x and y, in this case latitude and longitude).
 * A scale factor is applied to create a reasonable distance when converting the coordinates
 * to be able to evaluate the tolerance with Simplify library.
 */
private val extractor =
    object : PointExtractor<ONXPoint> {
        // Scaling by a million makes one unit 0.000001 degree, so tolerances from 0 to 100 cover
        // fractions of a ten-thousandth of a degree.
        override fun getX(point: ONXPoint): Double = point.latitude * 1_000_000

        override fun getY(point: ONXPoint): Double = point.longitude * 1_000_000
    }

/**
 * Simplifies a list of map points using the Simplify library to reduce GPS routing data.
 *
 * This method applies Ramer-Douglas-Peucker simplification to the input point list,
 * using a tolerance value evaluated to reduce the number of points.
 *
 * @param maxPoints The maximum number of points to keep (defaults to 900)
 * @param dispatcher The coroutine dispatcher to run the simplification on (defaults to Dispatchers.Default)
 * @return A simplified list of points, or the original list if it's already small
 */
suspend fun List<ONXPoint>.getSimplifiedPoints(
    maxPoints: Int = 900,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): List<ONXPoint> =
    withContext(dispatcher) {
        // Lists at or under maxPoints, including empty ones, come back unchanged without
        // simplifying.
        if (size <= maxPoints) return@withContext this@getSimplifiedPoints

        val tolerance = findToleranceForMaxPoints(this@getSimplifiedPoints, maxPoints)

        // The last argument asks Simplify for its highest quality mode, matching how the tolerance
        // was searched.
        Simplify(emptyArray(), extractor)
            .simplify(
                toTypedArray(),
                tolerance,
                true
            ).toList()
    }

/**
 * Looks for a tolerance value that results in maxPoints or maxPoints - 1 simplified points.
 *
 * Uses binary search over the range 0..100, giving up after 50 iterations.
 */
fun findToleranceForMaxPoints(
    points: List<ONXPoint>,
    maxPoints: Int
): Double {
    var low = 0.0
    // Tolerance never exceeds 100 (0.0001 degree after scaling), so very dense routes may still
    // keep more than maxPoints.
    var high = 100.0
    var tolerance = high / 2.0
    var iterations = 0

    // Each pass re-simplifies the whole list, so cost grows with points times iterations.
    while (iterations < 50) {
        tolerance = (high + low) / 2.0
        val result =
            Simplify(emptyArray(), extractor).simplify(
                points.toTypedArray(),
                tolerance,
                true
            )
        val pointCount = result.size
        if (pointCount == maxPoints - 1 || pointCount == maxPoints) {
            break
        }
        // Too many points means the tolerance is too small, so the lower bound rises.
        if (pointCount > maxPoints) {
            low = tolerance
        } else {
            high = tolerance
        }
        iterations++
    }
    // If no pass hits maxPoints or maxPoints - 1, the last midpoint is returned even if it misses.
    return tolerance
}
