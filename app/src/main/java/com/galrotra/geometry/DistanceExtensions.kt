package com.galrotra.geometry

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.common.geometry.SquareArea
import com.galrotra.common.geometry.calculateDistance as calculateCommonDistance
import com.galrotra.common.geometry.calculateGainLoss as calculateCommonGainLoss
import com.galrotra.common.geometry.calculateSquareArea as calculateCommonSquareArea

/** The length of the path through these points, in feet or meters as [unitSystem] measures. */
fun List<ONXGeometry.ONXPoint>.calculateDistance(unitSystem: UnitSystem): Distance =
    calculateCommonDistance(unitSystem).let { Distance(it.value, DistanceUnit.valueOf(it.unit.name)) }

/** The length of the path through these points, each of this package or of the common geometry. */
@JvmName("calculateDistanceOfPoints")
fun calculateDistance(points: List<Any>, unitSystem: UnitSystem): Distance =
    points.map { if (it is ONXPoint) ONXGeometry.ONXPoint(it.latitude, it.longitude) else it as ONXGeometry.ONXPoint }
        .calculateDistance(unitSystem)

/** The length of the path through these points, in feet or meters as [unitSystem] measures. */
@JvmName("calculateDistanceOfGeometryPoints")
fun List<ONXPoint>.calculateDistance(unitSystem: UnitSystem): Distance = calculateDistance(points = this, unitSystem = unitSystem)

/** The area of the polygon these points outline, in acres or square meters as [unitSystem] measures. */
fun List<ONXPoint>.calculateSquareArea(unitSystem: UnitSystem): SquareArea =
    map { ONXGeometry.ONXPoint(it.latitude, it.longitude) }.calculateCommonSquareArea(unitSystem)

/** The elevation gained and lost along a path, as the common geometry measures them. */
typealias GainLossElevationChange = com.galrotra.common.geometry.GainLossElevationChange

/** The elevation gained and lost along these points, in feet or meters as [unitSystem] measures. */
fun List<ONXPoint>.calculateGainLoss(unitSystem: UnitSystem): GainLossElevationChange =
    map { ONXGeometry.ONXPoint(it.latitude, it.longitude, it.altitude) }
        .calculateCommonGainLoss(unitSystem)
