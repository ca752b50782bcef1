package com.galrotra.galrotra.weather

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.google.android.material.tabs.TabLayout
import com.galrotra.stubs.rest.RestStandInServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the forecast sheet of a featured station, opened in MainActivity as the map opens it
 * (MainActivity provides the fragment's interaction listener); it downloads the station's hours
 * from the weather server (the REST stand-in) and lists the station's rows, or the empty row when
 * the download fails. Needs the graph: MainActivity must implement
 * BaseWeatherForecastFragment.ProvidesWeatherForecastFragmentInteractionListener.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastV3FragmentTest {
    private val server = RestStandInServer()

    @After
    fun tearDown() = server.close()

    private fun idle() {
        val until = System.currentTimeMillis() + 30_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (server.requests.isEmpty() && System.currentTimeMillis() < until)
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.texts(): List<String> = when {
        this is TextView -> listOf(text.toString())
        // A row's text leaves out any nested RecyclerView's items.
        this is ViewGroup && this !is RecyclerView -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun open(): Pair<MainActivity, WeatherForecastV3Fragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The setting is written before the featured station is set, and that is what starts the
        // download.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(APIDatasource.SERVER_URL_SETTING, server.baseUrl).commit()
        val fragment = WeatherForecastV3Fragment.newInstance()
        // commitNow creates the fragment's view at once, so requireView() works below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val station = WeatherCondition().apply {
            stationIdentifier = "KBZN"; stationName = "Bozeman Yellowstone"; latitude = 45.78f; longitude = -111.15f; temperature = 28f
            // save() stores the station in the app's database.
            save()
        }
        // The provider is keyed to the activity, so this is the same view model the fragment uses.
        // The tab check at the end relies on that.
        ViewModelProvider(activity, fragment.injectingViewModelFactory.create(activity))[WeatherViewModel::class.java]
            .featuredCondition.value = station
        idle()
        return activity to fragment
    }

    private fun WeatherForecastV3Fragment.rows(): List<List<String>> {
        val list = requireView().findViewById<RecyclerView>(R.id.weather_container_v3)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // childCount covers only the children laid out within the 1080 × 4000 area.
        return (0 until list.childCount).map { list.getChildAt(it).texts() }
    }

    @Test
    fun aFeaturedStationShowsItsRowsWithTheHoursItDownloadsAndItsModeTabs() {
        // The time is three hours ahead, in UTC and truncated to the hour, so it is a future hour.
        val inThreeHours = SimpleDateFormat("yyyy-MM-dd'T'HH:00:00'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3 * 3_600_000L))
        server.answer("GET", "/weather/conditions", body = """{"forecastHours":[{"hour":{"time":"$inThreeHours","temperature":22.0}}]}""")
        val (_, fragment) = open()

        assertEquals("Bozeman Yellowstone", fragment.rows().first().first())
        // The third row is the hourly forecast header.
        assertEquals(listOf("Hourly forecast"), fragment.rows()[2])
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.weather_map_display_toggler)
        assertEquals(listOf("Temperature", "Wind", "Off"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Selecting the second tab switches the shared view model's mode to WIND.
        tabs.getTabAt(1)!!.select()
        val viewModel = ViewModelProvider(fragment.requireActivity(), fragment.injectingViewModelFactory.create(fragment.requireActivity()))[WeatherViewModel::class.java]
        assertEquals(WeatherViewModel.WeatherMode.WIND, viewModel.currentWeatherMode.value)
    }

    @Test
    fun aStationWhoseHoursFailToDownloadShowsTheEmptyRow() {
        // A 503 reply makes the hourly download fail.
        server.answer("GET", "/weather/conditions", status = 503)
        val (_, fragment) = open()

        // The empty row ends the list, in place of hourly rows.
        assertEquals(listOf("No hourly forecast for this station yet"), fragment.rows().last())
    }
}
