package com.galrotra.common.elevation.data

import com.galrotra.common.geometry.GainLoss
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import kotlin.math.roundToLong

/**
 * Elevation gain and loss along a track, from the altitudes (in meters) of its points. Points
 * without an altitude are skipped.
 */
class ElevationAnalyzer {

    /**
     * Replaces each altitude by the mean of the altitudes up to [AVERAGE_RADIUS] points before and
     * after it, so that GPS noise does not add up to gain and loss.
     */
    fun applyMovingAverageElevation(points: List<ONXPoint>): List<ONXPoint> =
        points.mapIndexed { index, point ->
            if (point.altitude == null) return@mapIndexed point
            val window = points.subList(
                (index - AVERAGE_RADIUS).coerceAtLeast(0),
                (index + AVERAGE_RADIUS + 1).coerceAtMost(points.size)
            ).mapNotNull { it.altitude }
            point.copy(altitude = window.average().roundToLong())
        }

    /**
     * Counts a climb or a descent only once the altitude has moved at least [threshold] meters
     * from the last counted one; loss is returned as a positive total.
     */
    fun calculateGainTrackpointElevationThreshold(points: List<ONXPoint>, threshold: Int): GainLoss {
        var gain = 0L
        var loss = 0L
        var reference: Long? = null
        for (altitude in points.mapNotNull { it.altitude }) {
            val change = altitude - (reference ?: altitude)
            when {
                reference == null -> reference = altitude
                change >= threshold -> {
                    gain += change
                    reference = altitude
                }
                -change >= threshold -> {
                    loss -= change
                    reference = altitude
                }
            }
        }
        return GainLoss(gain = gain, loss = loss)
    }

    private companion object {
        const val AVERAGE_RADIUS = 2
    }
}
