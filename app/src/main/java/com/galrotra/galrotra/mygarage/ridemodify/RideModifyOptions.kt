package com.galrotra.galrotra.mygarage.ridemodify

import java.util.Calendar

/** The surface types a ride can be marked for, as the form offers them. */
internal val RIDE_SURFACE_TYPES = listOf("dirt", "gravel", "sand", "mud", "rock", "snow")

/** The model years a ride can be given: next year back to 1950, newest first. */
internal fun rideYears(): List<Int> = (Calendar.getInstance().get(Calendar.YEAR) + 1 downTo 1950).toList()
