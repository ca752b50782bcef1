/*
 * Sets hours on one WeatherForecastHourlyPressureStat and checks the value text, the trend word
 * and icon, and the height of the coloured bar. The helper sets only the pressure on the
 * serialized hour and the trend on the model, so nothing else feeds the view. One view serves all
 * three cases, so each setHour must overwrite what the last one set.
 */
package com.galrotra.galrotra.customviews.weather

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherForecastHourlyPressureStatTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The trend is set on the built model, not the serialized hour; 1 reads "Rising" with the icon
     * turned 180° and 0 reads "Steady" with the icon GONE.
     */
    private fun hour(pressure: Float?, trend: Int?) =
        WeatherCondition.ForecastHour(WeatherCondition.ForecastHour.SerializedHour().apply { this.pressure = pressure }, null).apply { pressureTrend = trend }

    @Test
    fun `an hour pressure shows as a bar scaled around the mean with its trend`() {
        val stat = WeatherForecastHourlyPressureStat(activity)
        val bar = stat.findViewById<View>(R.id.weather_hourly_number_stat_color_background)
        val icon = stat.findViewById<View>(R.id.weather_hourly_number_stat_icon)

        stat.setHour(hour(30.16f, 1))
        assertEquals("30.16", stat.findViewById<TextView>(R.id.weather_hourly_number_stat_value).text.toString())
        assertEquals("Rising", stat.findViewById<TextView>(R.id.weather_hourly_number_stat_bottom_text).text.toString())
        assertEquals(View.VISIBLE to 180f, icon.visibility to icon.rotation)
        // Kept to compare with the mean's bar: 30.16 is above the mean, so its bar must be taller
        // than 40.
        val high = bar.layoutParams.height

        // The mean pressure is half way up: 4 dp + (100 - 4 - 24) dp / 2 at density 1.
        stat.setHour(hour(29.92f, 0))
        assertEquals(40, bar.layoutParams.height)
        assertEquals(true, high > 40)
        assertEquals("Steady", stat.findViewById<TextView>(R.id.weather_hourly_number_stat_bottom_text).text.toString())
        assertEquals(View.GONE, icon.visibility)

        // No pressure: no value and the lowest bar.
        stat.setHour(hour(null, null))
        assertEquals("--", stat.findViewById<TextView>(R.id.weather_hourly_number_stat_value).text.toString())
        // 4 is the floor of the bar formula above, the height used when there is no pressure at
        // all.
        assertEquals(4, bar.layoutParams.height)
    }
}
