package com.galrotra.core.measurement.geometry

/**
 * A unit of length and how many meters one of it holds.
 */
enum class DistanceUnit(val meters: Double) {
    INCH(0.0254),
    FOOT(0.3048),
    YARD(0.9144),
    MILE(1609.344),
    CENTIMETER(0.01),
    METER(1.0),
    KILOMETER(1000.0),
}
