package com.galrotra.common.geometry

import com.galrotra.common.data.markups.Distance
import com.galrotra.common.elevation.ElevationChange
import com.galrotra.common.elevation.data.ElevationAnalyzer
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.units.AreaUnit
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.units.UnitSystem
import com.galrotra.common.utils.toDegrees
import com.galrotra.common.utils.toRadians
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Sums consecutive segment lengths. Fewer than two points yield zero. Feet use 3.28084 per meter,
 * so 1000 m of track reports 3280.84 ft.
 */
fun List<ONXPoint>.calculateDistance(unitSystem: UnitSystem): Distance {
    if (this.size <= 1) {
        return 0.0.metersToDistance(unitSystem)
    }

    var distance = 0.0

    for (i in 1..lastIndex) {
        var trackPointDistance = this[i - 1].distanceTo(this[i])

        if (unitSystem == UnitSystem.IMPERIAL) {
            trackPointDistance *= 3.28084f
        }

        distance += trackPointDistance
    }

    return Distance(distance, if (unitSystem == UnitSystem.IMPERIAL) DistanceUnit.FOOT else DistanceUnit.METER)
}

/**
 * @return Distance for this double (a value in meters)
 * metersToDistance extension.
 * This will convert the double into either meters or feet,
 * allowing the consumer to formatted into a local appropriate measurement
 * @param unitSystem The unit system.
 */
fun Double.metersToDistance(unitSystem: UnitSystem): Distance {
    val distanceUnit = if (unitSystem == UnitSystem.IMPERIAL) DistanceUnit.FOOT else DistanceUnit.METER
    val distanceValue =  if (unitSystem == UnitSystem.IMPERIAL) {
        this * 3.28084f
    } else {
        this
    }
    return Distance(distanceValue, distanceUnit)
}

fun List<ONXPoint>.calculateGainLoss(unitSystem: UnitSystem): GainLossElevationChange {
    val distanceUnit = if (unitSystem == UnitSystem.IMPERIAL) DistanceUnit.FOOT else DistanceUnit.METER

    if (this.size <= 1)
        return GainLossElevationChange(
            gain = ElevationChange(0, distanceUnit),
            loss = ElevationChange(0, distanceUnit)
        )

    val analyzer = ElevationAnalyzer()
    // Elevations are smoothed with a moving average before the threshold pass.
    val positionsWithMovingElevation = analyzer.applyMovingAverageElevation(this)
    val gainLoss =
        analyzer.calculateGainTrackpointElevationThreshold(positionsWithMovingElevation, 20)

    // Feet are truncated toward zero, not rounded: 100 m of gain becomes 328 ft.
    val gain = if (unitSystem == UnitSystem.IMPERIAL){
        (gainLoss.gain.times(3.28084f)).toLong()
    } else {
        gainLoss.gain
    }

    val loss = if (unitSystem == UnitSystem.IMPERIAL){
        (gainLoss.loss.times(3.28084f)).toLong()
    } else {
        gainLoss.loss
    }
    return GainLossElevationChange(
        gain = ElevationChange(gain.toInt(), distanceUnit),
        loss = ElevationChange(loss.toInt(), distanceUnit)
    )
}

fun List<ONXPoint>.calculateSquareArea(unitSystem: UnitSystem): SquareArea {
    val squareMeters = ONXPolygon(this).areaInSquareMeters
    return squareMeters.squareMetersToSquareArea(unitSystem)
}

fun Double.squareMetersToSquareArea(unitSystem: UnitSystem): SquareArea {
    return when (unitSystem) {
        // 0.000247105 acres per square meter, so 4046.86 m² reports about 1 acre.
        UnitSystem.IMPERIAL -> SquareArea(value = this * 0.000247105, unit = AreaUnit.ACRE)
        UnitSystem.METRIC ->  SquareArea(value = this, unit = AreaUnit.SQUARE_METER)
    }
}
/**
 * Recursive approach to the [com.galrotra.common.geometry.ONXGeometry.ONXPoint] that is [com.galrotra.common.data.markups.Distance] away
 * between two points ([ONXPoint]). Recursively find the middle of the midpoint until the [ONXPoint] that is [Distance] away
 * along the trackpoints of the two points ([ONXPoint]) given. If the [ONXPoint] out of bounds returns null.
 * @return [ONXPoint?] [Distance] away from this [ONXPoint] along the two points
 * @param other The second [ONXPoint] used to find midpoint
 * @param distance The [Distance] away use used to find midpoint
 */
