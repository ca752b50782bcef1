/*
 * A length in meters, turned into other units by division.
 */
package com.galrotra.common.units

import com.galrotra.core.measurement.geometry.DistanceUnit as MeasurementDistanceUnit

/**
 * A length in meters.
 */
@JvmInline
value class Meter(val value: Double) {
    constructor(value: Long) : this(value.toDouble())

    fun toFeet(): Double = toDistance(MeasurementDistanceUnit.FOOT)

    /**
     * Divides the meters by unit.meters, so a longer unit gives a smaller number.
     */
    fun toDistance(unit: MeasurementDistanceUnit): Double = value / unit.meters
}
