/*
 * Converts a GraphQL weather summary response into one WeatherConditionDto for a location. Current
 * conditions come from the first forecast hour, and three private mappers build the daily, hourly
 * and optional historical lists. Values are converted as they are copied: Celsius to Fahrenheit,
 * m/s to mph, millibars to inches of mercury, and millimeters or centimeters to inches. The daily
 * list is built first because each day's shooting window decides which forecast hours keep a
 * whitetail sighting chance. If the response carries no data, the DTO gets null readings, empty
 * lists and a pressure trend of 0.
 */
package com.galrotra.galrotra.weather

import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.common.units.Centimeter
import com.galrotra.common.units.Millimeter
import com.galrotra.common.units.celsiusToFahrenheit
import com.galrotra.common.units.metersPerSecondToMilesPerHour
import com.galrotra.common.units.millibarsToInchesOfMercury
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.data.dto.WeatherConditionDto
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

class AerisWeatherTransformer() {
    /**
     * Only weatherResult.data is read from the response; now supplies utcTimestamp, and location
     * supplies the coordinates, narrowed to Float.
     */
    operator fun invoke(
        weatherResult: ApolloResponse<FetchWeatherSummaryQuery.Data>,
        includeHistorical: Boolean,
        now: ZonedDateTime,
        location: ONXPoint
    ): WeatherConditionDto {
        val hourlyForecast = weatherResult.data?.hourlyForecast
        val dailyForecast = weatherResult.data?.dailyForecast
        val hourlyHistory = weatherResult.data?.hourlyHistory
        // The first forecast hour supplies current conditions; the second hour is null when fewer
        // than two hours come back, and it is used only for the pressure trend.
        val currentHour = weatherResult.data?.hourlyForecast?.hours?.firstOrNull()
        val nextHour = weatherResult.data?.hourlyForecast?.hours?.getOrNull(1)
        // A missing pressure counts as 0.0 when comparing. For example, 1012.0 followed by 1013.5
        // gives 1. If the next hour is missing, 0.0 > 1012.0 fails, so the result is -1. If both
        // are null, they are equal, so the result is 0.
        val pressureTrend =
            when {
                (currentHour?.pressure == nextHour?.pressure) -> 0
                ((nextHour?.pressure ?: 0.0) > (currentHour?.pressure ?: 0.0)) -> 1
                else -> -1
            }
        // Null readings stay null after conversion, while the icon falls back to an empty string
        // and the precipitation chance to 0. huntingScoreTotal takes the current hour's whitetail
        // chance without the shooting-window filter that getForecastHourly applies.
        val weatherCondition =
            WeatherConditionDto(
                weatherSummaryIcon = currentHour?.iconName?.rawValue ?: "",
                latitude = location.latitude.toFloat(),
                longitude = location.longitude.toFloat(),
                temperature = currentHour?.temperature?.let { celsiusToFahrenheit(it.toFloat()) },
                temperatureFeelsLike = currentHour?.feelsLike?.let { celsiusToFahrenheit(it.toFloat()) },
                windVelocity = currentHour?.windVelocity?.let { metersPerSecondToMilesPerHour(it.toFloat()) },
                barometricPressure = currentHour?.pressure?.let { millibarsToInchesOfMercury(it.toFloat()) },
                pressureTrend = pressureTrend,
                windDirectionFromApi = currentHour?.windDirection,
                precipProbability = currentHour?.percentChanceOfPrecipitation ?: 0,
                huntingScoreTotal = currentHour?.gameForecast?.percentChanceOfSeeingWhitetail,
                utcTimestamp = Date.from(now.toInstant()),
                timezoneId = dailyForecast?.timezone
            )
        // forecastDays must be assigned before forecastHours, because the shooting windows passed
        // to getForecastHourly are read from the days just stored.
        weatherCondition.apply {
            forecastDays = getForecastDaily(dailyForecast)
            val movementTimeRanges =
                forecastDays?.mapNotNull { day ->
                    val sunrise = day.shootingTimeStart?.toInstant()?.toEpochMilli()
                    val sunset = day.shootingTimeEnd?.toInstant()?.toEpochMilli()
                    if (sunrise != null && sunset != null) {
                        sunrise..sunset
                    } else {
                        null
                    }
                }
            forecastHours =
                getForecastHourly(
                    hourlyForecast,
                    movementTimeRanges ?: emptyList()
                )
            // When includeHistorical is false, historicalHours is not assigned here at all.
            if (includeHistorical) {
                historicalHours = getHistoricalHourly(hourlyHistory)
            }
        }
        return weatherCondition
    }

    /**
     * Maps each history period to a serialized hour, applying the same unit conversions as the
     * forecast; a null history or null periods list gives an empty list.
     */
    private fun getHistoricalHourly(historicalHourly: FetchWeatherSummaryQuery.HourlyHistory?) =
        historicalHourly?.periods?.map {
            val hour =
                WeatherCondition.HistoricalHour.SerializedHour().apply {
                    time = Date.from(it.startTime.toInstant())
                    temperature = it.temperature?.let { celsiusToFahrenheit(it.toFloat()) }
                    windDirectionFromAPI = it.windDirection
                    windSpeed = it.windVelocity?.let { metersPerSecondToMilesPerHour(it.toFloat()) }
                    icon = it.iconName?.rawValue ?: ""
                    pressure = it.pressure?.let { millibarsToInchesOfMercury(it.toFloat()) }
                    // Unlike temperature, missing accumulations become 0.0 before conversion, so
                    // they read as zero inches rather than null; for example, 25.4 mm of
                    // precipitation becomes 1.0 inch.
                    rainAccumulation =
                        Millimeter
                            .toInch(
                                Millimeter(
                                    it.precipitation ?: 0.0
                                )
                            ).toFloat()
                    snowAccumulation =
                        Centimeter
                            .toInch(
                                Centimeter(
                                    it.snowFallRate ?: 0.0
                                )
                            ).toFloat()
                }
            // Every hour carries the history block's single timezone, not a per-period one.
            WeatherCondition.HistoricalHour(hour, historicalHourly.timezone)
        } ?: emptyList()

