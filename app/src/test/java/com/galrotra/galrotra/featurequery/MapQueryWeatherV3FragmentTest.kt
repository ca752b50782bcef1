/*
 * Sets up the server's answer and a stored station, starts MainActivity, points the app's server
 * URL setting at the test server, and adds the weather fragment to the content view. It then
 * selects a tapped feature through the map repository, waits until the server records a request,
 * drains the looper again, and lays out the recycler at a fixed size. Each row's visible texts are
 * read in order: the station row comes first and the empty hourly row last. tearDown destroys the
 * activity before it closes the server.
 */
package com.galrotra.galrotra.featurequery

import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.hsr.geohash.GeoHash
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.weather.WeatherCondition
import com.galrotra.galrotra.weather.WeatherForecastV3Fragment
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.stubs.rest.RestStandInServer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the map query's weather tab, opened in MainActivity; a tap near a stored station lists
 * that station's rows (nearest, with its distance from the tapped point) and downloads its hours
 * from the weather server (the REST stand-in); a failed download leaves the empty row. The graph's
 * MapRepository (a singleton) is taken from an injected forecast fragment.
 */
@RunWith(RobolectricTestRunner::class)
class MapQueryWeatherV3FragmentTest {
    /**
     * A fresh server per test; tearDown closes it.
     */
    private val server = RestStandInServer()

    /**
     * Kept so tearDown can destroy the activity; it stays null if the test fails before building
     * it.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The main screen stays busy while it lives, so it goes with the test
        controller?.pause()?.stop()?.destroy()
        // Runs the work posted while the activity is torn down, before the server it may call is
        // closed.
        shadowOf(Looper.getMainLooper()).idle()
        server.close()
    }

    /**
     * Only visible TextViews count, and nested RecyclerViews are not entered, so each row gives
     * its own shown texts.
     */
    private fun View.texts(): List<String> = when {
        this is TextView && visibility == View.VISIBLE -> listOf(text.toString())
        this is ViewGroup && this !is RecyclerView -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun aTapNearAStationListsItsRowsAndAFailedHourlyDownloadShowsTheEmptyRow() {
        // Every GET on this path is answered with 503, which is the failed hourly download.
        server.answer("GET", "/weather/conditions", status = 503)
        WeatherCondition().apply {
            stationIdentifier = "KWYS"; stationName = "West Yellowstone"; latitude = 44.65f; longitude = -111.1f
            // A 12-character geohash of the station's own coordinates, stored with it.
            hash = GeoHash.withCharacterPrecision(44.65, -111.1, 12).toBase32()
        }.save()
        // The controller is stored before setup() runs, so tearDown can still destroy the activity
        // if setup fails.
        val activity = Robolectric.buildActivity(MainActivity::class.java).also { controller = it }.setup().get()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(APIDatasource.SERVER_URL_SETTING, server.baseUrl).commit()
        val fragment = MapQueryWeatherV3Fragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The fragment is only injected, never shown, so the graph's MapRepository can be read
        // from it.
        val mapRepository = WeatherForecastV3Fragment().also { activity.application.getApiComponent().inject(it) }.mapRepository

        // The tap is at latitude 44.6, longitude -110.5; fromLngLat takes longitude first.
        mapRepository.selectFeature(RequestedFeature(Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6)), null, null, false))
        val until = System.currentTimeMillis() + 30_000
        // Polls until the server has received any request, for at most 30 seconds.
        while (server.requests.isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        // A fixed 200 ms after the first request gives the failure time to come back before the
        // last idle.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.map_query_weather_container)
        // A 4000 pixel height lets every row be laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // One list of visible texts per row, in the order the rows are laid out.
        val rows = (0 until list.childCount).map { list.getChildAt(it).texts() }
        assertEquals("West Yellowstone", rows.first().first())
        // The station row's second text starts with this label, followed by the distance.
        assertEquals(true, rows.first()[1].startsWith("Nearest weather station · "))
        assertEquals(listOf("No hourly forecast for this station yet"), rows.last())
    }
}
