/*
 * Marker row with no data; it keeps the default hasSameContent, so it is always rebound.
 */
package com.galrotra.galrotra.weather.forecastrecycler

class WeatherForecastHourSeparatorItem : IWeatherForecastHourItem {
    override val viewType = WeatherForecastComponent.WEATHER_FORECAST_SEPARATOR
}
