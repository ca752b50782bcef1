package com.galrotra.galrotra.routing.onxnavigation

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.featureAccess.domain.LocalFeatureOverridesRepository
import com.galrotra.featureAccess.domain.featureGate.FeatureTreatmentRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.drivingmode.data.state.DrivingModeState
import com.galrotra.galrotra.featureaccess.features.OffroadBasemapsLayersFeatureAccess
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingApi
import com.galrotra.galrotra.navigation.routing.data.v2.TbtSource
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationDisplay
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.activenav.cuecards.ActiveNavigationUseCase
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived.NavigationRating
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.baseui.OnXNavigationViewModel
import com.galrotra.galrotra.routing.onxnavigation.uicomponents.utils.NavigationAnalytics
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.settings.ScreenManager
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import com.galrotra.routing.ActivityType
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.IdentityFixture
import com.galrotra.testing.latestOf
import com.galrotra.testing.localhostFeatureControl
import com.galrotra.testing.untilOnMainLooper
import com.google.gson.JsonParser
import com.talretro.domain.repository.WaypointRepository
import galrotra.featurecontrol.domain.FetchTreatmentWithConfigUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * Turn-by-turn navigation: a route from the routing service (the REST stand-in) to a requested
 * point, previewed, started, followed along the GPS fixes to its arrival and rated; a route the
 * service can't give, a fix off the route.
 */
