package com.galrotra.markups.data.entity.extensions

import com.galrotra.common.units.Meter
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.geometry.GainLossElevationChange
import com.galrotra.geometry.calculateDistance
import com.galrotra.geometry.calculateGainLoss
import com.galrotra.markups.data.entity.TrackpointDto

/**
 * Sums the segment distance between each trackpoint and the previous into a Distance entity
 * @param unitFormat unit format used to calculate the distance.
 */
fun List<TrackpointDto>.getDistance(unitFormat: UnitSystem): Distance = map { it.point }.calculateDistance(unitFormat)

/**
 * Calculates the elevation gain and loss along the trackpoints into a GainLossElevationChange
 * @param unitFormat unit format used to calculate the gain/loss.
 */
fun List<TrackpointDto>.getGainLoss(unitFormat: UnitSystem): GainLossElevationChange =
    map { it.point }.calculateGainLoss(unitFormat)

/**
 * Calculates the highest elevation point across the list of TrackpointDtos
 * @param unitFormat unit format used.
 */
fun List<TrackpointDto>.getMaxElevation(unitFormat: UnitSystem): Long {
    // Missing altitudes compare as 0, and an empty list gives 0.
    val maxElevation = maxByOrNull { it.point.altitude ?: 0L }?.altitude ?: 0L

    return when (unitFormat) {
        // The stored value is in meters. Imperial converts it to feet, then to Long.
        UnitSystem.IMPERIAL -> Meter(maxElevation).toFeet().toLong()
        UnitSystem.METRIC -> maxElevation
    }
}

/**
 * Calculates the lowest elevation point across the list of TrackpointDtos
 * @param unitFormat unit format used.
 */
fun List<TrackpointDto>.getMinElevation(unitFormat: UnitSystem): Long {
    // Missing altitudes compare as 0, so a point without altitude can be picked as the minimum. An
    // empty list gives 0.
    val minElevation = minByOrNull { it.point.altitude ?: 0L }?.altitude ?: 0L

    return when (unitFormat) {
        // Meters are converted to feet for imperial, and metric returns them unchanged.
        UnitSystem.IMPERIAL -> Meter(minElevation).toFeet().toLong()
        UnitSystem.METRIC -> minElevation
    }
}
