package com.galrotra.core.measurement.geometry

/** A length: a value in a unit. */
data class Distance(val value: Float, val unit: DistanceUnit) {
    constructor(value: Double, unit: DistanceUnit) : this(value.toFloat(), unit)
    constructor(value: Int, unit: DistanceUnit) : this(value.toFloat(), unit)

    /** The same length in [unit]. */
    fun convertTo(unit: DistanceUnit): Distance = Distance(getDistanceValueInUnit(this, unit), unit)

    companion object {
        /** [distance] in [unit]. */
        fun getDistanceValueInUnit(distance: Distance, unit: DistanceUnit): Float =
            (distance.value * distance.unit.meters / unit.meters).toFloat()
    }
}
