package com.galrotra.galrotra.data.dto

import com.galrotra.galrotra.weather.WeatherCondition
import java.util.Date

/**
 * The weather at a point as the weather server gives it, in US units (°F, mph, inHg).
 */
class WeatherConditionDto(
    val weatherSummaryIcon: String,
    val latitude: Float,
    val longitude: Float,
    val temperature: Float?,
    val temperatureFeelsLike: Float?,
    val windVelocity: Float?,
    val barometricPressure: Float?,
    val pressureTrend: Int,
    val windDirectionFromApi: Int?,
    val precipProbability: Int,
    val huntingScoreTotal: Int?,
    val utcTimestamp: Date,
    val timezoneId: String?,
) {
    var forecastDays: List<WeatherCondition.ForecastDay>? = null
    var forecastHours: List<WeatherCondition.ForecastHour>? = null
    var historicalHours: List<WeatherCondition.HistoricalHour>? = null
}
