/*
 * Divider row with an optional color int; it keeps the default hasSameContent.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import androidx.annotation.ColorInt

class WeatherForecastHourVerticalDivider(@ColorInt val color: Int?) : IWeatherForecastHourItem {
    override val viewType = WeatherForecastComponent.WEATHER_FORECAST_VERTICAL_DIVIDER
}
