package com.galrotra.galrotra.weather

import ch.hsr.geohash.GeoHash
import com.galrotra.galrotra.data.dto.WeatherConditionDto
import com.galrotra.galrotra.retrofit.WeatherVersionlessAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the weather at a point from the weather server and keeps it in the app's database,
 * one row a point (keyed by the point's geohash), where [WeatherCondition.fetchNearest] finds it.
 */
class WeatherRepository(private val weatherVersionlessAPI: WeatherVersionlessAPI) {

    suspend fun downloadAndSaveWeather(includeHistorical: Boolean, latitude: Double, longitude: Double): WeatherCondition {
        val dto = weatherVersionlessAPI.fetchWeatherConditions(latitude, longitude, includeHistorical)
        return withContext(Dispatchers.IO) { dto.toWeatherCondition().also { it.save() } }
    }

    /** Downloads the weather at a station's point and keeps its forecast days and hours in the station's row. */
    suspend fun downloadAndSaveForecastHourly(condition: WeatherCondition, latitude: Double, longitude: Double) {
        val dto = weatherVersionlessAPI.fetchWeatherConditions(latitude, longitude, false)
        withContext(Dispatchers.IO) {
            dto.forecastDays?.let { condition.setForecastDays(it) }
            dto.forecastHours?.let { condition.forecastHours = it }
            condition.save()
        }
    }

    private fun WeatherConditionDto.toWeatherCondition(): WeatherCondition {
        val pointHash = GeoHash.geoHashStringWithCharacterPrecision(latitude.toDouble(), longitude.toDouble(), 12)
        return WeatherCondition.fetchFromIdentifierOrNew(pointHash).also { condition ->
            condition.stationIdentifier = pointHash
            condition.hash = pointHash
            condition.latitude = latitude
            condition.longitude = longitude
            condition.icon = weatherSummaryIcon
            condition.temperature = temperature
            condition.feelsLike = temperatureFeelsLike
            condition.windSpeed = windVelocity
            condition.windDirectionFromAPI = windDirectionFromApi
            condition.barometricPressure = barometricPressure
            condition.barometricPressureTrend = pressureTrend
            condition.precipitationChance = precipProbability
            condition.updatedAt = utcTimestamp
            condition.timeZone = timezoneId
            forecastDays?.let { condition.setForecastDays(it) }
            forecastHours?.let { condition.forecastHours = it }
            historicalHours?.let { condition.historicalHours = it }
        }
    }
}