@RunWith(RobolectricTestRunner::class)
class TurnByTurnNavigationTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val rest = RestStandInServer()
    private val identity = IdentityFixture(app)
    /**
     * SupervisorJob keeps one failing child from cancelling the repository's other work. The scope
     * is cancelled after each test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Owns the view model, so store.clear() in close() clears it.
     */
    private val store = ViewModelStore()
    private val events = mutableListOf<String>()

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this write
     * happens before the routing API below is created from the app. The file name is the one
     * Android uses for default shared preferences.
     */
    init {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
    }

    /**
     * One repository is shared by the test and the view model, so requests the test makes on it
     * show up in the view model's state.
     */
    private val repository = NavigationRepositoryV2(app, RoutingApi.create(OkHttpClient(), app), scope)

    @After
    fun close() {
        store.clear()
        scope.cancel()
        rest.close()
        identity.close()
    }

    /**
     * Every call returns the same instance: ViewModelProvider uses the factory only the first time
     * for this store and hands back the cached view model afterwards.
     */
    private fun viewModel(): OnXNavigationViewModel {
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        // The offroad 3D flag is served as off from localhost.
        val featureControl = localhostFeatureControl(app, mapOf("offroad_update_3d" to "off"))
        val getUserID = GetUserIDUseCase(UserInfoUseCase(IdentityClientImpl(identity.repository), viewer))
        // A dynamic proxy for WaypointRepository that throws on any method, so any waypoint call
        // in these tests fails loudly.
        val waypoints = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaypointRepository::class.java)) { _, _, _ ->
            error("no waypoint is dropped here")
        } as WaypointRepository
        val factory = viewModelFactory {
            initializer {
                OnXNavigationViewModel(
                    getUserID,
                    repository,
                    NavigationAnalytics(app, object : SendAnalyticsEventUseCase {
                        override fun invoke(event: AnalyticsEvent) {
                            events += event.eventName
                        }
                    }),
                    preferences,
                    preferences,
                    ActiveNavigationUseCase(repository),
                    DropWaypointAtCurrentLocationUseCase(repository, waypoints, getUserID),
                    ScreenManager(app),
                    MapRepository(preferences),
                    SplitSDKProvider(app, EmployeeSettings(preferences, viewer), viewer),
                    OffroadBasemapsLayersFeatureAccess(
                        FeatureTreatmentRepository(featureControl, FetchTreatmentWithConfigUseCase(featureControl)),
                        LocalFeatureOverridesRepository(app), Dispatchers.IO,
                    ),
                )
            }
        }
        return ViewModelProvider(store, factory)[OnXNavigationViewModel::class.java]
    }

    /** As the app's request collector does: the request, then a session from where the user is. */
    private fun request(start: ONXPoint, to: ONXPoint) {
        // The request carries only the destination. The start point is passed separately when the
        // session is started.
        val request = NavigateToPoint(listOf(to), NavigateToOrigin.QUERY_CARD, "trailhead")
        repository.requestInternalNavigateToPoint(request)
        repository.initRoutingSession(start, request.waypoints, ActivityType.PASSENGER_CAR, TbtSource.PHONE)
    }

    /** A GPS fix, a second after the last (the engine takes one a second). */
    private fun fix(latitude: Double, longitude: Double = -111.0) {
        // Idling for a second advances the shadow clock, so the elapsed realtime stamped below is
        // a second later than for the previous fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            // The speed is 12 m/s.
            speed = 12f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // Delivers the fix to the location manager's listeners. The idle afterwards lets
        // main-thread handlers process it.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRouteIsPreviewedFollowedStepByStepToItsEndAndRated() {
        // Fine location permission is granted here; the second test leaves it out.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        rest.answer("POST", "/v1/routing/route", body = ROUTE_NORTH)
        rest.answer("POST", "/v1/routing/feedback")
        val viewModel = viewModel()
        // Keeps the latest value emitted on the main dispatcher, so cue.get() reads the newest cue
        // once the looper has run.
        val cue = CoroutineScope(Dispatchers.Main).latestOf(viewModel.activeNavigation)

        request(ONXPoint(45.0, -111.0), ONXPoint(45.01, -111.0))
        untilOnMainLooper { viewModel.state.value.routeRemainingSeconds != null }
        // The 120 s comes from ROUTE_NORTH's duration, and the only destination is the requested
        // point.
        assertEquals(120, viewModel.state.value.routeRemainingSeconds)
        assertEquals(listOf(ONXPoint(45.01, -111.0)), viewModel.state.value.destinations.map { it.point })
        val sent = JsonParser.parseString(rest.requests.single { it.path == "/v1/routing/route" }.text).asJsonObject
        // Points are sent as [longitude, latitude], with the start first and then the destination.
        assertEquals("[[-111.0,45.0],[-111.0,45.01]]", sent["points"].toString())
        assertEquals("passenger_car", sent["profile"].asString)

        viewModel.startNavigating()
        assertTrue(viewModel.state.value.navigationActive)
        assertEquals(DrivingModeState.FOLLOW_TOP_DOWN, repository.drivingModeState.value)
        assertTrue("navigation_route_started" in events)

        // A quarter of the way: the turn at the middle is about 278 m ahead
        fix(45.0025)
        untilOnMainLooper { cue.get() is ActiveNavigationDisplay.Enroute }
        val enroute = cue.get() as ActiveNavigationDisplay.Enroute
        assertEquals("Turn right onto Ridge Road", enroute.instruction())
        // The expected 278.3 m runs from latitude 45.0025 to the turn at 45.005: 0.0025 degrees at
        // about 111.3 km per degree. The delta allows 1 m.
        assertEquals(278.3, enroute.distance, 1.0)
        // 90 s matches half of the first step's 60 s plus all of the second step's 60 s.
        assertEquals(90, viewModel.routingSessionV2.value.timeRemainingInSeconds)

        // 45.0099 is about 11 m short of the end (0.0001 degrees), and the session counts that as
        // arrived.
        fix(45.0099)
        untilOnMainLooper { viewModel.state.value.hasArrived }
        assertFalse(repository.navigationActive.value)

        // VERY_SATISFIED is sent to the feedback endpoint as rating 5.
        viewModel.onFeedbackSurveyStart(NavigationRating.VERY_SATISFIED)
        untilOnMainLooper { rest.requests.any { it.path == "/v1/routing/feedback" } }
        val feedback = JsonParser.parseString(rest.requests.single { it.path == "/v1/routing/feedback" }.text).asJsonObject
        assertEquals(5, feedback["rating"].asInt)
        // Finishing the arrival clears the route data from the repository's session.
        viewModel.onArrivalDone()
        assertEquals(null, repository.routingSessionV2.value.data)
    }

    @Test
    fun noRouteSaysSoAndNoLocationPermissionStartsNothing() {
        // A 404 with an empty body means no route.
        rest.answer("POST", "/v1/routing/route", status = 404, body = "{}")
        val viewModel = viewModel()
        val failed = CoroutineScope(Dispatchers.Main).latestOf(viewModel.routeFetchFailed)

        request(ONXPoint(45.0, -111.0), ONXPoint(45.01, -111.0))
        untilOnMainLooper { failed.get() == true }
        assertTrue(viewModel.state.value.fetchFailed)

        // There is neither a route nor location permission here, so starting leaves navigation off
        // in both the view model and the repository.
        viewModel.startNavigating()
        assertFalse(viewModel.state.value.navigationActive)
        assertFalse(repository.navigationActive.value)
    }

    @Test
    fun aFixOffTheRouteFetchesANewOneFromThereToTheEnd() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        rest.answer("POST", "/v1/routing/route", body = ROUTE_NORTH)
        val viewModel = viewModel()
        request(ONXPoint(45.0, -111.0), ONXPoint(45.01, -111.0))
        untilOnMainLooper { viewModel.routingSessionV2.value.data != null }
        viewModel.startNavigating()

        // About 400 m east of the line
        fix(45.003, -110.995)
        // 0.005 degrees of longitude at latitude 45 is about 394 m. The off-route fix causes a
        // second route request that starts from the fix itself.
        untilOnMainLooper { rest.requests.count { it.path == "/v1/routing/route" } == 2 }
        val sent = JsonParser.parseString(rest.requests.last { it.path == "/v1/routing/route" }.text).asJsonObject
        assertEquals("[[-110.995,45.003],[-111.0,45.01]]", sent["points"].toString())
        // The new session starts at the off-route fix while navigation stays active.
        untilOnMainLooper { viewModel.routingSessionV2.value.sessionInfo?.start == ONXPoint(45.003, -110.995) }
        assertTrue(repository.navigationActive.value)

        // Leaving the active screen, its card open, ends the route once
        viewModel.toggleExpanded()
        // With the card expanded, exiting ends the route. The count checks that the ended event is
        // sent only once.
        viewModel.exitActiveNavUI()
        assertEquals(1, events.count { it == "navigation_route_ended" })
    }

    @Test
    fun swappingATrailsEndsReversesItsWaypointsAndRemovingAStopRoutesToTheOtherEnd() {
        // ROUTE_NORTH answers every request. Only the bodies sent matter in this test.
        rest.answer("POST", "/v1/routing/route", body = ROUTE_NORTH)
        val viewModel = viewModel()
        val a = ONXPoint(45.01, -111.0)
        val b = ONXPoint(45.02, -111.01)
        val trail = NavigateToPoint(listOf(a, b), NavigateToOrigin.QUERY_CARD, "trail")
        repository.requestInternalNavigateToPoint(trail)
        repository.initRoutingSession(ONXPoint(45.0, -111.0), trail.waypoints, ActivityType.PASSENGER_CAR, TbtSource.PHONE)
        // Waits for both destinations to appear and for the first route to arrive.
        untilOnMainLooper { viewModel.state.value.destinations.size == 2 && viewModel.routingSessionV2.value.data != null }
        fun lastPoints() = JsonParser.parseString(rest.requests.last { it.path == "/v1/routing/route" }.text).asJsonObject["points"].toString()
        assertEquals("[[-111.0,45.0],[-111.0,45.01],[-111.01,45.02]]", lastPoints())

        // The same order asks for nothing
        viewModel.onOrderUpdated(viewModel.state.value.destinations)
        // Passing the current order back asks for no new route, so the count stays at one.
        assertEquals(1, rest.requests.count { it.path == "/v1/routing/route" })

        // Swaps the two destinationOrder values. The route is then requested through b before a,
        // and the requested points are reversed.
        val (first, second) = viewModel.state.value.destinations
        viewModel.onOrderUpdated(listOf(first.copy(destinationOrder = second.destinationOrder), second.copy(destinationOrder = first.destinationOrder)))
        untilOnMainLooper { rest.requests.count { it.path == "/v1/routing/route" } == 2 }
        assertEquals("[[-111.0,45.0],[-111.01,45.02],[-111.0,45.01]]", lastPoints())
        assertEquals(listOf(b, a), repository.requestedInternalNavigationPoint.value!!.points)

        // Waits for the destination list to reflect the reversed request, so that its first entry
        // is b.
        untilOnMainLooper { viewModel.state.value.destinations.size == 2 }
        viewModel.onRemoveStop(viewModel.state.value.destinations.first())
        // Removal takes two steps: onRemoveStop picks the stop and removeStopConfirmed applies it.
        // The route then goes to a alone.
        viewModel.removeStopConfirmed()
        untilOnMainLooper { rest.requests.count { it.path == "/v1/routing/route" } == 3 }
        assertEquals("[[-111.0,45.0],[-111.0,45.01]]", lastPoints())
        assertEquals(listOf(a), repository.requestedInternalNavigationPoint.value!!.points)
    }

    /**
     * The geometry runs straight north along longitude -111.0, with its middle vertex at 45.005
     * where the turn sits. Each of the first two steps is 556.6 m and 60 s, half the route.
     */
    private companion object {
        /** North from 45.0 to 45.01 (about 1113 m in 120 s), a right turn at its middle. */
        const val ROUTE_NORTH = """{"id":"r1","options":{"freeUnsnappedWaypoints":false},"distance":1113.2,"duration":120,
            "geometry":[[-111.0,45.0],[-111.0,45.005],[-111.0,45.01]],
            "bounds":[[-111.0,45.0],[-111.0,45.01]],
            "legs":[{"waypoints":[{"location":[-111.0,45.0],"snapRadius":0},{"location":[-111.0,45.01],"snapRadius":0}],
              "steps":[
                {"maneuver":{"type":"depart","modifier":null,"instruction":"Head north","location":[-111.0,45.0]},"distance":556.6,"duration":60},
                {"maneuver":{"type":"turn","modifier":"right","instruction":"Turn right onto Ridge Road","location":[-111.0,45.005]},"distance":556.6,"duration":60},
                {"maneuver":{"type":"arrive","modifier":null,"instruction":"Arrive at the trailhead","location":[-111.0,45.01]},"distance":0,"duration":0}]}]}"""
    }
}
