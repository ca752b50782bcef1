package com.galrotra.routing.domain.model

/**
 * One step of a [Leg]: the [maneuver] that begins it, then [distance] meters and [duration]
 * seconds of road to the next one.
 */
data class Step(
    val maneuver: Maneuver,
    val distance: Double,
    val duration: Double,
)

/**
 * A maneuver of a step: its [type] and [modifier] (as "turn" and "slight left"), the spoken
 * [instruction], and its [location] as [longitude, latitude].
 */
data class Maneuver(
    val type: String,
    val modifier: String?,
    val instruction: String,
    val location: List<Double>,
)
