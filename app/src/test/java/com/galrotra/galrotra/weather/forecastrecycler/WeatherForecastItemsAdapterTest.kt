/*
 * Drives the hourly forecast adapter in a horizontal RecyclerView with four rows: a divider, an
 * hour half an hour from now, a separator and the midnight two days ahead. It checks what each
 * bound row shows. The same adapter is then asked to map a date to its first row and a row back to
 * an hour, so those lookups are checked against positions that include the non-hour rows. The list
 * must be submitted, the main looper idled and the view measured and laid out before view holders
 * can be found.
 */
package com.galrotra.galrotra.weather.forecastrecycler

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.galrotra.weather.WeatherCondition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the hourly forecast, hour by hour: the current hour marked "Forecast", a new day's
 * midnight with its weekday, each hour's temperature, wind and precipitation; and finding the
 * first hour of a day in the list.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastItemsAdapterTest {
    /**
     * Read once per test instance. The current hour is placed 30 minutes past it, so it is still
     * ahead of the clock when the adapter binds it.
     */
    private val now = System.currentTimeMillis()
    /**
     * Two days ahead and zeroed to midnight, so this hour always starts a new day whatever time
     * the test runs. For a run at 15:20 on a Tuesday it is Thursday 00:00:00.000.
     */
    private val dayAfterTomorrowMidnight = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 2)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * Wraps a serialized hour with the given time in an hour item. The block runs after the time
     * is set, so it fills in the remaining fields.
     */
    private fun hour(time: Date, block: WeatherCondition.ForecastHour.SerializedHour.() -> Unit = {}) =
        WeatherForecastHourItem(WeatherCondition.ForecastHour(WeatherCondition.ForecastHour.SerializedHour().apply { this.time = time; block() }, null))

    @Test
    fun listsTheHoursWithTheirWeather() {
        // Worked values: 40.6 shows as "41°", wind speed 12.4 as "12" and direction 270 as "West".
        // Snow 0.25 is larger than rain 0.1, so the precipitation reads 0.25 inches over "40%".
        val current = hour(Date(now + 30 * 60_000L)) {
            temperature = 40.6f; windSpeed = 12.4f; windDirectionFromAPI = 270; precipitationChance = 40
            forecastedRainAccumulation = 0.1f; forecastedSnowAccumulation = 0.25f; pressure = 30.1f; icon = "snow"
        }
        val midnight = hour(dayAfterTomorrowMidnight) { temperature = 28f }
        val adapter = WeatherForecastItemsAdapter()
        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        // Adapter positions are 0 divider, 1 current hour, 2 separator and 3 midnight; every row
        // index below refers to these.
        adapter.submitList(listOf(WeatherForecastHourVerticalDivider(null), current, WeatherForecastHourSeparatorItem(), midnight))
        shadowOf(Looper.getMainLooper()).idle()
        // 2000 pixels of width lets all four horizontal rows be laid out and bound, so each view
        // holder looked up below exists.
        list.measure(MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 1000)

        fun view(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView
        fun text(row: Int, id: Int) = view(row).findViewById<TextView>(id).text.toString()
        assertEquals("Forecast", text(1, R.id.weather_hourly_forecast_top_text))
        assertEquals(listOf("41°", "12", "West"), listOf(R.id.weather_hourly_temp, R.id.weather_hourly_wind_speed, R.id.weather_hourly_wind_direction).map { text(1, it) })
        // the larger of rain and snow, and the chance below it
        val precip = view(1).findViewById<View>(R.id.weather_hourly_precip)
        assertEquals("0.25\"", precip.findViewById<TextView>(R.id.weather_hourly_number_stat_value).text.toString())
        assertEquals("40%", precip.findViewById<TextView>(R.id.weather_hourly_number_stat_bottom_text).text.toString())
        // Formatted the way the row is expected to show it: the midnight's weekday as a short name
        // in the default locale.
        assertEquals(
            SimpleDateFormat("EEE", Locale.getDefault()).format(dayAfterTomorrowMidnight),
            text(3, R.id.weather_hourly_forecast_top_text),
        )
        // an hour with no wind: no speed, no direction
        assertEquals("--", text(3, R.id.weather_hourly_wind_speed))

        // the first hour of tomorrow, counted with the dividers before it
        assertEquals(3, adapter.getIndexFromDate(getIso8601Date(dayAfterTomorrowMidnight)))
        // No hour falls on that date, so the lookup gives -1.
        assertEquals(-1, adapter.getIndexFromDate("1999-01-01"))
        // Position 2 is the separator, and the hour returned is the midnight row after it.
        // Position 4 lies past the last row and gives null.
        assertEquals(midnight, adapter.getHoursFromPosition(2))
        assertNull(adapter.getHoursFromPosition(4))
    }
}
