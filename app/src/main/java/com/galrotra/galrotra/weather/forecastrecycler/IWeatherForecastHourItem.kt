/*
 * Common row type for the hourly forecast list.
 */
package com.galrotra.galrotra.weather.forecastrecycler

interface IWeatherForecastHourItem {
    val viewType: WeatherForecastComponent
    /**
     * Defaults to false, so rows without an override are always rebound when diffed.
     */
    fun hasSameContent(other: IWeatherForecastHourItem): Boolean = false
}
