package com.galrotra.galrotra.car.v2

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.car.app.OnDoneCallback
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ListTemplate
import androidx.car.app.model.OnClickDelegate
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.car.app.testing.TestScreenManager
import androidx.lifecycle.Lifecycle
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.api.MemoryCacheFactory
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.data.dtos.BasemapType
import com.galrotra.common.di.AutoDriveLocationManagerFactory
import com.galrotra.core.supergraph.SupergraphClient
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.data.DefaultUserRepository
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.account.usecases.UserInfoUseCase
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.car.v2.autodrive.AutoDriveLocationProviderV2
import com.galrotra.galrotra.car.v2.data.CarPreferencesRepositoryImpl
import com.galrotra.galrotra.car.v2.data.CarSearchGraphQL
import com.galrotra.galrotra.car.v2.data.CarSearchRepositoryImpl
import com.galrotra.galrotra.car.v2.data.models.NearbyFeatureItem
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.domain.AddLocationPuckUseCase
import com.galrotra.galrotra.car.v2.mapbox.handlers.ActiveTrackLayerHandler
import com.galrotra.galrotra.car.v2.mapbox.handlers.SearchNearbyHandler
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAFoldManager
import com.galrotra.galrotra.car.v2.mapbox.mapfolds.AAMapFold
import com.galrotra.galrotra.car.v2.mapbox.observers.CarMapStyleObserver
import com.galrotra.galrotra.car.v2.mapbox.observers.OnXCarMapObserver
import com.galrotra.galrotra.car.v2.screens.MyContentSearchGridScreen
import com.galrotra.galrotra.car.v2.screens.NavigationScreen
import com.galrotra.galrotra.car.v2.screens.PreferencesScreen
import com.galrotra.galrotra.car.v2.screens.RoutePreviewScreen
import com.galrotra.galrotra.car.v2.screens.SearchScreen
import com.galrotra.galrotra.car.v2.screens.SubMenuScreenBuilder
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarContextOwner
import com.galrotra.galrotra.car.v2.session.onxcarcontext.CarDependencyManager
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.layers.lms.LmsClient
import com.galrotra.galrotra.layers.lms.LmsSplitProviderImpl
import com.galrotra.galrotra.layers.lms.sync.LmsSyncWorkManager
import com.galrotra.galrotra.layers.v2.domain.FetchEnabledStyleSheetIdsByTypeUseCase
import com.galrotra.galrotra.markups.waypoints.DropWaypointAtCurrentLocationUseCase
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingApi
import com.galrotra.galrotra.navigation.routing.repositories.v2.NavigationRepositoryV2
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.account.subscription.StateRepository
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.dagger.modules.XgpsApiModule
import com.galrotra.galrotra.tracks.TrackRepository
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.galrotra.map.mapboxnext.OnxLocationProvider
import com.galrotra.common.migration.MarkupType
import com.galrotra.stubs.graphql.GraphQLStandInServer
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapSurface
import com.mapbox.maps.extension.androidauto.MapboxCarMapSessionInstaller
import com.mapbox.maps.extension.androidauto.MapboxCarMapSurface
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.galrotra.stubs.rest.RestStandInServer
import com.galrotra.testing.IdentityFixture
import com.talretro.domain.repository.WaypointRepository
import galrotra.layermanagementservice.data.helpers.FilterMapper
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.usecases.PublicLandsFilterMapper
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The car app on the car app library's test host: its session's navigation screen, the search with
 * its categories and My Content's kinds, the preferences with the basemap choice, and a
 * destination that can't be navigated to without a location.
 */
