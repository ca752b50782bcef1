package com.galrotra.core.measurement.geometry

/** A length: a value in a unit. */
data class Distance(val value: Float, val unit: DistanceUnit) {
    constructor(value: Double, unit: DistanceUnit) : this(value.toFloat(), unit)
    constructor(value: Int, unit: DistanceUnit) : this(value.toFloat(), unit)

    companion object {
        /** [distance] in [unit]. */
        fun getDistanceValueInUnit(distance: Distance, unit: DistanceUnit): Float =
            (distance.value * distance.unit.meters / unit.meters).toFloat()
    }
}
