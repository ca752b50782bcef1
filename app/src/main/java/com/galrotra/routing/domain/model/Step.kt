package com.galrotra.routing.domain.model

import com.galrotra.galrotra.R
import com.google.gson.annotations.SerializedName

/**
 * One step of a [Leg]: the [maneuver] that begins it, then [distance] meters and [duration]
 * seconds of road to the next one.
 */
data class Step(
    val maneuver: Maneuver,
    val distance: Double,
    val duration: Double,
) {
    /** A step with nothing to do: no instruction and no road ahead (as the route's last step). */
    val isEmpty: Boolean
        get() = maneuver.instruction.isBlank() && distance == 0.0
}

/**
 * A maneuver of a step: its [type] and [modifier] (as "turn" and "slight left"), the spoken
 * [instruction], its [location] as [longitude, latitude] and the road names it [display]s.
 */
data class Maneuver(
    val type: String,
    val modifier: String?,
    val instruction: String,
    val location: List<Double>,
    @SerializedName("display") private val displayOrNone: ManeuverDisplay? = ManeuverDisplay(),
) {
    /** The road names; none when the routing service leaves them out (Gson then sets no default). */
    val display: ManeuverDisplay get() = displayOrNone ?: ManeuverDisplay()

    /**
     * The icon of the maneuver's type: the arrival flag for an arrival, else the maneuver arrow
     * ([forCar] asks for the car screen's icon, the same art here).
     */
    @Suppress("UNUSED_PARAMETER")
    fun getTypeDrawable(forCar: Boolean): Int =
        if (type == "arrive") R.drawable.manuever_arrived else R.drawable.ic_navigation_maneuver
}

/** The road names a maneuver shows, its [primary] name in parts. */
data class ManeuverDisplay(val primary: List<Display>? = null)
