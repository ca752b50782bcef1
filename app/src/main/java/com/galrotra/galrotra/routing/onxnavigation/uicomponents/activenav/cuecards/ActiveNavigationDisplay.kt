package com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards

import com.galrotra.routing.domain.model.Maneuver

/** The cue card of active navigation. */
sealed class ActiveNavigationDisplay {
    /**
     * On the route: the next maneuver ([nextManeuverIcon]) [distance] meters ahead, and the one
     * after it ([thenManeuverIcon]), when there is one.
     */
    data class Enroute(
        val nextManeuverIcon: Maneuver,
        val distance: Double,
        val thenManeuverIcon: Maneuver?,
    ) : ActiveNavigationDisplay() {
        fun instruction(): String = nextManeuverIcon.instruction
    }

    /** Off the route, while a new one is fetched ([isOnline]) or can't be (offline). */
    data class Reroute(val isOnline: Boolean) : ActiveNavigationDisplay()

    /** Not yet on the route. */
    data object ProceedToRoute : ActiveNavigationDisplay()

    /** The same card as [previous], so only its figures change. */
    fun animateBetweenCardStates(previous: ActiveNavigationDisplay?): Boolean = when (this) {
        is Enroute -> previous is Enroute && previous.nextManeuverIcon == nextManeuverIcon
        else -> previous == this
    }
}
