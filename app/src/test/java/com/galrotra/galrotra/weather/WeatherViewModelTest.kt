package com.galrotra.galrotra.weather

import android.os.Looper
import android.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.stubs.rest.RestStandInServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Weather: the view model and repository from their factories download the weather at a point
 * from the weather server (the REST stand-in), keep it and show it; a failed download shows as
 * failed.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherViewModelTest {
    private val server = RestStandInServer()

    @After
    fun tearDown() = server.close()

    private fun viewModel(): WeatherViewModel {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(APIDatasource.SERVER_URL_SETTING, server.baseUrl).commit()
        val repository = WeatherRepository_Factory.create { XgpsApiModule.provideRetrofitWeatherVersionlessApi(OkHttpClient(), app) }.get()
        // Each dependency is passed as a provider lambda, as the generated factory expects.
        return WeatherViewModel_Factory.create({ repository }, { MapRepository(PreferencesDatasource(app)) }, { ConnectivityRepository() }).get()
    }

    /**
     * Polls every 20 ms, idling the main looper, while isDownloadingForecast is true, for at most
     * 30 s. Each loop runs at least once.
     */
    private fun WeatherViewModel.awaitDownload() {
        val until = System.currentTimeMillis() + 30_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (isDownloadingForecast && System.currentTimeMillis() < until)
    }

    @Test
    fun downloadsKeepsAndShowsTheWeatherAtAPoint() {
        server.answer("GET", "/weather/conditions", body = """{"weatherSummaryIcon":"snow","latitude":45.68,"longitude":-111.04,
            "temperature":28.0,"windVelocity":12.0,"windDirectionFromApi":270,"pressureTrend":-1,"precipProbability":80,
            "utcTimestamp":"2026-12-16T10:00:00Z","timezoneId":"America/Denver",
            "forecastDays":[{"day":{"iso8601_date":"${getIso8601Date(Date())}T00:00:00-0700","icon":"snow","high_temperature":31,"low_temperature":12}}]}""")
        val viewModel = viewModel()

        // true is the includeHistorical argument, as the query below shows.
        viewModel.downloadAndSaveWeather(true, 45.68, -111.04)
        // The flag is already set when the call returns, before any reply arrives.
        assertTrue(viewModel.isDownloadingHistorical)
        viewModel.awaitDownload()

        // The query carries the latitude, the longitude and the historical flag in that order.
        assertEquals("latitude=45.68&longitude=-111.04&include_historical=true", server.requests.single().query)
        val shown = runBlocking { viewModel.weatherForecastAndData.first() }.conditions.source
        assertEquals(28f, shown.temperature)
        // windDirectionFromApi 270 is displayed as "W".
        assertEquals("W", shown.windDirectionForDisplay)
        // today is taken from the forecast day dated today, and its high is 31.
        assertEquals(31f, shown.today.highTemperature)
        assertFalse(viewModel.downloadFailed.value || viewModel.isDownloadingHistorical)
        // The downloaded conditions were saved, so fetchNearest at the same point and zoom 10
        // finds them.
        val kept = runBlocking { WeatherCondition.fetchNearest(ONXPoint(45.68, -111.04), 10) }!!.source
        assertEquals("snow", kept.icon)
    }

    @Test
    fun aDownloadTheServerRefusesShowsAsFailed() {
        server.answer("GET", "/weather/conditions", status = 503)
        val viewModel = viewModel()

        viewModel.downloadAndSaveWeather(false, 45.68, -111.04)
        viewModel.awaitDownload()

        // A 503 reply leaves downloadFailed true and clears the downloading flag.
        assertTrue(viewModel.downloadFailed.value)
        assertFalse(viewModel.isDownloadingForecast)
    }

    /**
     * A saved station with no forecast hours.
     */
    private fun station() = WeatherCondition().apply {
        stationIdentifier = "KBZN"; stationName = "Bozeman, MT"; latitude = 45.78f; longitude = -111.15f
        save()
    }

    @Test
    fun downloadsAStationsHourlyForecastIntoItsRow() {
        // A UTC time three hours ahead, truncated to the hour, so the hour counts as future.
        val inThreeHours = SimpleDateFormat("yyyy-MM-dd'T'HH:00:00'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3 * 3_600_000L))
        server.answer("GET", "/weather/conditions", body = """{"latitude":45.78,"longitude":-111.15,
            "forecastHours":[{"hour":{"time":"$inThreeHours","temperature":22.0,"wind_speed":9.0}}]}""")
        val viewModel = viewModel()
        val station = station()

        viewModel.downloadAndSaveForecastHourly(station)
        assertTrue(viewModel.isDownloadingForecast)
        viewModel.awaitDownload()

        // 45.78f widened to a double prints as 45.779998779296875, so the regex accepts any digits
        // after "45.7".
        assertTrue(server.requests.single().query!!.matches(Regex("latitude=45\\.7\\d*&longitude=-111\\.1\\d*&include_historical=false")))
        // The same station instance is published once its hours are stored.
        assertEquals(station, viewModel.conditionDownloadedForecastHours.value)
        // The downloaded hour is kept in the station's database row.
        assertEquals(listOf(22f), WeatherCondition.fetchFromIdentifier("KBZN")!!.forecastHours.map { it.temperature })
        assertFalse(viewModel.downloadFailed.value)
    }

    @Test
    fun aStationsFailedHourlyDownloadEndsWithoutHours() {
        server.answer("GET", "/weather/conditions", status = 500)
        val viewModel = viewModel()
        val station = station()

        viewModel.downloadAndSaveForecastHourly(station)
        viewModel.awaitDownload()

        // the screen gets the station back with no hours, so it shows the empty row, not the loading one
        assertTrue(viewModel.downloadFailed.value)
        // The station is still published, but with an empty hour list.
        assertTrue(viewModel.conditionDownloadedForecastHours.value!!.forecastHours.isEmpty())
        assertFalse(viewModel.isDownloadingForecast)
    }

    /**
     * With the default thread mode, EventBus calls on() on the posting thread, so each event is
     * listed before post returns.
     */
    class Sent {
        val events = mutableListOf<AnalyticsEvent>()

        @Subscribe
        fun on(event: AnalyticsEvent) {
            events += event
        }
    }

    @Test
    fun theWeatherCardSendsItsOpeningAndClosingWithTheSectionsSeenAndScrolledTo() {
        val sent = Sent().also { EventBus.getDefault().register(it) }
        val viewModel = viewModel()

        viewModel.sendWeatherOpenedEvent()
        viewModel.weatherSectionViewed(WeatherEventingData.WeatherSection.CURRENTLY)
        // Recording the forecast view type adds "hourly" to both sections viewed and sections
        // scrolled. The divider adds nothing.
        viewModel.recordItemViewTypeShown(BottomSheetComponent.WEATHER_FORECAST.ordinal)
        viewModel.recordItemViewTypeShown(BottomSheetComponent.DIVIDER.ordinal)
        viewModel.sendWeatherClosedEvent()
        // closed once: a second close sends nothing
        viewModel.sendWeatherClosedEvent()
        // The default bus is process-wide, so the subscriber is removed before the assertions.
        EventBus.getDefault().unregister(sent)

        assertEquals(listOf("weather_forecast_card_opened", "weather_forecast_card_closed"), sent.events.map { it.eventName })
        // The closed event's properties become a map keyed by name.
        val closed = sent.events[1].properties.toMap()
        assertEquals("query info card", closed["origin"])
        assertEquals("currently,hourly", closed["sections_viewed"])
        assertEquals("hourly", closed["sections_scrolled"])
    }
}
