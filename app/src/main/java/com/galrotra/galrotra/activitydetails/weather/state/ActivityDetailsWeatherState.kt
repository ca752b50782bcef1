/*
 * Holds the inputs for an activity's weather view: the point to query weather for, the chosen unit
 * system, and an online flag that may be unknown (null).
 */
package com.galrotra.galrotra.activitydetails.weather.state

import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.units.UnitSystem

data class ActivityDetailsWeatherState(
    val queryPoint: ONXGeometry.ONXPoint?,
    val unitPreference: UnitSystem,
    val isOnline: Boolean?
)
