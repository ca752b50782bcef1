package com.galrotra.galrotra.car.v2

/**
 * Told by the car's navigation screen whenever turn-by-turn navigation starts or stops.
 */
fun interface CarNavigationListener {
    fun isNavigating(isNavigating: Boolean)
}
