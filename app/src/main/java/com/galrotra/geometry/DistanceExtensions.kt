package com.galrotra.geometry

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.core.measurement.geometry.Distance
import com.galrotra.core.measurement.geometry.DistanceUnit
import com.galrotra.common.geometry.calculateDistance as calculateCommonDistance

/** The length of the path through these points, in feet or meters as [unitSystem] measures. */
fun List<ONXGeometry.ONXPoint>.calculateDistance(unitSystem: UnitSystem): Distance =
    calculateCommonDistance(unitSystem).let { Distance(it.value, DistanceUnit.valueOf(it.unit.name)) }

/** The length of the path through these points, each of this package or of the common geometry. */
@JvmName("calculateDistanceOfPoints")
fun calculateDistance(points: List<Any>, unitSystem: UnitSystem): Distance =
    points.map { if (it is ONXPoint) ONXGeometry.ONXPoint(it.latitude, it.longitude) else it as ONXGeometry.ONXPoint }
        .calculateDistance(unitSystem)
