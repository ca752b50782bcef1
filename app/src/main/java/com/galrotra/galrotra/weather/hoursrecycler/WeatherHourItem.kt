package com.galrotra.galrotra.weather.hoursrecycler

import com.galrotra.galrotra.weather.WeatherCondition

/**
 * One hour of the hourly forecast: a past (historical) hour, the [Type.LAST] of them, the
 * [Type.NEXT] forecast hour or a later one; [isFirstHourOfDay] where a new day starts.
 */
data class WeatherHourItem(
    val hour: WeatherCondition.DisplayHour,
    val type: Type,
    val isFirstHourOfDay: Boolean,
) {
    enum class Type { PAST, LAST, NEXT, FUTURE }
}
