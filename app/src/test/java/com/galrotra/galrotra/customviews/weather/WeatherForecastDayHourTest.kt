/*
 * Feeds hand-built forecast models into WeatherForecastHour and WeatherForecastDay and reads back
 * the child views they fill. The hour helper wraps a SerializedHour with a fixed temperature and
 * lets each test vary time, icon, precipitation chance and wind, with null standing for missing
 * data. Times are built from the current clock, so "one hour ahead" and "five hours ahead" hold
 * whenever the test runs. The second test reuses one view for two hours, so it also checks that a
 * later setForecastHour undoes what an earlier one showed.
 */
package com.galrotra.galrotra.customviews.weather

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherForecastDayHourTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun hour(time: Date, icon: String, chance: Int?, windSpeed: Float?, windFrom: Int?) =
        WeatherCondition.ForecastHour(WeatherCondition.ForecastHour.SerializedHour().apply {
            this.time = time
            this.icon = icon
            // 41.6 shows as "42°" in the first test, so the temperature is rounded to the nearest
            // degree, not truncated.
            temperature = 41.6f
            precipitationChance = chance
            this.windSpeed = windSpeed
            windDirectionFromAPI = windFrom
        }, null)

    @Test
    fun theHourAheadShowsItsWeatherWithTheWindArrowPointingDownwind() {
        val view = WeatherForecastHour(activity, null)
        // The hour one ahead is the one the view treats as current: its wind arrow keeps a null
        // colorFilter, while the five-hours-ahead hour below is tinted.
        val inAnHour = Calendar.getInstance().apply { add(Calendar.HOUR, 1) }.time
        view.setForecastHour(hour(inAnHour, "rain", 60, 12f, 90))
        // WIND switches the flipper to its child at index 2.
        view.setHourlyType(WeatherForecastHour.HourlyType.WIND)

        assertEquals(2, view.findViewById<ViewFlipper>(R.id.weather_forecast_hour_flipper).displayedChild)
        assertEquals("42°", view.findViewById<TextView>(R.id.weather_forecast_hour_temperature).text)
        assertEquals("60%", view.findViewById<TextView>(R.id.weather_forecast_hour_precipitation_chance).text)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_precipitation_icon).visibility)
        val arrow = view.findViewById<ImageView>(R.id.weather_forecast_hour_wind_arrow)
        assertEquals(View.VISIBLE, arrow.visibility)
        // Wind reported from 90° is drawn at 270°, that is 90 + 180, so the arrow points where the
        // wind blows to.
        assertEquals(270f, arrow.rotation)
        assertNull(arrow.colorFilter)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_calm_icon).visibility)
        // 12f shows as "12" with no decimals, and the mph label stays visible beside it.
        assertEquals("12", view.findViewById<TextView>(R.id.weather_forecast_hour_wind_speed).text)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_wind_mph).visibility)
    }

    @Test
    fun calmDryAndUnknownHoursHideWhatTheyLack() {
        val view = WeatherForecastHour(activity, null)
        val later = Calendar.getInstance().apply { add(Calendar.HOUR, 5) }.time
        // A speed of 0 counts as calm: the arrow goes INVISIBLE and the calm icon VISIBLE even
        // though a direction of 90 is given. A 10% chance hides the precipitation icon, while the
        // 60% above showed it.
        view.setForecastHour(hour(later, "clear", 10, 0f, 90))
        assertEquals(View.GONE, view.findViewById<View>(R.id.weather_forecast_hour_precipitation_icon).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_wind_arrow).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_calm_icon).visibility)
        // Not the hour ahead: the wind icons go grey
        assertNotNull(view.findViewById<ImageView>(R.id.weather_forecast_hour_calm_icon).colorFilter)

        // With chance, speed and direction all null, the calm icon hides, the speed reads "--" and
        // the mph label is GONE.
        view.setForecastHour(hour(later, "rain", null, null, null))
        assertEquals(View.GONE, view.findViewById<View>(R.id.weather_forecast_hour_precipitation_icon).visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.weather_forecast_hour_calm_icon).visibility)
        assertEquals("--", view.findViewById<TextView>(R.id.weather_forecast_hour_wind_speed).text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.weather_forecast_hour_wind_mph).visibility)
    }

    @Test
    fun aForecastDayShowsItsLabelIconAndTemperatures() {
        val view = WeatherForecastDay(activity, null)
        // Today's date in the yyyy-MM-dd form the model parses, so the label below reads "Today".
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        val day = WeatherCondition.ForecastDay(WeatherCondition.ForecastDay.SerializedDay().apply {
            iso8601Date = today
            icon = "snow"
            // 30.2 shows as "30°", and the null low on the next line shows as "--".
            highTemperature = 30.2f
            lowTemperature = null
        }, null).apply { selected = true }
        view.setForecastDay(day)

        assertTrue(view.isSelected)
        assertEquals("Today", view.findViewById<TextView>(R.id.weather_forecast_day_label).text)
        assertNotNull(view.findViewById<ImageView>(R.id.weather_forecast_day_icon).drawable)
        assertEquals("30°", view.findViewById<TextView>(R.id.weather_forecast_day_high).text)
        assertEquals("--", view.findViewById<TextView>(R.id.weather_forecast_day_low).text)
    }
}
