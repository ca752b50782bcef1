/*
 * Builds ONXMapboxView by the same Hilt path the app uses, then runs its plugins against the map
 * style. The activity, identity fixture, map screen fixtures and one LMS client are shared by
 * every binding handed to the view. Each test creates a view, calls onCreate and idles the main
 * looper so the stylesheet loads. It then drives one plugin and reads back the style's layer
 * order, sources and GeoJSON data. Every dispatcher the view gets is Main or Unconfined, so queued
 * work either runs inline or when the test drains the main looper.
 */
package com.galrotra.galrotra.map.mapboxnext

import android.app.Activity
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.galrotra.common.location.LocationSharingMember
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.flipper.plugin.monitor.Monitor
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.map.LegacyLayerPlugin
import com.galrotra.galrotra.map.MapImplementationManager
import com.galrotra.galrotra.map.MapRepository_Factory
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.map.features.FeatureQueryListMapper
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLayerPlugin
import kotlinx.coroutines.launch
import galrotra.layermanagementservice.domain.StylesheetSource
import galrotra.layermanagementservice.domain.StylesheetLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.layers.getLayer
import com.galrotra.galrotra.map.mapboxnext.plugins.MbLMSBasemapPlugin
import com.galrotra.galrotra.map.mapboxnext.plugins.MbTrailheadPlugin
import com.galrotra.map.MapMode
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.landareas.domain.model.LandAreaColor
import com.galrotra.landareas.domain.model.LandAreaSection
import com.galrotra.landareas.domain.model.LandAreaStyle
import com.galrotra.landareas.domain.model.LandAreaUserSettings
import com.mapbox.geojson.Polygon
import com.galrotra.supergraph.TrailheadsLightweightQuery
import com.galrotra.supergraph.type.RoutePromotionReason
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.addSource
import com.galrotra.galrotra.offline.OfflineMapRepository
import com.galrotra.galrotra.performance.api.Tracer
import com.galrotra.galrotra.routing.RouteClient
import com.galrotra.galrotra.telemetry.TelemetryClient
import com.galrotra.galrotra.search.SearchItem.SearchResultItem
import com.galrotra.galrotra.search.SearchMode
import com.galrotra.galrotra.search.SearchResultCategory
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.landareas.data.repository.LandAreasRepository
import com.galrotra.map.RuntimePluginManager
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.plugins.MapLayerFold
import com.galrotra.routing.domain.model.Route
import com.galrotra.routing.domain.model.RouteOptions
import com.galrotra.testing.IdentityFixture
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.talretro.domain.provider.RGBAColorProvider
import com.talretro.ui.attributes.waypoints.WaypointAttributesImpl
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Mapbox map view built as Hilt builds it in the app: injected from its activity's component
 * (the app's Hilt graph is not in the build, so the test hands the bindings in), with its
 * plugins drawing on the map SDK stand-in's style.
 */
@RunWith(RobolectricTestRunner::class)
class ONXMapboxViewTest {
    /**
     * Built through setup(), so the activity reaches its resumed state. Its application backs the
     * fixtures.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Closed in tearDown.
     */
    private val identity = IdentityFixture(activity)
    /**
     * Unconfined runs each launched coroutine at once on the calling thread, up to its first
     * suspension. The scope is cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val fixtures = MapScreenFixtures(activity.application, scope)
    /**
     * One client shared by the injected view, the MbLayerPlugin it registers, and the basemap
     * plugin in the last test.
     */
    private val lmsClient = fixtures.lmsClient()

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /**
     * The context handed to the view implements GeneratedComponentManager. Hilt's view injection
     * asks it for a component, takes a ViewComponentBuilder from that component, and builds the
     * injector below. The injector is both the ViewComponent and the generated ONXMapboxView
     * injector, so each member is set through the generated MembersInjector calls.
     */
    private fun mapboxView(): ONXMapboxView {
        val injector = object : ViewComponent, ONXMapboxView_GeneratedInjector {
            override fun injectONXMapboxView(view: ONXMapboxView) {
                ONXMapboxView_MembersInjector.injectMapImplementationManager(view, MapImplementationManager())
                ONXMapboxView_MembersInjector.injectLmsClient(view, lmsClient)
                ONXMapboxView_MembersInjector.injectWaypointAttributes(view, WaypointAttributesImpl(activity, object : RGBAColorProvider {
                    override fun getRGBAColor(colorResId: Int) = RGBAColor(activity.getColor(colorResId))
                }, AppWaypointIcons()))
                // OfflineMapRepository and Tracer are proxies that fail on any call, so they must
                // only be kept by the view, never used.
                ONXMapboxView_MembersInjector.injectOfflineMapRepository(view, proxy(OfflineMapRepository::class.java))
                ONXMapboxView_MembersInjector.injectBasemapRepository(view, fixtures.basemaps)
                ONXMapboxView_MembersInjector.injectMapRepository(view, MapRepository_Factory.newInstance(fixtures.preferences))
                ONXMapboxView_MembersInjector.injectFeatureQueryListMapper(view, FeatureQueryListMapper(activity))
                ONXMapboxView_MembersInjector.injectSend(view, fixtures.send)
                ONXMapboxView_MembersInjector.injectSplitClient(view, fixtures.split)
                // RouteClient, TelemetryClient and LandAreasRepository are built with their
                // no-argument constructors.
                ONXMapboxView_MembersInjector.injectRouteClient(view, RouteClient())
                // The legacy layer plugin is registered as the app's Mapbox runtime plugin manager
                // (MbGalrotraRuntimePluginManager) registers it.
                ONXMapboxView_MembersInjector.injectRuntimePluginManager(view, RuntimePluginManager { map -> map.registerMapPlugin(MbLayerPlugin(map as ONXMapboxView, lmsClient)) })
                ONXMapboxView_MembersInjector.injectTelemetryClient(view, TelemetryClient())
                ONXMapboxView_MembersInjector.injectMonitor(view, object : Monitor {})
                ONXMapboxView_MembersInjector.injectTracer(view, proxy(Tracer::class.java))
                ONXMapboxView_MembersInjector.injectLandAreaRepository(view, LandAreasRepository())
                ONXMapboxView_MembersInjector.injectIdentityClient(view, IdentityClientImpl(identity.repository))
                // The URL the first test expects to find as the style's URI.
                ONXMapboxView_MembersInjector.injectStyleUrl(view, "https://maps.example/style.json".toHttpUrl())
                ONXMapboxView_MembersInjector.injectMapboxFilterExpressions(view, MapboxFilterExpressions())
                // All three dispatchers are Main, so the view's background work also waits for the
                // main looper to be idled.
                ONXMapboxView_MembersInjector.injectMainDispatcher(view, Dispatchers.Main)
                ONXMapboxView_MembersInjector.injectDefaultDispatcher(view, Dispatchers.Main)
                ONXMapboxView_MembersInjector.injectIoDispatcher(view, Dispatchers.Main)
                // Connectivity changes are collected on Unconfined in the test's scope.
                ONXMapboxView_MembersInjector.injectConnectivityUtils(view, AndroidConnectivityUtils(activity, activity.getSystemService(ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope))
                // Every location callback does nothing, so the map receives no location updates.
                ONXMapboxView_MembersInjector.injectOnxLocationProvider(view, object : OnxLocationProvider {
                    override fun registerLocationConsumer(consumer: MapLocationConsumer) = Unit
                    override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) = Unit
                    override fun onLocationPermissionGranted() = Unit
                })
            }
        }
        // Wraps the activity so resources and system services still come from it, while adding the
        // component lookup Hilt needs.
        val context = object : ContextWrapper(activity), GeneratedComponentManager<Any> {
            private val component = object : GeneratedComponent, ViewComponentManager.ViewComponentBuilderEntryPoint {
                override fun viewComponentBuilder(): ViewComponentBuilder = object : ViewComponentBuilder {
                    // Ignores the view it is given, so every view built from this context gets the
                    // same injector.
                    override fun view(view: View): ViewComponentBuilder = this
                    override fun build(): ViewComponent = injector
                }
            }

            override fun generatedComponent(): Any = component
        }
        // Constructing the view with this context is what runs injectONXMapboxView. The null is
        // the attribute set.
        return ONXMapboxView(context, null)
    }

    /** A stand-in for a binding the view only keeps: calling it fails the test. */
    private fun <T> proxy(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("${method.name} is not called") })

    @Test
    fun createLoadsTheStylesheetWithTheLayerFoldsThenTheMapIsReady() {
        val view = mapboxView()
        var ready = false
        // Registered before onCreate so that the ready event is not missed.
        view.setOnMapReadyListener { ready = true }

        // null means there is no saved state. Idling the looper runs the queued style load and the
        // ready callbacks.
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()

        val style = view.mapboxMap.style!!
        assertEquals("https://maps.example/style.json", style.styleURI)
        // Once loaded, the style holds exactly one layer per MapLayerFold, in enum order. Other
        // tests compare against this as the empty baseline.
        assertEquals(MapLayerFold.entries.map { it.layerId }, style.styleLayers.map { it.id })
        assertTrue(ready)
        // mapReady() returns a job that has completed by now.
        assertTrue(view.mapLifecycle.mapReady().isCompleted)
        assertTrue(view.getMapPlugin(LegacyLayerPlugin::class) is MbLayerPlugin)
    }

    @Test
    fun locationSharingMembersArePinnedBelowTheWaypointFoldByTheirFirstPoint() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()

        // The layer and its source have to exist before a report can be drawn into them.
        view.locationSharingPlugin.addLocationSharingLayer()
        // An online member with two points. Only the first point, latitude 45.5 and longitude
        // -110.5, becomes its pin.
        val online = LocationSharingMember("m1", true, null, listOf(ONXPoint(45.5, -110.5), ONXPoint(46.0, -111.0)), "AB", null, false, null)
        // A member with null points gets no pin, which leaves one feature.
        val noPoints = LocationSharingMember("m2", false, null, null, "CD", null, false, null)
        runBlocking { view.locationSharingPlugin.updateLocationSharingReport(setOf(online, noPoints)) }

        val style = view.mapboxMap.style!!
        val layers = style.styleLayers.map { it.id }
        assertTrue(layers.indexOf("location-sharing-pin-layer-id") < layers.indexOf(MapLayerFold.WAYPOINT.layerId))
        val features = JSONObject(style.getSourceAs<GeoJsonSource>("location_sharing")!!.data!!).getJSONArray("features")
        assertEquals(1, features.length())
        val pin = features.getJSONObject(0)
        // GeoJSON stores coordinates as [longitude, latitude].
        assertEquals("[-110.5,45.5]", pin.getJSONObject("geometry").getJSONArray("coordinates").toString())
        // The image property joins the member id and the online state.
        assertEquals("m1-online", pin.getJSONObject("properties").getString("online_image_property"))
        assertEquals("AB", pin.getJSONObject("properties").getString("pin_user_name"))
    }

    @Test
    fun trailheadSpotsWithRoutesOfTheMapModeAreDrawnOnceWithTheirCountsAndCleared() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapboxMap.style!!
        // The spots' source belongs to the backcountry spot layer, which adds it to the style.
        style.addSource(GeoJsonSource.createEmpty("spots").build())
        // Set before the plugin is created. The mode is also written to each feature as "dirt".
        fixtures.richContent.updateCurrentMapMode(MapMode.DIRT)
        // Every dispatcher is Unconfined, so the suspend calls below finish inside runBlocking.
        val plugin = MbTrailheadPlugin(view, fixtures.richContent, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val hike = TrailheadsLightweightQuery.Route("HikeRoute", "r1", listOf(RoutePromotionReason.RECOMMENDED))
        val classic = TrailheadsLightweightQuery.Route("HikeRoute", "r2", listOf(RoutePromotionReason.LOCAL_EXPERT_PRIMARY))
        val bike = TrailheadsLightweightQuery.Route("BikeRoute", "r3", null)
        val lake = TrailheadsLightweightQuery.Node("s1", "Lake", Point.fromLngLat(-110.5, 45.5), listOf(hike, classic, bike))
        // Ridge has only a BikeRoute, and no feature for it remains after both calls.
        val bikesOnly = TrailheadsLightweightQuery.Node("s2", "Ridge", Point.fromLngLat(-110.0, 45.0), listOf(bike))

        runBlocking {
            plugin.addSpotsToMap(listOf(lake, bikesOnly))
            // The second call passes Lake again, and the source still holds just one feature for
            // it.
            plugin.addSpotsToMap(listOf(lake))
        }

        val features = JSONObject(style.getSourceAs<GeoJsonSource>("spots")!!.data!!).getJSONArray("features")
        assertEquals(1, features.length())
        val properties = features.getJSONObject(0).getJSONObject("properties")
        assertEquals("dirt", properties.getString("mode"))
        // Two of Lake's three routes are counted. They split into one route and one trail, and one
        // has a classic promotion.
        assertEquals(2, properties.getInt("count"))
        assertEquals(1, properties.getInt("routeCount"))
        assertEquals(1, properties.getInt("trailCount"))
        assertTrue(properties.getBoolean("hasClassic"))

        // Clearing empties the feature collection but keeps the source.
        runBlocking { plugin.clearSpots() }
        assertEquals(0, JSONObject(style.getSourceAs<GeoJsonSource>("spots")!!.data!!).getJSONArray("features").length())
    }

    @Test
    fun theLandAreaSketcherDrawsTheAreaAboveTheLandAreaFoldInItsLineStyleUntilStopped() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapboxMap.style!!
        val square = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(-110.0, 45.0), Point.fromLngLat(-110.0, 45.1), Point.fromLngLat(-109.9, 45.1), Point.fromLngLat(-110.0, 45.0))))
        val section = LandAreaSection(uuid = "p1", name = "p1", geometry = square, representativePoint = null, area = null, countyNames = null, states = null, ownerNames = null, taxAddress = null)
        val area = LandArea(
            ulid = "la1", name = "Elk camp", notes = null, sections = listOf(section), collectionId = null,
            style = LandAreaStyle(LandAreaColor("red"), LandAreaColor("red"), LineStyle.DASH, LineWeight.NORMAL),
            landOwnership = null, landPurposes = null, gameTypes = null, userSettings = LandAreaUserSettings(autoAddUserContent = null),
        )

        // The sketcher's three layers go in order between the LAND_AREA and WAYPOINT fold layers:
        // highlight, fill, then line.
        view.landAreaSketcherPlugin.startSketcher()
        view.landAreaSketcherPlugin.updateSketcher(area)

        assertEquals(
            listOf(MapLayerFold.LAND_AREA.layerId, "land_area_sketcher_highlight", "land_area_sketcher_fill", "land_area_sketcher_line", MapLayerFold.WAYPOINT.layerId),
            style.styleLayers.map { it.id },
        )
        // LineStyle.DASH becomes a dash array of 3 then 2.
        assertEquals("[3,2]", style.getStyleLayerProperty("land_area_sketcher_line", "line-dasharray").value.toJson())
        val sketched = JSONObject(style.getSourceAs<GeoJsonSource>("land_area_sketcher_source")!!.data!!)
        // The sketched source's top-level id is the area's ulid.
        assertEquals("la1", sketched.getString("id"))

        view.landAreaSketcherPlugin.stopSketcher()
        // Stopping removes the three layers and their source, leaving only the fold layers.
        assertEquals(MapLayerFold.entries.map { it.layerId }, style.styleLayers.map { it.id })
        assertTrue(!style.styleSourceExists("land_area_sketcher_source"))
    }

    @Test
    fun theFollowedRouteIsDrawnAsItsLineAndClearedWithNoRoutes() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapboxMap.style!!
        // Route geometry is a list of [longitude, latitude] pairs.
        val route = Route("r1", emptyList(), RouteOptions(null), geometry = listOf(listOf(-110.5, 45.5), listOf(-110.4, 45.6)))
        fun features() = JSONObject(style.getSourceAs<GeoJsonSource>("tbt_route")!!.data!!).getJSONArray("features")

        runBlocking {
            // loadTBTLayers creates the tbt_route source that the update writes to.
            view.navigationPlugin.loadTBTLayers()
            view.navigationPlugin.updateNavigationRoute(listOf(route))
        }
        assertEquals(1, features().length())
        assertEquals("[[-110.5,45.5],[-110.4,45.6]]", features().getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").toString())

        // A null route list empties the source rather than removing it.
        runBlocking { view.navigationPlugin.updateNavigationRoute(null) }
        assertEquals(0, features().length())
    }

    @Test
    fun theMarkerImagesAreDrawnAndAddedToTheStyleThenTheCallbackRuns() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        var loaded = false

        // The callback is not run inline. The loop sleeps and idles the main looper for up to 10
        // seconds, so any work posted to it can run, and the assertion below fails if loaded is
        // still false at the deadline.
        view.imagePlugin.loadImages { loaded = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!loaded && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(loaded)
        val style = view.mapboxMap.style!!
        // The images checked include highlight images for waypoints and trail cameras and the
        // waypoint cluster icon.
        listOf("waypoint_highlight", "ic_waypoint_cluster.xml", "trail-camera-highlight", "archived-trail-camera-highlight").forEach {
            assertTrue(it, style.hasStyleImage(it))
        }
    }

    @Test
    fun searchResultsWithALocationAreDrawnInThePrimaryColorAndClearedWithTheirSource() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapboxMap.style!!
        val lake = SearchResultItem(id = "r1", category = SearchResultCategory.RICH_CONTENT, placeName = "Lake", geoPoint = ONXPoint(45.5, -110.5), searchMode = SearchMode.LOCATION)
        // A result with a null geoPoint is left out, leaving one feature.
        val nowhere = SearchResultItem(id = "r2", category = SearchResultCategory.OTHER, placeName = "Nowhere", geoPoint = null, searchMode = SearchMode.LOCATION)

        view.searchResultsLayer.updateLayer(listOf(lake, nowhere))

        assertTrue(style.styleLayerExists("search_results_point_layer"))
        val features = JSONObject(style.getSourceAs<GeoJsonSource>("search_results_source_points")!!.data!!).getJSONArray("features")
        assertEquals(1, features.length())
        assertEquals("[-110.5,45.5]", features.getJSONObject(0).getJSONObject("geometry").getJSONArray("coordinates").toString())
        val properties = features.getJSONObject(0).getJSONObject("properties")
        // Colours are stored as arrays and parsed back with RGBAColor.fromServerString. The fill
        // is the app's primary colour and the stroke is white.
        assertEquals(RGBAColor(activity.getColor(com.galrotra.ui.R.color.color_primary)), RGBAColor.fromServerString(properties.getJSONArray("color").toString()))
        assertEquals(RGBAColor.WHITE, RGBAColor.fromServerString(properties.getJSONArray("stroke-color").toString()))

        // clearLayer removes the source itself, not just its features.
        view.searchResultsLayer.clearLayer()
        assertTrue(!style.styleSourceExists("search_results_source_points"))
    }

    @Test
    fun theLmsBasemapPluginAddsAChangesSourcesAndLayersOnceAndHidesTheRemovedOnes() {
        val view = mapboxView()
        view.mapLifecycle.onCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val style = view.mapboxMap.style!!
        val plugin = MbLMSBasemapPlugin(view, lmsClient)
        // A raster source with one tile URL template and a tile size of 256.
        val source = StylesheetSource("topo", "raster", null, 16.0, listOf("https://tiles/{z}/{x}/{y}"), 256, null, null)
        // A raster layer named "topo-raster" that draws from the "topo" source.
        val layer = StylesheetLayer("topo-raster", "raster", 99, "topo", null, null, null, null, null, null, null, true)
        // Launches the suspend calls on Main and then drains the main looper, so they have
        // finished before the assertions run.
        fun change(block: suspend () -> Unit) {
            CoroutineScope(Dispatchers.Main).launch { block() }
            shadowOf(Looper.getMainLooper()).idle()
        }

        change {
            plugin.addSources(listOf(source))
            plugin.addStyleLayers(listOf(layer))
            // The same layer is added twice, yet the style ends up with one copy.
            plugin.addStyleLayers(listOf(layer))
        }
        assertTrue(style.styleSourceExists("topo"))
        val layers = style.styleLayers.map { it.id }
        // With N fold layers the style holds N + 1 layers. The only "topo-raster" sits at index N
        // - 1, directly below the last fold layer.
        assertEquals(listOf(MapLayerFold.entries.size - 1), layers.indices.filter { layers[it] == "topo-raster" })
        assertEquals(Visibility.VISIBLE, style.getLayer("topo-raster")!!.visibility)

        // Removing a layer sets its visibility to none. The layer stays in the style.
        change { plugin.removeStyleLayers(listOf(layer)) }
        assertEquals(Visibility.NONE, style.getLayer("topo-raster")!!.visibility)
    }
}