fun ONXPoint.findONXPointDistanceAway(other: ONXPoint, distance: Distance): ONXPoint? {
    val points = listOf(this, other)
    val pointsDistance = points.calculateDistance(distance.unit.system)

    // Null here ends the marker loop in buildMileMarkers, because the stretch left to other is
    // shorter than the requested distance. Both sides are measured in distance's own unit system.
    if (pointsDistance < distance) return null

    val midPoint = this.findMiddleONXPoint(other)

    val newPoints = listOf(this, midPoint)
    val newDistance = newPoints.calculateDistance(distance.unit.system)

    val diffDistance = distance - newDistance

    // Bisection with a 0.1 tolerance in the distance's unit. If the first half falls short, the
    // search continues from the midpoint with the remainder. If it overshoots, the first half is
    // searched again. Each step halves the span, so recursion depth grows with the log of span
    // length over tolerance.
    return if (abs(diffDistance.value) < .1f) {
        midPoint
    } else if (diffDistance.value > 0f) {
        midPoint.findONXPointDistanceAway(other, diffDistance)
    } else if (diffDistance.value < 0f) {
        this.findONXPointDistanceAway(midPoint, distance)
    } else {
        null
    }
}

/**
 * Build a [List] of [ONXPoint] where all the [List] point are [Distance] away from the
 * previous one. If the [Distance] of the last [ONXPoint] point is less than [distance], we append that last [ONXPoint].
 * If the [Distance] between the two points ([ONXPoint]) is less than the [distance] no [ONXPoint] will
 * be output and the points ([ONXPoint]) provided.
 * @return [List<ONXPoint>] where all the points are [distance] away from each other
 * @param other the ending [ONXPoint] in the list of returned [ONXPoint]
 * @param unitSystem The [UnitSystem] of the local to display as
 */
fun ONXPoint.buildMileMarkers(
    other: ONXPoint,
    unitSystem: UnitSystem
): List<ONXPoint> {
    val points = listOf(this, other)
    val meters = points.calculateDistance(unitSystem)

    // The interval is picked from the whole span's length. Despite its name, meters holds feet
    // here. when takes the first matching range, so a boundary such as 375 ft gets the smaller
    // interval (75 ft) while 376 ft gets 300 ft. 5280 ft is one mile.
    val distance =  if (unitSystem == UnitSystem.IMPERIAL) {
        val value = meters.value.toInt()
        val interval =  when (value) {
            in 0..375 -> 75
            in 375..6600 -> 300
            in 6600..1056000 -> 5280
            else -> 528000
        }
        Distance(interval.toDouble(), DistanceUnit.FOOT)
    } else {
        val value = meters.value.toInt()
        val interval =  when (value) {
            in 0..125 -> 25
            in 125..1250 -> 100
            in 1250..200000 -> 1000
            else -> 100000
        }
        Distance(interval.toDouble(), DistanceUnit.METER)
    }

    // The start point is always first and other always last, even when the final gap is shorter
    // than one interval.
    val mileMarkers = mutableListOf<ONXPoint>()
    mileMarkers.add(this)

    var mileMarker = this

    // Each pass measures from the latest marker, so markers sit one interval apart along the line
    // to other.
    do {
        val marker = mileMarker.findONXPointDistanceAway(other, distance)
        marker?.let {
            mileMarkers.add(it)
            mileMarker = it
        }
    } while(marker != null)

    mileMarkers.add(other)

    return mileMarkers
}

/**
 * Calculate the angle in degrees to move from this [ONXPoint] to the destination [ONXPoint].
 * Warning the Earth is not flat! The value will be between -180 to 180 degrees.
 * @return The angle in degrees to go from this [ONXPoint] to the destination [ONXPoint]
 * @param to The destination [ONXPoint] to calculate angle from
 */
fun ONXPoint.calculateBearingAngle(to: ONXPoint): Double {
    val lat1 = latitude.toRadians()
    val lng1 = longitude.toRadians()
    val lat2 = to.latitude.toRadians()
    val lng2 = to.longitude.toRadians()
    val dLng = lng2 - lng1

    // Initial great-circle bearing on a sphere. y is the east component and x the north one, so 0
    // means north and 90 means east.
    val y = sin(dLng) * cos(lat2)
    val x = (cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng))

    return atan2(y, x).toDegrees()
}

/**
 * Calculate the angle in degrees to move from this [ONXPoint] to the destination [ONXPoint].
 * Warning the Earth is not flat! The value will be between 0 to 360 degrees.
 * @return Nullable [Double] of the angle in degrees without wraps to go from this [ONXPoint] to the destination [ONXPoint] or null if the [ONXPoint]s are the same
 * @param destination The destination [ONXPoint] to calculate angle from
 */
fun ONXPoint.calculateBearing(destination: ONXPoint): Double? {
    if (this == destination)
        return null

    val angle = calculateBearingAngle(destination)
    // Negative angles shift by 360, so -90 becomes 270 and every result falls in [0, 360).
    // Identical points return null because no direction exists between them.
    return if (angle >= 0) angle else angle + 360
}
