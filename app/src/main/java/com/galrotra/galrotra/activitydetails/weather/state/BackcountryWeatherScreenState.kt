package com.galrotra.galrotra.activitydetails.weather.state

import com.galrotra.core.measurement.UnitSystem

/** The backcountry weather report: whether the device is online, and the user's units once known. */
data class BackcountryWeatherScreenState(
    val isOnline: Boolean,
    val unitSystemPreference: UnitSystem?,
)
