/*
 * Checks WeatherForecastV3DayAdapter's single selection. A tap on a day row selects that day,
 * updates the day objects' selected flags and calls back once. selectForecast picks a day by its
 * date string and calls back only when notifyClick is true. A horizontal RecyclerView is measured
 * and laid out by hand, so the tapped rows have view holders and rebinds show the new state.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.weather.WeatherCondition
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Weather: the forecast's days, one of them picked at a time, by a tap or by its date.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastV3DayAdapterTest {

    /**
     * A forecast day with only its ISO date set. The second argument is null.
     */
    private fun day(date: String) =
        WeatherCondition.ForecastDay(WeatherCondition.ForecastDay.SerializedDay().apply { iso8601Date = date }, null)

    @Test
    fun aTappedDayIsThePickedOneAndTappingItAgainDoesNothing() {
        val days = listOf(day("2026-12-14"), day("2026-12-15"), day("2026-12-16"))
        val picked = mutableListOf<String?>()
        // The callback records the date of each day it is handed.
        val adapter = WeatherForecastV3DayAdapter(days) { picked += it.iso8601Date }
        val list = RecyclerView(ApplicationProvider.getApplicationContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }
        fun layOut() {
            list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 200)
        }
        layOut()
        // Selecting the first day with notifyClick false leaves the callback unused.
        adapter.selectForecast("2026-12-14", notifyClick = false)
        assertEquals(emptyList<String>(), picked)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The second tap lands on the day that is already selected and adds no callback: picked
        // stays at one entry.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Laying out again applies the rebinds that the taps triggered.
        layOut()

        assertEquals(listOf("2026-12-16"), picked)
        assertEquals(2, adapter.getSelectedPosition())
        // Only the third day's selected flag is set; the first day's flag was cleared by the tap.
        assertEquals(listOf(false, false, true), days.map { it.selected })
        val row = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.layout_on).visibility)
        // The active row shows the day of month of the third date.
        assertEquals("16", row.findViewById<TextView>(R.id.txt_active_date).text.toString())
        // An unselected row hides layout_on as INVISIBLE rather than GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layout_on).visibility)

        // A date not in the list leaves the selection at position 2.
        adapter.selectForecast("2026-01-01", notifyClick = true)
        assertEquals(2, adapter.getSelectedPosition())
    }
}
