/*
 * Hourly forecast row that places its hour against the clock and defines which fields count as a
 * content change when diffing.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import com.galrotra.galrotra.weather.WeatherCondition
import java.util.Date

class WeatherForecastHourItem(
    val hour: WeatherCondition.ForecastHour
) : IWeatherForecastHourItem {
    override val viewType = WeatherForecastComponent.WEATHER_FORECAST_HOUR

    enum class ForecastHourType {
        PAST,
        CURRENT,
        FUTURE
    }

    /**
     * Computed once, on first access, against the clock at that moment, so the value does not
     * change as time passes. For example, at 10:00 an hour of 11:30 is FUTURE, 10:30 or exactly
     * 11:00 is CURRENT, and 10:00 or a null time is PAST.
     */
    val forecastHourType: ForecastHourType by lazy {
        val currentDate = Date()
        val oneHourFromNow = Date(currentDate.time + (60 * 60 * 1000))
        if (hour.time?.after(oneHourFromNow) == true) {
            ForecastHourType.FUTURE
        } else if (hour.time?.after(currentDate) == true) {
            ForecastHourType.CURRENT
        } else {
            ForecastHourType.PAST
        }
    }

    override fun hasSameContent(other: IWeatherForecastHourItem): Boolean {
        // The cast relies on the adapter comparing contents only after the view types have
        // matched. An item of another class would throw ClassCastException.
        val otherAsForecastHour = (other as WeatherForecastHourItem)
        return this.hour.time == otherAsForecastHour.hour.time &&
                this.hour.icon == otherAsForecastHour.hour.icon &&
                this.hour.temperature == otherAsForecastHour.hour.temperature &&
                this.hour.windSpeed == otherAsForecastHour.hour.windSpeed &&
                this.hour.fullWindDirectionForDisplay == otherAsForecastHour.hour.fullWindDirectionForDisplay
    }
}
