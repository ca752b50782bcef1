package com.galrotra.galrotra.retrofit

import com.galrotra.galrotra.data.dto.WeatherConditionDto
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather server, on the app's REST host without an API version in its path.
 */
interface WeatherVersionlessAPI {
    /** The conditions at a point now, its forecast days and hours, and the past day's hours when asked. */
    @GET("weather/conditions")
    suspend fun fetchWeatherConditions(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("include_historical") includeHistorical: Boolean,
    ): WeatherConditionDto
}
