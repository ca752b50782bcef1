package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable

/** The weather stations' conditions in the local database. */
class WeatherDao {
    /** Stores [weatherCondition] as its station's row; whether it was saved. */
    suspend fun saveWeatherCondition(weatherCondition: WeatherConditionTable): Boolean =
        com.galrotra.galrotra.data.dao.dbflow.saveWeatherCondition(weatherCondition)
}
