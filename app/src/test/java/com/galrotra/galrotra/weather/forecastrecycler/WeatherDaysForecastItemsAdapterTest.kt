/*
 * Builds two forecast days, one for today with an icon and both temperatures and one with only a
 * date, and submits them to the days adapter behind a vertical RecyclerView. It then lays the list
 * out and reads each row's text views. The steps must run in this order: submit, idle the main
 * looper, measure, lay out, then look up view holders. A row has a view holder only after layout
 * has bound it.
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
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the forecast's days listed with their names, weather and high and low temperatures.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherDaysForecastItemsAdapterTest {

    @Test
    fun listsEachDayWithItsWeatherAndTemperatures() {
        val today = WeatherCondition.ForecastDay(WeatherCondition.ForecastDay.SerializedDay().apply {
            // The date comes from the current time, so the label reads "Today". 50.6 is shown
            // rounded to "51°" and 21 as "21°", and this icon name gives the description "Partly
            // cloudy".
            iso8601Date = getIso8601Date(Date()); icon = "partly_cloudy.png"; highTemperature = 50.6f; lowTemperature = 21f
        }, null)
        // Only the date is set, and that date falls on a Monday, which is the label expected for
        // row 1; the icon and temperatures stay unset.
        val unknown = WeatherCondition.ForecastDay(WeatherCondition.ForecastDay.SerializedDay().apply { iso8601Date = "2026-12-21" }, null)
        val adapter = WeatherDaysForecastItemsAdapter()
        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.submitList(listOf(WeatherForecastDayItem(today), WeatherForecastDayItem(unknown)))
        // Runs any work that submitList posted to the main looper, so both items are in the
        // adapter before layout.
        shadowOf(Looper.getMainLooper()).idle()
        // Exact 1000-pixel specs give both rows room to be bound. findViewHolderForAdapterPosition
        // returns null for a row that was not laid out, and the !! in text() would then throw.
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 1000)

        fun text(row: Int, id: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Today", "Partly cloudy", "51°", "21°"),
            listOf(R.id.forecast_day_label, R.id.forecast_day_description, R.id.forecast_day_high, R.id.forecast_day_low).map { text(0, it) })
        // a day without a forecast: no icon, no temperatures
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.forecast_day_icon).visibility)
        assertEquals("Monday", text(1, R.id.forecast_day_label))
        assertEquals("--", text(1, R.id.forecast_day_high))
    }
}
