/*
 * Wraps a ForecastDay for the days adapter's diffing. mapKey gives the row its identity, and the
 * date, the icon and both temperatures decide whether the row must be rebound.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import com.galrotra.galrotra.weather.WeatherCondition

class WeatherForecastDayItem(
    val day: WeatherCondition.ForecastDay
) {
    fun isSameItem(other: WeatherForecastDayItem): Boolean {
        return this.day.mapKey == other.day.mapKey
    }

    /**
     * mapKey is not compared here, because isSameItem has already settled identity.
     */
    fun hasSameContents(other: WeatherForecastDayItem): Boolean {
        return this.day.iso8601Date == other.day.iso8601Date &&
                this.day.icon == other.day.icon &&
                this.day.highTemperature == other.day.highTemperature &&
                this.day.lowTemperature == other.day.lowTemperature
    }
}
