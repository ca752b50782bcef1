/*
 * Computes summary figures for a list of trackpoints in the chosen unit system. Distance and
 * gain/loss are passed on to the point-list helpers, while the maximum and minimum elevation are
 * found here. An empty list gives 0, and imperial results wrap the elevation in Meter, convert it
 * to feet and return it as a Long.
 */
package com.galrotra.markups.data.dto.extensions

import com.galrotra.common.data.markups.Distance
import com.galrotra.common.geometry.GainLossElevationChange
import com.galrotra.common.geometry.calculateDistance
import com.galrotra.common.geometry.calculateGainLoss
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.units.Meter
import com.galrotra.common.units.UnitSystem
import com.galrotra.markups.data.dto.TrackpointDto

fun List<TrackpointDto>.getDistance(unitFormat: UnitSystem): Distance {
    return this.map { it.point }.calculateDistance(unitFormat)
}

fun List<TrackpointDto>.getGainLoss(unitFormat: UnitSystem): GainLossElevationChange {
    return this.map { it.point }.calculateGainLoss(unitFormat)
}

fun List<TrackpointDto>.getMaxElevation(unitFormat: UnitSystem): Long {
    fun getElevation(point: ONXGeometry.ONXPoint): Long {
        return point.altitude ?: 0
    }

    // Points without an altitude compare as 0, so among altitudes null, 120 and 80 the second
    // point is chosen; if every altitude is negative, a point without an altitude would be chosen
    // instead.
    val maxElevationPoint = maxByOrNull { getElevation(it.point) }
    val maxElevation = maxElevationPoint?.altitude ?: 0

    return when (unitFormat) {
        UnitSystem.METRIC -> maxElevation
        UnitSystem.IMPERIAL -> Meter(maxElevation).toFeet().toLong()
    }
}

fun List<TrackpointDto>.getMinElevation(unitFormat: UnitSystem): Long {
    fun getElevation(point: ONXGeometry.ONXPoint): Long {
        return point.altitude ?: 0
    }

    // Uses the same comparison as the maximum, so a point without an altitude wins over any list
    // of positive altitudes.
    val minElevationPoint = minByOrNull { getElevation(it.point) }
    val minElevation = minElevationPoint?.altitude ?: 0

    return when (unitFormat) {
        UnitSystem.METRIC -> minElevation
        UnitSystem.IMPERIAL -> Meter(minElevation).toFeet().toLong()
    }
}
