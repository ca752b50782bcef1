/*
 * Lays weather items out through BottomSheetAdapter and reads their rows. show() builds a fresh
 * RecyclerView and adapter for each call, makes the list the activity's content and lays it out at
 * 1080 by 4000 pixels, so each row has a view holder. texts() collects only visible TextViews and
 * does not enter nested RecyclerViews, so the day and hour strips are checked through their
 * adapters' item counts. The station's day uses today's date and its hour lies three hours ahead
 * of the time the test runs.
 */
package com.galrotra.galrotra.bottomsheet.recycler.weather

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.data.markups.Distance
import com.galrotra.common.units.DistanceUnit
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.galrotra.weather.WeatherCondition
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the bottom sheet's weather rows for a station, as the map query's weather tab lists
 * them: its name and distance, its conditions, its days, and its hours or a loading or empty row.
 */
@RunWith(RobolectricTestRunner::class)
class BottomSheetWeatherRowsTest {
    /**
     * One activity per test instance, driven to resumed so it can take a content view.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    /**
     * Replaced on each show(), so row() always reads the most recent list.
     */
    private lateinit var list: RecyclerView

    /** Lists [items] in a new sheet list, as a screen does when it opens. */
    private fun show(items: List<IBottomSheetRecyclerViewItem>) {
        list = RecyclerView(controller.get()).apply {
            layoutManager = LinearLayoutManager(context)
            // The list is submitted before the adapter is attached, and idle() below lets it land.
            adapter = BottomSheetAdapter().apply { submitList(items) }
        }
        // Replaces whatever list a previous show() put in the activity.
        controller.get().setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
    }

    private fun View.texts(): List<String> = when {
        // A view that is invisible or gone yields nothing, and neither do its children.
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        // Nested RecyclerViews are skipped, so a row's strips add no texts.
        this is ViewGroup && this !is RecyclerView -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private val station = WeatherCondition().apply {
        stationIdentifier = "KBZN"; stationName = "Bozeman Yellowstone"; icon = "snow"
        // These values appear in the conditions line checked below. Wind speed 12 and direction
        // 270 give "Wind 12 mph W", pressure 30.01 gives "Pressure 30.01", and chance 80 gives
        // "Precip 80%".
        temperature = 28f; feelsLike = 20f; windSpeed = 12f; windDirectionFromAPI = 270; barometricPressure = 30.01f; precipitationChance = 80
        // One day, dated today. The weekly forecast row's adapter holds exactly that one item.
        forecastDaysGSON = """[{"iso8601_date":"${getIso8601Date(Date())}","icon":"snow","low_temperature":12,"high_temperature":31}]"""
        // 3 × 3,600,000 ms puts the hour three hours after now. The second argument is null.
        forecastHours = listOf(WeatherCondition.ForecastHour(
            WeatherCondition.ForecastHour.SerializedHour().apply { time = Date(System.currentTimeMillis() + 3 * 3_600_000L); temperature = 25f }, null))
    }

    @Test
    fun aStationsRowsShowItsNameConditionsDaysAndHours() {
        var tapped = 0
        // The title gets isMapQueryWeather and a 2.5 mile distance, which the first row shows as
        // "Nearest weather station · 2.5 mi away".
        show(listOf(
            BottomSheetWeatherCurrentTitle(station, isMapQueryWeather = true, distance = Distance(2.5, DistanceUnit.MILE)),
            BottomSheetWeatherCurrentConditionsItem(station, true) { tapped++ },
            BottomSheetWeatherWeeklyForecast(station),
            BottomSheetWeatherForecastTitle(),
            BottomSheetWeatherForecastItem(station),
        ))

        assertEquals(listOf("Bozeman Yellowstone", "Nearest weather station · 2.5 mi away"), row(0).texts())
        // Index 0 is not checked. Index 1 is the conditions line and index 2 the forecast link.
        val conditions = row(1).texts()
        assertEquals("Wind 12 mph W · Pressure 30.01 · Precip 80%", conditions[1])
        assertEquals("See the forecast", conditions[2])
        // A tap on the whole conditions row calls its callback once.
        row(1).performClick()
        assertEquals(1, tapped)
        // The weekly forecast row's view is itself a RecyclerView.
        assertEquals(1, (row(2) as RecyclerView).adapter!!.itemCount)
        assertEquals(listOf("Hourly forecast"), row(3).texts())
        val forecast = row(4)
        val days = forecast.findViewById<RecyclerView>(com.galrotra.galrotra.R.id.bottom_sheet_weather_days).adapter!!
        val hours = forecast.findViewById<RecyclerView>(com.galrotra.galrotra.R.id.bottom_sheet_weather_hours).adapter!!
        // The day strip's adapter holds seven items, although the station's JSON lists a single
        // day.
        assertEquals(7, days.itemCount)
        // the hour with its divider before it
        assertEquals(2, hours.itemCount)
    }

    @Test
    fun aStationWithoutHoursShowsLoadingWhileTheyDownloadAndEmptyAfter() {
        // A station with only a name set, and no conditions, days or hours.
        val plain = WeatherCondition().apply { stationName = "Gallatin" }
        show(listOf(BottomSheetWeatherCurrentTitle(plain), BottomSheetWeatherForecastLoadingItem()))
        assertEquals(listOf("Gallatin"), row(0).texts())
        // The loading row's view is a ProgressBar itself.
        assertTrue(row(1) is ProgressBar)

        // A second show() replaces the list, so row(1) is now the empty item.
        show(listOf(BottomSheetWeatherCurrentTitle(plain), BottomSheetWeatherForecastEmptyItem()))
        assertEquals(listOf("No hourly forecast for this station yet"), row(1).texts())
    }
}
