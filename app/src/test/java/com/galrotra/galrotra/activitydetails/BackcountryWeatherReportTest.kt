package com.galrotra.galrotra.activitydetails

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galrotra.galrotra.activitydetails.weather.BackcountryWeatherReportViewModel
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.ski.ui.SkiTourDetailsWeatherDestination
import com.galrotra.galrotra.utils.getIso8601Date
import com.galrotra.testing.HiltViewModelsActivity
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.onlineConnectivityUtils
import com.galrotra.testing.untilOnMainLooper
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The backcountry weather report, as the ski tour details' weather destination opens it: the weather
 * at the destination's point from the weather server (the REST stand-in) in the bottom sheet's rows,
 * with the moon phases; an error, with no retry, without a point or when the download fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RestStandInApplication::class)
class BackcountryWeatherReportTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val connectivity = onlineConnectivityUtils(app, scope)

    /** The host activity gives the weather view model from the app's graph, as the main activity does. */
    class ReportHost : HiltViewModelsActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = HiltViewModelFactory.createInternal(this, injectingViewModelFactory.create(this))
    }

    @After
    fun tearDown() {
        scope.cancel()
        RestStandInApplication.rest.close()
    }

    private fun open(latitude: String?, longitude: String?): ReportHost {
        val activity = Robolectric.buildActivity(ReportHost::class.java)
        activity.get().viewModels = mapOf(
            BackcountryWeatherReportViewModel::class.java to { _ -> BackcountryWeatherReportViewModel(connectivity, UserUnitsUseCase(PreferencesDatasource(app))) },
        )
        activity.setup().get().setContent {
            NavHost(rememberNavController(), startDestination = "weather/{latitude}/{longitude}") {
                composable(
                    "weather/{latitude}/{longitude}",
                    listOf(
                        navArgument("latitude") { type = NavType.StringType; nullable = true; defaultValue = latitude },
                        navArgument("longitude") { type = NavType.StringType; nullable = true; defaultValue = longitude },
                    ),
                    content = SkiTourDetailsWeatherDestination,
                )
            }
        }
        return activity.get()
    }

    private fun weatherRequests() = RestStandInApplication.rest.requests.filter { it.path == "/weather/conditions" }

    private fun View.rows(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).rows() } }

    @Test
    fun `the report shows the weather at the point with its moon phases`() {
        RestStandInApplication.rest.answer("GET", "/weather/conditions", body = """{"weatherSummaryIcon":"snow","latitude":45.68,"longitude":-111.04,
            "temperature":28.0,"windVelocity":12.0,"windDirectionFromApi":270,"utcTimestamp":"2026-12-16T10:00:00Z","timezoneId":"America/Denver",
            "forecastDays":[{"day":{"iso8601_date":"${getIso8601Date(Date())}T00:00:00-0700","icon":"snow","high_temperature":31,
            "low_temperature":12,"moon_phasename":"Full Moon","moon_illumination":98}}]}""")
        val activity = open("45.68", "-111.04")

        var rows: List<BottomSheetComponent> = emptyList()
        untilOnMainLooper {
            // the report's effects run on the composition's clock
            rule.mainClock.advanceTimeByFrame()
            rows = (activity.window.decorView.rows()?.adapter as? BottomSheetAdapter)?.currentList?.map { it.viewType }.orEmpty()
            BottomSheetComponent.WEATHER_MOON_PHASES in rows
        }
        assertEquals("latitude=45.68&longitude=-111.04&include_historical=true", weatherRequests().single().query)
        assertEquals(
            listOf(
                BottomSheetComponent.WEATHER_CURRENT_TITLE, BottomSheetComponent.WEATHER_CURRENT_CONDITIONS,
                BottomSheetComponent.WEATHER_WEEKLY_FORECAST, BottomSheetComponent.WEATHER_FORECAST_TITLE,
                BottomSheetComponent.WEATHER_FORECAST_EMPTY, BottomSheetComponent.WEATHER_MOON_PHASES_TITLE,
                BottomSheetComponent.WEATHER_MOON_PHASES,
            ),
            rows,
        )
    }

    @Test
    fun `without a point the report shows an error with no retry`() {
        open(null, null)
        untilOnMainLooper { runCatching { rule.onNodeWithText("Something went wrong").assertExists() }.isSuccess }
        rule.onNodeWithText("Try again").assertDoesNotExist()
        assertEquals(0, weatherRequests().size)
    }

    @Test
    fun `a failed download shows an error with no retry`() {
        RestStandInApplication.rest.answer("GET", "/weather/conditions", status = 503)
        open("45.68", "-111.04")
        untilOnMainLooper { runCatching { rule.onNodeWithText("Something went wrong").assertExists() }.isSuccess }
        rule.onNodeWithText("Try again").assertDoesNotExist()
        assertEquals(1, weatherRequests().size)
    }
}
