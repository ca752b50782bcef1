/*
 * Wraps a WeatherCondition, passing its values through unchanged and adding display strings: the
 * update time, and today's sunrise and sunset split into a time and an AM/PM part. Each getter
 * reads the source when called, so the strings follow the source, and every read builds a new
 * formatter. Missing dates show as "--" or as empty text.
 */
package com.galrotra.galrotra.customviews.weather

import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.weather.WeatherCondition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A station's weather condition as the weather views show it.
 */
class WeatherConditionParsed(val source: WeatherCondition) {
    val onXPoint: ONXPoint? get() = source.onXPoint
    val icon: String get() = source.icon
    val temperature: Float? get() = source.temperature
    val feelsLike: Float? get() = source.feelsLike
    val windSpeed: Float? get() = source.windSpeed
    val windDirectionSourceInDegreesFromNorth: Int? get() = source.windDirectionSourceInDegreesFromNorth
    val fullWindDirectionForDisplay: String get() = source.fullWindDirectionForDisplay
    val barometricPressureForDisplay: String get() = source.barometricPressureForDisplay
    val barometricPressureStringIconPair: Pair<Int, Int>? get() = source.barometricPressureStringIconPair
    /**
     * The sunrise and sunset getters go through this, so each read fetches the source's current
     * day again.
     */
    val today: WeatherCondition.ForecastDay get() = source.today
    val forecastDays: List<WeatherCondition.ForecastDay> get() = source.forecastDays
    val forecastHours: List<WeatherCondition.ForecastHour> get() = source.forecastHours
    val historicalHours: List<WeatherCondition.HistoricalHour> get() = source.historicalHours

    /** The forecast hour under way. */
    fun currentHour(): WeatherCondition.ForecastHour? = source.currentHour

    /** When the conditions were last updated, "Dec 16, 3:42 PM"; "--" when unknown. */
    val updatedDateTime: String get() = source.updatedAt?.let { SimpleDateFormat("MMM d, h:mm a", Locale.getDefault()).format(it) } ?: "--"

    /** Today's sunrise and sunset as a time, "6:42", and its half of the day, "AM"; "--" and "" when unknown. */
    val displaySunriseTime: String get() = today.sunriseTime.timeForDisplay()
    val displaySunriseAMPM: String get() = today.sunriseTime.amPmForDisplay()
    val displaySunsetTime: String get() = today.sunsetTime.timeForDisplay()
    val displaySunsetAMPM: String get() = today.sunsetTime.amPmForDisplay()

    /**
     * Formats in the device's default locale and time zone, so a sunrise at 06:42 local time shows
     * as "6:42" and "AM". The "a" pattern gives the locale's own marker, so other locales may show
     * other text.
     */
    private fun Date?.timeForDisplay() = this?.let { SimpleDateFormat("h:mm", Locale.getDefault()).format(it) } ?: "--"
    /**
     * orEmpty turns a missing date into an empty marker, unlike the "--" used for a missing time.
     */
    private fun Date?.amPmForDisplay() = this?.let { SimpleDateFormat("a", Locale.getDefault()).format(it) }.orEmpty()
}