    /**
     * Maps each forecast day, including sun and moon times; a null forecast or null days list
     * gives an empty list.
     */
    private fun getForecastDaily(forecastDaily: FetchWeatherSummaryQuery.DailyForecast?) =
        forecastDaily?.days?.map {
            val day =
                WeatherCondition.ForecastDay.SerializedDay().apply {
                    // The start time is shifted to the device's default zone before
                    // ZonedDateTime.toString(), so the stored string depends on the device rather
                    // than on the forecast's timezone.
                    iso8601Date =
                        it.startTime
                            .withZoneSameInstant(ZoneId.systemDefault())
                            .toString()
                    icon = it.iconName?.rawValue ?: ""
                    lowTemperature = it.minTemperature?.let { celsiusToFahrenheit(it.toFloat()) }
                    highTemperature = it.maxTemperature?.let { celsiusToFahrenheit(it.toFloat()) }
                    narrative = it.description
                    precipitationAmount =
                        Millimeter
                            .toInch(
                                Millimeter(
                                    it.precipitation ?: 0.0
                                )
                            ).toFloat()
                    precipitationSnowAmount =
                        Centimeter
                            .toInch(
                                Centimeter(
                                    it.snowFallRate ?: 0.0
                                )
                            ).toFloat()
                    // The flag is derived from the converted snow amount, so any non-zero snowfall
                    // marks the day as snow, whatever the rain amount.
                    precipitationIsSnow = precipitationSnowAmount != 0f
                    precipitationChance = it.percentChanceOfPrecipitation

                    // When the solar or lunar block is absent, those fields are left untouched;
                    // when the block is present, a missing rise or set writes null.
                    it.solarLunar?.solar?.let { solar ->
                        sunriseTime =
                            solar.rise?.let { sunriseTime ->
                                Date.from(sunriseTime.toInstant())
                            }
                        sunsetTime =
                            solar.set?.let { sunsetTime ->
                                Date.from(sunsetTime.toInstant())
                            }
                    }
                    it.solarLunar?.lunar?.let { lunar ->
                        moonriseTime =
                            lunar.rise?.let { moonriseTime ->
                                Date.from(moonriseTime.toInstant())
                            }
                        moonsetTime =
                            lunar.set?.let { moonsetTime ->
                                Date.from(moonsetTime.toInstant())
                            }
                        moonOverheadTime =
                            lunar.overhead?.let { moonOverheadTime ->
                                Date.from(moonOverheadTime.toInstant())
                            }
                        moonUnderfootTime =
                            lunar.underfoot?.let { moonUnderfootTime ->
                                Date.from(moonUnderfootTime.toInstant())
                            }
                        moonIllumination = lunar.illumination
                        moonPhasename = lunar.phaseName
                    }
                }
            WeatherCondition.ForecastDay(day, forecastDaily.timezone)
        } ?: emptyList()

    /**
     * Each forecast hour's start time is tested against every day's shooting window, so an hour
     * needs to fall inside any one window, not necessarily its own day's.
     */
    private fun getForecastHourly(
        forecastHourly: FetchWeatherSummaryQuery.HourlyForecast?,
        dailyEpochMilliShootingWindows: List<LongRange>
    ) = forecastHourly?.hours?.map {
        val hour =
            WeatherCondition.ForecastHour.SerializedHour().apply {
                time = Date.from(it.startTime.toInstant())
                icon = it.iconName?.rawValue ?: ""
                temperature = it.temperature?.let { celsiusToFahrenheit(it.toFloat()) }
                precipitationChance = it.percentChanceOfPrecipitation
                pressure = it.pressure?.let { millibarsToInchesOfMercury(it.toFloat()) }
                windSpeed = it.windVelocity?.let { metersPerSecondToMilesPerHour(it.toFloat()) }
                windDirectionFromAPI = it.windDirection
                forecastedRainAccumulation =
                    Millimeter
                        .toInch(
                            Millimeter(it.precipitation ?: 0.0)
                        ).toFloat()
                forecastedSnowAccumulation =
                    Centimeter
                        .toInch(
                            Centimeter(it.snowFallRate ?: 0.0)
                        ).toFloat()
                precipDescription = it.description

                // Whitetail chance is only reported for hours inside a day's shooting window
                whitetailSightingPercentChance =
                    if (time?.let { dailyEpochMilliShootingWindows.any { dayTimeRange -> it.toInstant().toEpochMilli() in dayTimeRange } }
                            ?: false
                    ) {
                        // The ranges include both ends: with a window of 1000..5000, an hour
                        // starting at 5000 ms keeps its chance, while one at 5001 ms gets null.
                        it.gameForecast?.percentChanceOfSeeingWhitetail
                    } else {
                        null
                    }
            }
        // As with history, every hour carries the hourly forecast's single timezone.
        WeatherCondition.ForecastHour(hour, forecastHourly.timezone)
    } ?: emptyList()
}
