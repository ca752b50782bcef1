/*
 * Checks WeatherCondition as a stored model. Saving twice under one station identifier leaves one
 * row holding the later values. fetchFromIdentifier and fetchNearest read that row back. The
 * display name, the seven forecast days and the hourly pressure trend are all derived from the
 * stored JSON and hour list. bozeman() builds a full station for a given temperature, and hour()
 * wraps a serialized hour with a time and pressure.
 */
package com.galrotra.galrotra.weather

import ch.hsr.geohash.GeoHash
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.utils.getIso8601Date
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Weather: a station's forecast and its days, kept in the app's database and found near a point.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherConditionTest {
    /**
     * Dates come from the clock at run time, so the JSON day is always today.
     */
    private val todaysDate = getIso8601Date(Date())
    private val inTwoHours = Date(System.currentTimeMillis() + 2 * 3_600_000L)
    private val inThreeHours = Date(System.currentTimeMillis() + 3 * 3_600_000L)

    private fun bozeman(temperature: Float) = WeatherCondition().apply {
        stationIdentifier = "KBZN"
        stationName = "Gallatin Field, Bozeman"
        latitude = 45.68f
        longitude = -111.04f
        // A 12-character geohash of the same coordinates as the latitude and longitude fields.
        hash = GeoHash.withCharacterPrecision(45.68, -111.04, 12).toBase32()
        minZoom = 7
        this.temperature = temperature
        forecastDaysGSON = """[{"iso8601_date":"${todaysDate}T00:00:00-0700","icon":"sunny","low_temperature":28,"high_temperature":51}]"""
        // The first hour has no hour before it, so its trend is 0. The second rises from 1012 to
        // 1015, so its trend is 1.
        forecastHours = listOf(hour(inTwoHours, 1012f), hour(inThreeHours, 1015f))
    }

    private fun hour(time: Date, pressure: Float) = WeatherCondition.ForecastHour(
        WeatherCondition.ForecastHour.SerializedHour().apply { this.time = time; this.pressure = pressure }, null,
    )

    @Test
    fun keepsOneRowAStationWithItsForecast() {
        // Both saves report success, and the second replaces the first row instead of adding one.
        assertTrue(bozeman(41f).save())
        assertTrue(bozeman(44f).save())

        assertEquals(1, SQLite.select().from(WeatherCondition::class.java).queryList().size)
        val stored = WeatherCondition.fetchFromIdentifier("KBZN")!!
        assertEquals(44f, stored.temperature)
        // The display name is the text after the comma, with its leading space kept.
        assertEquals(" Bozeman", stored.stationNameForDisplay)

        val days = stored.next7ForecastDays()
        // Seven days are returned even though the JSON holds one. The missing days are filled in
        // after today.
        assertEquals(7, days.size)
        assertEquals(51f, days.first().highTemperature)
        assertEquals("sunny", stored.today.icon)
        // days without a forecast are placeholders with their date only
        assertNull(days[1].highTemperature)
        // Tomorrow is now plus 24 hours, formatted the same way as the placeholders.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.HOUR, 24) }.time
        assertEquals(getIso8601Date(tomorrow), days[1].iso8601Date)

        // the pressure trend follows the hour before
        assertEquals(listOf(0, 1), stored.forecastHours.map { it.pressureTrend })
    }

    @Test
    fun findsTheStationNearAPointAboveItsZoom() = runBlocking {
        bozeman(41f).save()

        // The point lies a little off the station, and zoom 10 is above minZoom 7. Zoom 7 itself
        // returns nothing, so the zoom must be strictly above minZoom.
        assertEquals("KBZN", WeatherCondition.fetchNearest(ONXPoint(45.70, -111.05), 10)?.source?.stationIdentifier)
        // below the station's zoom there is none
        assertNull(WeatherCondition.fetchNearest(ONXPoint(45.70, -111.05), 7))
    }
}
