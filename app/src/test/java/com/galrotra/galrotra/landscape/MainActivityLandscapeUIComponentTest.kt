/*
 * Builds MainActivity in landscape and wires MainActivityLandscapeUIComponent to real view models
 * made from shared map-screen fixtures, then taps its landscape buttons. Once the location
 * permission is granted and its fragment loaded, the location button steps through the map view
 * modes. The compass button appears in heading mode and sends a compass-mode request, the weather
 * button opens the weather view and sends an analytics event, and hiding the toolbar hides the
 * buttons. Posted main-looper work is run with idle() after each step whose effect arrives through
 * observers.
 */
package com.galrotra.galrotra.landscape

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.room.Room
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.MainActivityViewModel_Factory
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel_Factory
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.connectivity.ConnectivityRepository
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.milestones.data.MilestoneChecklistRepository
import com.galrotra.galrotra.milestones.data.room.MilestoneChecklistDatabase
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.search.SearchRepository_Factory
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.loadLocationPermissionFragment
import com.galrotra.galrotra.weather.WeatherRepository_Factory
import com.galrotra.galrotra.weather.WeatherViewModel_Factory
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import okhttp3.OkHttpClient
import com.galrotra.map.MapViewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The "land" qualifier makes Robolectric load landscape resources, where the binding has the
 * landscape buttons that are read below as non-null.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "land")
class MainActivityLandscapeUIComponentTest {
    /**
     * Created at field initialization, so each test method gets a fresh, resumed activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val app = activity.application
    /**
     * Unconfined runs fixture coroutines on the calling thread until their first suspension; the
     * scope is cancelled after the test.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val fixtures = MapScreenFixtures(app, scope)
    /**
     * An in-memory milestone database, closed after the test so that it does not outlive it.
     */
    private val milestones = Room.inMemoryDatabaseBuilder(app, MilestoneChecklistDatabase::class.java).build()

    @After
    fun close() {
        milestones.close()
        scope.cancel()
    }

    /**
     * Runs the tasks queued on the main looper, so LiveData and flow updates reach the views
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun `the landscape buttons follow the map's view mode and open the compass mode and the weather`() {
        val mapViewModel = fixtures.mapViewModel()
        // The factory takes providers, here lambdas, and get() builds the view model from them.
        val mainActivityViewModel = MainActivityViewModel_Factory.create(
            { ConnectivityRepository() }, { OfflineMapsRepository(fixtures.viewer) }, { SearchRepository_Factory.newInstance(app) },
            { fixtures.richContent }, { fixtures.viewer }, { app },
        ).get()
        val requests = mutableListOf<MainActivityViewModel.Request>()
        // Records each request the event wrapper still holds unhandled, so the list shows what the
        // buttons asked for.
        mainActivityViewModel.requests.observeForever { event -> event.contentIfNotHandled?.let { requests += it } }
        val toolbar = ToolbarViewModel(OfflineMapsRepository(fixtures.viewer))
        val weather = WeatherViewModel_Factory.create(
            { WeatherRepository_Factory.create { XgpsApiModule.provideRetrofitWeatherVersionlessApi(OkHttpClient(), app) }.get() },
            { MapRepository(PreferencesDatasource(app)) }, { ConnectivityRepository() },
        ).get()
        // Built only for its effect: it binds the activity's landscape views to these view models,
        // and the test keeps no reference to it.
        MainActivityLandscapeUIComponent(
            fixtures.basemapSelectionViewModel(),
            BottomNavigationViewModel_Factory.create({ app }, { fixtures.viewer }).get(),
            activity, mainActivityViewModel, mapViewModel, fixtures.send, toolbar, weather,
            MilestoneChecklistViewModel(
                MilestoneChecklistRepository(fixtures.preferences, fixtures.split, milestones.milestoneChecklistDao(), fixtures.offroadBasemapsLayers),
                fixtures.viewer,
            ),
        )
        idle()
        val binding = activity.mainBinding!!
        val location = binding.landscapeLocationButton!!
        val compass = binding.landscapeCompassModeButton!!
        // Before any tap, the location button is neither selected nor activated, and the compass
        // button and the terrain slider are hidden.
        assertEquals(false to false, location.isSelected to location.isActivated)
        assertEquals(View.GONE, compass.visibility)
        assertEquals(View.GONE, binding.landscapeTerrainExaggerationSlider!!.visibility)

        // Without the location permission fragment a tap does nothing; with the permission, each
        // tap moves the camera on: following the user, then turning with the heading.
        location.performClick()
        // The mode stays FREE because the permission fragment is not loaded yet.
        assertEquals(MapViewMode.FREE, mapViewModel.mapViewMode.value)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity.loadLocationPermissionFragment()
        location.performClick()
        idle()
        // The first tap after the grant leaves the button selected only, which is the following
        // mode.
        assertEquals(true to false, location.isSelected to location.isActivated)
        location.performClick()
        idle()
        // The second tap leaves it both selected and activated, which is the heading mode and also
        // shows the compass button.
        assertEquals(true to true, location.isSelected to location.isActivated)
        assertEquals(View.VISIBLE, compass.visibility)

        compass.performClick()
        idle()
        // The request carries the "fixed heading" parameter, and it is the only request recorded.
        assertEquals(listOf(MainActivityViewModel.Request.CompassMode(CompassModeParameters("fixed heading"))), requests)
        binding.landscapeAerisWeatherButton!!.performClick()
        // The weather button both shows the Aeris weather view and sends WeatherForecastOpened
        // through the fixtures' sender.
        assertEquals(true, weather.aerisWeatherDisplayed.value)
        assertTrue(fixtures.sent.last() is AnalyticsEvent.WeatherForecastOpened)

        // A full map hides the buttons.
        toolbar.hideToolbar()
        idle()
        // hideToolbar hides the weather, basemap, location and compass buttons alike.
        assertEquals(View.GONE, binding.landscapeAerisWeatherButton!!.visibility)
        assertEquals(View.GONE, binding.landscapeBasemapButtonCompose!!.visibility)
        assertEquals(View.GONE, location.visibility)
        assertEquals(View.GONE, compass.visibility)
    }
}