@RunWith(RobolectricTestRunner::class)
class CarAppTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val rest = RestStandInServer()
    private val graphQL = GraphQLStandInServer()
    private val identity = IdentityFixture(app)
    private val lmsDatabase = LMSDatabaseProvider(app)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val apollo = ApolloClient.Builder().serverUrl(graphQL.url).build()
    private val events = mutableListOf<AnalyticsEvent>()

    init {
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE).edit()
            .putString(APIDatasource.SERVER_URL_SETTING, rest.baseUrl).commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun close() {
        scope.cancel()
        apollo.close()
        graphQL.close()
        rest.close()
        identity.close()
        lmsDatabase().close()
    }

    private fun dependencies(): CarDependencyManager {
        val preferences = PreferencesDatasource(app)
        val viewer = ViewerRepository(app, preferences, APIDatasource(app, OkHttpClient()))
        val employeeSettings = EmployeeSettings(preferences, viewer)
        val split = SplitSDKProvider(app, employeeSettings, viewer)
        val navigation = NavigationRepositoryV2(app, RoutingApi.create(OkHttpClient(), app), scope)
        val identityClient = IdentityClientImpl(identity.repository)
        val getUserID = GetUserIDUseCase(UserInfoUseCase(identityClient, viewer))
        val offlineMaps = proxy<OfflineMapRepository>()
        val lmsClient = LmsClient(
            viewer, LMSRepositoryImpl(lmsDatabase), StateRepository(app), split, preferences,
            LmsSyncWorkManager(WorkManager.getInstance(app)), LmsSplitProviderImpl(employeeSettings, preferences, offlineMaps),
            FilterMapper(PublicLandsFilterMapper()),
        )
        return CarDependencyManager(
            navigationRepositoryV2 = navigation,
            carSearchRepository = CarSearchRepositoryImpl(CarSearchGraphQL(SupergraphClient(apollo, MemoryCacheFactory(), true, emptyList())), scope),
            carPreferenceRepository = CarPreferencesRepositoryImpl(app),
            viewerRepository = viewer,
            trackRepository = TrackRepository(viewer),
            fetchEnabledStyleSheetIdsByTypeUseCase = FetchEnabledStyleSheetIdsByTypeUseCase(),
            preferencesDatasource = preferences,
            ioDispatcher = Dispatchers.IO,
            mainDispatcher = Dispatchers.Main,
            defaultDispatcher = Dispatchers.Default,
            addLocationPuckUseCase = AddLocationPuckUseCase(),
            sendAnalyticsEventUseCase = object : SendAnalyticsEventUseCase {
                override fun invoke(event: AnalyticsEvent) {
                    events += event
                }
            },
            autoDriveLocationManagerFactory = proxy<AutoDriveLocationManagerFactory>(),
            autoDriveLocationProvider = AutoDriveLocationProviderV2(),
            splitSDKProvider = split,
            userRepository = DefaultUserRepository(identityClient, viewer),
            dropWaypointAtCurrentLocationUseCase = DropWaypointAtCurrentLocationUseCase(navigation, proxy<WaypointRepository>(), getUserID),
            identityClient = identityClient,
            lmsClient = lmsClient,
            locationProvider = proxy<OnxLocationProvider>(),
            synchronizer = Synchronizer(
                XgpsApiModule.provideXgpsAPI(OkHttpClient(), app), XgpsApiModule.provideXgpsAPIV2(OkHttpClient(), app), preferences,
                viewer, employeeSettings, XgpsApiModule.provideRouteAPIV1(OkHttpClient(), app), app,
            ),
        )
    }

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "registerLocationConsumer" || method.name == "unRegisterLocationConsumer") null
            else error("${method.name} is not called here")
        } as T

    private val carContext = TestCarContext.createCarContext(app)
    private val deps by lazy { dependencies() }
    private lateinit var onXCarContext: ONXCarContext

    /** The car session as the head unit starts it: it builds the car's context and shows the navigation screen. */
    private fun startSession(observers: List<OnXCarMapObserver> = emptyList()): Session {
        val session = object : Session() {
            override fun onCreateScreen(intent: Intent): Screen {
                CarContextOwner.register(this)
                onXCarContext = ONXCarContext(lifecycle, { }, deps, observers, MapboxCarMapSessionInstaller(this))
                return onXCarContext.navigationScreen
            }
        }
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        // the host's screen stack runs with the session
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        return session
    }

    private val screens get() = carContext.getCarService(TestScreenManager::class.java).screensPushed

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(delegate: OnClickDelegate?) {
        delegate!!.sendClick(object : OnDoneCallback {})
        idle()
    }

    private fun ActionStrip.action(title: String) = actions.first { it.title.toString() == title }

    @Test
    fun theSessionOpensTheMapAndItsSearchPreferencesAndMyContent() {
        startSession()
        val map = onXCarContext.navigationScreen as NavigationScreen
        val strip = (map.onGetTemplate() as NavigationTemplate).actionStrip!!
        assertEquals(listOf("Search", "Drop waypoint", "Settings"), strip.actions.map { it.title.toString() })

        // Search: with nothing typed, its categories
        click(strip.action("Search").onClickDelegate)
        val search = screens.last() as SearchScreen
        val categories = (search.onGetTemplate() as SearchTemplate).itemList!!.items.map { it as Row }
        assertEquals(listOf("My Content", "Nearby Trails"), categories.map { it.title.toString() })
        click(categories.first().onClickDelegate)
        val kinds = (screens.last() as MyContentSearchGridScreen).onGetTemplate() as GridTemplate
        assertEquals(listOf("My Content", "Waypoints", "Tracks", "Routes"), kinds.singleList!!.items.map { (it as GridItem).title.toString() })

        // Preferences: the basemap (Topo on a new install), then Satellite chosen from its list
        click(strip.action("Settings").onClickDelegate)
        val preferences = screens.last() as PreferencesScreen
        val rows = (preferences.onGetTemplate() as ListTemplate).sectionedLists.first().itemList.items.map { it as Row }
        assertEquals("Topo", rows.first().texts.single().toString())
        click(rows.first().onClickDelegate)
        val basemaps = (screens.last() as SubMenuScreenBuilder).onGetTemplate() as ListTemplate
        assertEquals(listOf("Satellite", "Topo", "Hybrid", "Roads"), basemaps.singleList!!.items.map { (it as Row).title.toString() })
        basemaps.singleList!!.onSelectedDelegate!!.sendSelected(0, object : OnDoneCallback {})
        idle()
        runBlocking { delay(200) }
        idle()
        assertEquals(BasemapType.SATELLITE, (preferences.carPreferencesRepository.preferences as StateFlow).value.mapType)
        assertTrue(events.any { it is AnalyticsEvent.BasemapMenuOpened })
    }

    @Test
    fun aWaypointNeedsTheDevicesLocationAndNavigationARouteThatStopEnds() {
        startSession()
        val strip = (onXCarContext.navigationScreen.onGetTemplate() as NavigationTemplate).actionStrip!!
        click(strip.action("Drop waypoint").onClickDelegate)
        runBlocking { delay(200) }
        idle()
        assertEquals(listOf("No location to save a waypoint"), carContext.getCarService(TestAppManager::class.java).toastsShown.map { it.toString() })

        // with a location but no route from the routing service, navigation doesn't start
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.0; longitude = -111.0 })
        onXCarContext.pushToRoutePreviewScreen(CarNavigationDestination("Park", Point.fromLngLat(-110.9, 45.1), "Bridge Bay"))
        val preview = (screens.last() as RoutePreviewScreen).onGetTemplate() as RoutePreviewNavigationTemplate
        click(preview.navigateAction!!.onClickDelegate)
        settle()
        assertEquals(listOf("POST /v1/routing/route"), rest.requests.map { "${it.method} ${it.path}" })
        assertTrue(!deps.navigationRepositoryV2.navigationActive.value)

        // with a route, Go starts navigating: the map shows the guidance and Stop, which ends it
        rest.answer("POST", "/v1/routing/route", body = ROUTE)
        onXCarContext.pushToRoutePreviewScreen(CarNavigationDestination("Park", Point.fromLngLat(-111.0, 45.01), "Trailhead"))
        click(((screens.last() as RoutePreviewScreen).onGetTemplate() as RoutePreviewNavigationTemplate).navigateAction!!.onClickDelegate)
        settle()
        assertTrue(deps.navigationRepositoryV2.navigationActive.value)
        val navigating = onXCarContext.navigationScreen.onGetTemplate() as NavigationTemplate
        assertTrue(navigating.navigationInfo is RoutingInfo)
        click(navigating.actionStrip!!.action("Stop").onClickDelegate)
        assertTrue(!deps.navigationRepositoryV2.navigationActive.value)
    }

    @Test
    fun theCarMapDrawsTheTrackBeingRecordedAndTheNearbyItems() {
        val folds = AAFoldManager()
        val activeTrack = ActiveTrackLayerHandler(deps.trackRepository, Dispatchers.Main, scope, folds)
        val nearby = SearchNearbyHandler(deps.carSearchRepository, Dispatchers.Main, scope)
        startSession(listOf(CarMapStyleObserver(listOf(folds, activeTrack, nearby), scope, Dispatchers.Main)))
        val surface = MapboxCarMapSurface(carContext, MapSurface())
        onXCarContext.mapboxCarMap.attachSurface(surface)
        settle()
        val style = surface.style!!
        val layers = style.styleLayers.map { it.id }
        assertEquals(layers.indexOf(AAMapFold.ACTIVE_TRACK.layerId) - 1, layers.indexOf("active_track_layer"))

        deps.trackRepository.startTrack()
        listOf(45.0 to -111.0, 45.001 to -111.002).forEach { (latitude, longitude) ->
            deps.trackRepository.addTrackpoint(Location("gps").apply { this.latitude = latitude; this.longitude = longitude })
        }
        settle()
        fun track() = FeatureCollection.fromJson(style.getSourceAs<GeoJsonSource>("active_track_source")!!.data!!)
        assertEquals(listOf(Point.fromLngLat(-111.0, 45.0), Point.fromLngLat(-111.002, 45.001)), (track().features()!!.first().geometry() as LineString).coordinates())
        assertTrue(style.getStyleLayerProperty("active_track_layer", "filter").value.toJson().contains("red"))
        deps.trackRepository.pauseTrack()
        settle()
        assertTrue(style.getStyleLayerProperty("active_track_layer", "filter").value.toJson().contains("yellow"))

        deps.carSearchRepository.setSearchNearbyFeatureItems(listOf(NearbyFeatureItem("Camp", MarkupType.WAYPOINT, Point.fromLngLat(-111.0, 45.0), 1.5)))
        settle()
        val markers = FeatureCollection.fromJson(style.getSourceAs<GeoJsonSource>("search_nearby_source")!!.data!!).features()!!
        assertEquals(1, markers.single().getNumberProperty("order").toInt())
    }

    /** Lets the handlers' collectors on the main looper catch up. */
    private fun settle() = repeat(3) {
        idle()
        Thread.sleep(50)
        idle()
    }

    private companion object {
        /** North from 45.0 to 45.01, one step and the arrival. */
        const val ROUTE = """{"id":"r1","options":{"freeUnsnappedWaypoints":false},"distance":1113.2,"duration":120,
            "geometry":[[-111.0,45.0],[-111.0,45.01]],"bounds":[[-111.0,45.0],[-111.0,45.01]],
            "legs":[{"waypoints":[{"location":[-111.0,45.0],"snapRadius":0},{"location":[-111.0,45.01],"snapRadius":0}],
              "steps":[
                {"maneuver":{"type":"depart","modifier":null,"instruction":"Head north","location":[-111.0,45.0]},"distance":1113.2,"duration":120},
                {"maneuver":{"type":"arrive","modifier":null,"instruction":"Arrive","location":[-111.0,45.01]},"distance":0,"duration":0}]}]}"""
    }
}
