package com.galrotra.galrotra.followtrail

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.apollographql.apollo.ApolloClient
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.featurequery.FeatureQueryRepository
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.mapmode.MapModeFilterConfig
import com.galrotra.galrotra.mapmode.UserUnitsUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RouteRequest
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingApi
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.trailreports.domain.GetRichContentPlaceUseCase
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.featurequery.FeatureQuery
import com.galrotra.map.featurequery.RequestedFeature
import com.galrotra.routing.domain.model.Route
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.latestOf
import com.galrotra.testing.untilOnMainLooper
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Following a trail from its query card: near the trail the follow starts, and while it is active
 * the map's trail filter is off; far from it the user is asked to navigate to the end whose route
 * is shorter.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTrailTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val rest = RestStandInServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; close() cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * close() clears this store, which clears the view model before the scope and servers go away.
     */
    private val store = ViewModelStore()
    /**
     * Collects every event the view model sends through the analytics use case.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val apollo = ApolloClient.Builder().serverUrl(rest.baseUrl + "graphql").build()
    private val richContent = RichContentRepository(apollo)
    /**
     * Shared with the view model, so a test can see the follow state.
     */
    private val following = FollowTrailRepository()

    /** The routing service: a route to the trail's first end of [toFirstEnd] meters, to its other end of [toLastEnd]. */
    private var toFirstEnd = 0.0
    private var toLastEnd = 0.0

    @Before
    fun setUp() {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        // Granted so the last known location below can be read.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.0; longitude = -111.0 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // The filter config checked below starts from this mode.
        richContent.updateCurrentMapMode(MapMode.DIRT)
    }

    @After
    fun close() {
        store.clear()
        scope.cancel()
        apollo.close()
        rest.close()
    }

    private fun viewModel(): FollowTrailViewModel {
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val api = RoutingApi.create(OkHttpClient(), app)
        // Delegation forwards every other member to the real API; only route is replaced.
        val routing = object : RoutingApi by api {
            override suspend fun route(request: RouteRequest): Route {
                // Points are [longitude, latitude] pairs, and the last one is the destination. A
                // destination latitude of 45.02 gets toFirstEnd, and any other gets toLastEnd. In
                // the near test both values stay 0.0.
                val distance = if (request.points.last()[1] == 45.02) toFirstEnd else toLastEnd
                rest.answer("POST", "/v1/routing/route", body = route(distance))
                return api.route(request)
            }
        }
        val factory = viewModelFactory {
            initializer {
                FollowTrailViewModel(
                    following,
                    NavigationRepositoryV2(app, routing, scope),
                    richContent,
                    EmployeeSettings(preferences, viewer),
                    GetRichContentPlaceUseCase(richContent),
                    UserUnitsUseCase(preferences),
                    FeatureQueryRepository(),
                    object : SendAnalyticsEventUseCase {
                        override fun invoke(event: AnalyticsEvent) {
                            events += event
                        }
                    },
                )
            }
        }
        // Created through the store, so store.clear() reaches this view model.
        return ViewModelProvider(store, factory)[FollowTrailViewModel::class.java]
    }

    /** A trail on the map, north of the user, from [fromLatitude] to [toLatitude]. */
    private fun trail(fromLatitude: Double, toLatitude: Double) = FeatureQuery(
        "route",
        RequestedFeature(
            Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-111.0, fromLatitude), Point.fromLngLat(-111.0, toLatitude)))),
            "routes", "routes", false,
        ),
        null,
    )

    @Test
    fun nearTheTrailTheFollowStartsAndWhileActiveTheTrailFilterIsOff() {
        val viewModel = viewModel()
        // The trail starts 0.005° north of the user, close enough to follow.
        viewModel.fetchAndCalculateDistanceToTrail(trail(45.005, 45.03))
        untilOnMainLooper { viewModel.isFollowingTrail() }

        viewModel.maybeActivateFollowTrail(true)
        // Activation empties the trail filter's activity types.
        untilOnMainLooper { richContent.mapModeFilterConfig.value?.activityTypes?.isEmpty() == true }
        val dirt = listOf(ActivityType.DIRTBIKE, ActivityType.ATV, ActivityType.SXS, ActivityType.MODIFIED, ActivityType.OVERLAND)
        // The dirt activity types are moved to otherActivityTypes, in this order.
        assertEquals(dirt, richContent.mapModeFilterConfig.value?.otherActivityTypes)

        viewModel.maybeActivateFollowTrail(false)
        // Pausing restores the activity types while the follow itself stays on.
        untilOnMainLooper { richContent.mapModeFilterConfig.value?.activityTypes == dirt }
        assertTrue(viewModel.isFollowingTrail())
        assertEquals(MapMode.DIRT, richContent.mapModeFilterConfig.value?.mapMode)
    }

    @Test
    fun theUsersOwnTrailFilterComesBackWhenTheFollowPauses() {
        // The user's own saved filter, holding only ATV, is what must come back after the pause.
        richContent.saveCurrentMapMode(MapModeFilterConfig(MapMode.DIRT, activityTypes = listOf(ActivityType.ATV)))
        val viewModel = viewModel()
        // Starts the follow directly, without the distance check.
        viewModel.activateFollowTrail()
        untilOnMainLooper { richContent.mapModeFilterConfig.value?.activityTypes?.isEmpty() == true }

        viewModel.maybeActivateFollowTrail(false)
        untilOnMainLooper { richContent.mapModeFilterConfig.value?.activityTypes?.isNotEmpty() == true }
        assertEquals(listOf(ActivityType.ATV), richContent.mapModeFilterConfig.value?.activityTypes)
    }

    @Test
    fun farFromTheTrailTheUserIsAskedToNavigateToTheEndWithTheShorterRoute() {
        // 900 m to the first end is shorter than 5000 m to the last, so navigation must go to the
        // first end.
        toFirstEnd = 900.0
        toLastEnd = 5000.0
        val viewModel = viewModel()
        // Collection starts before the fetch, so no emission is missed.
        val dialog = CoroutineScope(Dispatchers.Main).latestOf(viewModel.showDistanceTooFarDialog)
        val navigation = CoroutineScope(Dispatchers.Main).latestOf(viewModel.navigateToPoint)

        viewModel.fetchAndCalculateDistanceToTrail(trail(45.02, 45.05))
        untilOnMainLooper { dialog.get() != null }
        // 1.38 mi is about 2224 m, the straight distance over 0.02° of latitude from the user to
        // the trail's first point; neither stubbed route length gives it.
        assertEquals("You are 1.38 mi from this trail", dialog.get()!!.titleText.value(app))
        assertTrue(!viewModel.isFollowingTrail())

        // Confirming picks the end with the shorter route: latitude 45.02, the first end.
        dialog.get()!!.onConfirmCallback()
        untilOnMainLooper { navigation.get() != null }
        assertEquals(listOf(ONXPoint(45.02, -111.0)), navigation.get()!!.points)
        assertEquals(NavigateToOrigin.QUERY_CARD_FOLLOW, navigation.get()!!.origin)
        // One route request per end of the trail.
        assertEquals(2, rest.requests.count { it.path == "/v1/routing/route" })
        // Exactly one analytics event was sent, and it is the navigation request.
        assertEquals("navigation_requested", events.single().eventName)

        // A follow that never started is not activated
        viewModel.maybeActivateFollowTrail(true)
        assertTrue(!viewModel.isFollowingTrail())
    }

    /**
     * Only the distance changes between routes; the geometry, legs and the 120 duration are the
     * same each time.
     */
    private fun route(distance: Double) = """{"id":"r1","options":{"freeUnsnappedWaypoints":false},"distance":$distance,"duration":120,
        "geometry":[[-111.0,45.0],[-111.0,45.01]],"bounds":[[-111.0,45.0],[-111.0,45.01]],
        "legs":[{"waypoints":[{"location":[-111.0,45.0],"snapRadius":0},{"location":[-111.0,45.01],"snapRadius":0}],
          "steps":[{"maneuver":{"type":"arrive","modifier":null,"instruction":"Arrive","location":[-111.0,45.01]},"distance":0,"duration":0}]}]}"""
}
