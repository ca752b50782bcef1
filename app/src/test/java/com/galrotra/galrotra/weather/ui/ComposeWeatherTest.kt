/*
 * Runs the Compose weather sheet inside the main activity against the test REST server. Before
 * each test the server is told what to answer for the conditions path, and it records every
 * request it receives. Each test sets up the answer, shows the sheet for a fixed point, then waits
 * for text to appear, since the download and recomposition happen after setContent returns. The
 * server is closed after every test.
 */
package com.galrotra.galrotra.weather.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.galrotra.geometry.ONXPoint
import com.galrotra.testing.RestStandInApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Compose weather sheet (the query card's weather tab): the weather at the tapped point from
 * the weather server (the REST stand-in), its current conditions and hours; a refused download
 * shows the error with its retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class ComposeWeatherTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each use reads the application's current REST server.
     */
    private val server get() = RestStandInApplication.rest

    @After
    fun tearDown() = server.close()

    private fun showWeather() = rule.activityRule.scenario.onActivity { activity ->
        activity.setContent { ComposeWeather(ONXPoint(45.68, -111.04)) }
    }

    /**
     * Polls the semantics tree for up to 10 seconds until some node has the text. waitUntil fails
     * the test if the text never appears.
     */
    private fun waitFor(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theWeatherAtThePointShowsItsConditionsAndHours() {
        // The top of the hour three hours from now, in UTC, so the single forecast hour lies in
        // the future.
        val inThreeHours = SimpleDateFormat("yyyy-MM-dd'T'HH:00:00'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3 * 3_600_000L))
        // The temperature 28.0 is expected as "28°" and windDirectionFromApi 270 as "West". The
        // one forecast hour at 22.0 is expected as "22°".
        server.answer("GET", "/weather/conditions", body = """{"weatherSummaryIcon":"snow","latitude":45.68,"longitude":-111.04,
            "temperature":28.0,"windVelocity":12.0,"windDirectionFromApi":270,"pressureTrend":-1,
            "forecastHours":[{"hour":{"time":"$inThreeHours","temperature":22.0,"wind_speed":9.0,"wind_direction":90}}]}""")

        showWeather()

        waitFor("Currently")
        rule.onNodeWithText("28°").assertExists()
        rule.onNodeWithText("West").assertExists()
        waitFor("Hourly forecast")
        rule.onNodeWithText("22°").assertExists()
        // single() also fails if more than one request was made. The query carries the point's
        // latitude and longitude as given to ComposeWeather.
        assertEquals("latitude=45.68&longitude=-111.04&include_historical=true", server.requests.single().query)
    }

    @Test
    fun aRefusedDownloadShowsTheErrorWithItsRetry() {
        server.answer("GET", "/weather/conditions", status = 503)

        showWeather()

        waitFor("Something went wrong")
        rule.onNodeWithText("Try again").performClick()
        // the retry downloads the weather at the point again
        rule.waitUntil(10_000) { server.requests.size == 2 }
    }
}
