/*
 * Checks AerisWeatherTransformer, called as a function on a parsed FetchWeatherSummaryQuery
 * response with a fixed now, location and includeHistorical flag. Responses are parsed from JSON
 * text with Apollo's parseResponse, so the fixture goes through the query's own adapters. One test
 * traces unit conversions, the pressure trend, the hunting score and daily values. The other shows
 * that an error response with null data yields empty conditions.
 */
package com.galrotra.galrotra.weather

import com.apollographql.apollo.api.json.jsonReader
import com.apollographql.apollo.api.parseResponse
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.FetchWeatherSummaryQuery
import com.galrotra.supergraph.type.WeatherLocationInput
import java.time.ZonedDateTime
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Weather: the supergraph's weather summary at a point (Aeris) turned into the app's conditions,
 * in US units, with whitetail movement only in shooting light.
 */
class AerisWeatherTransformerTest {
    private val query = FetchWeatherSummaryQuery(WeatherLocationInput())
    /**
     * The time is the first hour's start, 08:00 at −07:00. That falls between the day's sunrise at
     * 07:45 and sunset at 16:45.
     */
    private val now = ZonedDateTime.parse("2026-12-16T08:00-07:00")
    private val point = ONXPoint(-111.04, 45.68)

    /**
     * The UTF-8 text is written to an okio Buffer, and Apollo's JSON reader reads it from there.
     */
    private fun response(json: String) = query.parseResponse(Buffer().writeUtf8(json).jsonReader())

    /**
     * The 08:00 hour lies in daylight and the 20:00 hour after sunset. The history period is one
     * hour before now.
     */
    private val summary = """{"data":{
        "hourlyForecast":{"timezone":"America/Denver","hours":[
          {"startTime":"2026-12-16T08:00-07:00","iconName":"snow","temperature":20,"feelsLike":10,"windVelocity":10,"windDirection":270,"pressure":1013.25,"percentChanceOfPrecipitation":80,"precipitation":25.4,"snowFallRate":2.54,"description":"Snow","gameForecast":{"percentChanceOfSeeingWhitetail":40}},
          {"startTime":"2026-12-16T20:00-07:00","iconName":"clear","temperature":-5,"pressure":1020,"gameForecast":{"percentChanceOfSeeingWhitetail":55}}]},
        "dailyForecast":{"timezone":"America/Denver","days":[
          {"startTime":"2026-12-16T00:00-07:00","iconName":"snow","minTemperature":-10,"maxTemperature":0,"precipitation":25.4,"snowFallRate":2.54,"percentChanceOfPrecipitation":80,
           "solarLunar":{"solar":{"rise":"2026-12-16T07:45-07:00","set":"2026-12-16T16:45-07:00"},"lunar":{"illumination":45,"phaseName":"Waxing Crescent"}}}]},
        "hourlyHistory":{"timezone":"America/Denver","periods":[{"startTime":"2026-12-16T07:00-07:00","iconName":"cloudy","temperature":0,"precipitation":0}]}}}"""

    @Test
    fun turnsTheSummaryIntoConditionsInUsUnits() {
        val conditions = AerisWeatherTransformer()(response(summary), includeHistorical = true, now = now, location = point)

        assertEquals("snow", conditions.weatherSummaryIcon)
        // 20 °C becomes 20 × 9/5 + 32 = 68 °F.
        assertEquals(68f, conditions.temperature!!, 0.01f)
        // 10 m/s becomes 10 × 2.23694 ≈ 22.37 mph.
        assertEquals(22.37f, conditions.windVelocity!!, 0.01f)
        // 1013.25 hPa becomes about 29.92 inHg.
        assertEquals(29.92f, conditions.barometricPressure!!, 0.01f)
        // the next hour's pressure is higher: rising
        assertEquals(1, conditions.pressureTrend)
        // The score equals the current hour's whitetail chance of 40.
        assertEquals(40, conditions.huntingScoreTotal)
        val day = conditions.forecastDays!!.single()
        // The day's maximum of 0 °C becomes 32 °F. The precipitation of 25.4 mm becomes 1 in.
        assertEquals(32f, day.highTemperature!!, 0.01f)
        assertEquals(1f, day.precipitationAmount!!, 0.01f)
        // The day has a snowFallRate of 2.54 and is reported as snow.
        assertTrue(day.precipitationIsSnow)
        assertEquals("Waxing Crescent", day.moonPhasename)
        // movement is given for the hour in shooting light only, not for the hour after dark
        assertEquals(listOf(40, null), conditions.forecastHours!!.map { it.whitetailSightingPercentChance })
        // includeHistorical is true, so the history period is kept, with 0 °C shown as 32 °F.
        assertEquals(32f, conditions.historicalHours!!.single().temperature!!, 0.01f)
    }

    @Test
    fun aSummaryWithoutDataGivesEmptyConditions() {
        // parseResponse returns the GraphQL errors with null data rather than throwing.
        val failed = response("""{"errors":[{"message":"weather unavailable"}],"data":null}""")
        val conditions = AerisWeatherTransformer()(failed, includeHistorical = false, now = now, location = point)

        // With no data the icon and pressure trend keep their defaults, and temperature stays
        // null.
        assertEquals("", conditions.weatherSummaryIcon)
        assertEquals(0, conditions.pressureTrend)
        assertNull(conditions.temperature)
        // The forecast lists are non-null but empty. historicalHours stays null here, with
        // includeHistorical false and no data.
        assertEquals(0, conditions.forecastDays!!.size + conditions.forecastHours!!.size)
        assertNull(conditions.historicalHours)
    }
}
