/*
 * Stores one weather station's conditions by loading or creating the stored row for its station
 * identifier, then copying every incoming field onto it. It then recomputes the row's geohash from
 * the copied coordinates and saves it. The argument only supplies values; the fetched instance is
 * what gets written.
 */
package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable

suspend fun saveWeatherCondition(weatherCondition: WeatherConditionTable): Boolean {
    // Copying onto the fetched instance, instead of saving the argument, ties the write to the row
    // looked up by stationIdentifier.
    val table = WeatherConditionTable.fetchFromIdentifierOrNew(weatherCondition.stationIdentifier).apply {
        this.latitude = weatherCondition.latitude
        this.longitude = weatherCondition.longitude
        this.stationIdentifier = weatherCondition.stationIdentifier
        this.stationName = weatherCondition.stationName
        this.temperature = weatherCondition.temperature
        this.feelsLike = weatherCondition.feelsLike
        this.windDirectionFromApi = weatherCondition.windDirectionFromApi
        this.windSpeed = weatherCondition.windSpeed
        this.barometricPressure = weatherCondition.barometricPressure
        this.barometricPressureTrend = weatherCondition.barometricPressureTrend
        this.forecastPath = weatherCondition.forecastPath
        this.updatedAt = weatherCondition.updatedAt
        this.nearestCity = weatherCondition.nearestCity
        this.icon = weatherCondition.icon
        this.forecastDaysJson = weatherCondition.forecastDaysJson
        this.forecastHoursJson = weatherCondition.forecastHoursJson
        this.historicalHoursJson = weatherCondition.historicalHoursJson
        this.precipitationChance = weatherCondition.precipitationChance
        this.currentWhitetailSightingPercentChance = weatherCondition.currentWhitetailSightingPercentChance
        this.minZoom = weatherCondition.minZoom
        this.timeZone = weatherCondition.timeZone
        // Must stay after latitude and longitude are set. The incoming hash is ignored and
        // replaced by a 12-character geohash, which pins the point to a cell only a few
        // centimetres across.
        this.hash = ch.hsr.geohash.GeoHash.geoHashStringWithCharacterPrecision(this.latitude.toDouble(), this.longitude.toDouble(), 12)
    }
    // Returns DBFlow's save result, which is true when the row was written.
    return table.save()
}
