/*
 * Builds NoMapView and OnxOnyxView under Robolectric through HiltActivityContext, injecting them
 * as the app's Hilt graph would. Each test gets its own activity, identity fixture, unconfined
 * coroutine scope and recording location provider. The runtime plugin manager is passed as a
 * lambda that adds one feature module's plugins, either the no-map set or the Onyx set. Onyx tests
 * attach the view to the activity's window and idle the main looper before asserting, so that
 * layout, style loading and readiness have all run. Teardown closes the fixture and cancels the
 * scope that the connectivity utilities were given.
 */
package com.galrotra.map

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.ViewGroup
import com.galrotra.core.network.data.connectivity.AndroidConnectivityUtils
import com.galrotra.geometry.ONXPoint
import com.galrotra.identity.sdk.internal.IdentityClientImpl
import com.galrotra.map.location.MapLocationConsumer
import com.galrotra.map.location.StatefulLocationProvider
import com.galrotra.map.nomap.NoMapView
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.layers.OnyxLmsClient
import com.galrotra.offroad.addOffroadNoMapPlugins
import com.galrotra.offroad.addOffroadOnyxPlugins
import com.galrotra.offroad.followtrail.map.FollowTrailPlugin
import com.galrotra.offroad.followtrail.map.OnyxFollowTrailPlugin
import com.galrotra.offroad.map.OffroadPlugin
import com.galrotra.offroad.offroad.map.NoMapOffroadPlugin
import com.galrotra.offroad.offroad.map.OnyxOffroadPlugin
import com.galrotra.onyx.api.data.SourceId
import com.galrotra.testing.IdentityFixture
import galrotra.layermanagementservice.data.repository.LMSRepositoryImpl
import galrotra.layermanagementservice.data.room.LMSDatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The no-map and Onyx views built as Hilt builds them in the app: injected from their activity's
 * component, with the feature modules' plugins added at construction.
 */
@RunWith(RobolectricTestRunner::class)
class MapViewsTest {
    /**
     * JUnit builds a new instance for each test, so these fields and the activity are fresh in
     * every test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val identity = IdentityFixture(activity)
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Shared by every view that a test builds, so a test can inspect which consumers the view's
     * location plugin registered.
     */
    private val location = RecordingLocationProvider()

    @After
    fun tearDown() {
        identity.close()
        scope.cancel()
    }

    /**
     * Builds the same bindings as testMapViewBindings, except that the location provider is the
     * recording one. Each call creates new bindings and opens a new LMS repository.
     */
    private fun context(manager: RuntimePluginManager) = HiltActivityContext(
        activity,
        MapViewBindings(
            runtimePluginManager = manager,
            identityClient = IdentityClientImpl(identity.repository),
            connectivityUtils = AndroidConnectivityUtils(activity, activity.getSystemService(android.net.ConnectivityManager::class.java)!!, Dispatchers.Unconfined, scope),
            locationProvider = location,
            lmsClient = object : OnyxLmsClient {
                override val lmsRepository = LMSRepositoryImpl(LMSDatabaseProvider(activity))
                override val isUseLayerManagementService = true
                override val isUsePhase1Plugin = true
                override val isUsePhase2Plugin = false
            },
        ),
    )

    /** An Onyx view in the activity's window, after its viewer has become ready. */
    private fun attachedOnyxView(): OnxOnyxView {
        // The 800 by 600 layout gives the view a real size, so its center lies at screen point
        // (400, 300), which the camera test relies on.
        val view = OnxOnyxView(context { it.addOffroadOnyxPlugins() }, null)
        activity.addContentView(view, ViewGroup.LayoutParams(800, 600))
        // Runs everything posted to the main looper, including the style load and the ready
        // callbacks, before the view is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun `the no-map view finds the plugins that feature modules register and refuses the rest`() {
        val view = NoMapView(context { it.addOffroadNoMapPlugins() })

        assertTrue(view.getMapPlugin(OffroadPlugin::class) is NoMapOffroadPlugin)
        // The message names the plugin type by its simple name, as in "Plugin not found for
        // FollowTrailPlugin".
        val error = assertThrows(IllegalStateException::class.java) { view.getMapPlugin(FollowTrailPlugin::class) }
        assertEquals("Plugin not found for FollowTrailPlugin", error.message)
        // The no-map view rejects Onyx plugins as it is constructed, not later when a plugin is
        // looked up.
        assertThrows(IllegalStateException::class.java) { NoMapView(context { it.addOffroadOnyxPlugins() }) }
    }

    @Test
    fun `the Onyx view loads its style, adds the terrain source and reports the map ready once`() {
        var readyCalls = 0
        val view = OnxOnyxView(context { it.addOffroadOnyxPlugins() }, null)
        // The listener and the doWhenMapReady action are both registered before the view is
        // attached, so each has to wait for readiness rather than run at once.
        view.setOnMapReadyListener { readyCalls++ }
        var ranWhenReady = false
        view.mapLifecycle.doWhenMapReady { ranWhenReady = true }

        activity.addContentView(view, ViewGroup.LayoutParams(800, 600))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://maps.example/style.json", view.map.style.url)
        assertTrue(view.map.style.hasSource(SourceId("elevation")))
        assertTrue(ranWhenReady)
        assertEquals(1, readyCalls)
        assertTrue(view.getMapPlugin(OffroadPlugin::class) is OnyxOffroadPlugin)
        assertTrue(view.getMapPlugin(FollowTrailPlugin::class) is OnyxFollowTrailPlugin)

        // Loading the style a second time adds the elevation source again, yet the ready listener
        // still counts one call: readiness is reported once per view, not once per style load.
        view.map.style.load("https://maps.example/style.json")
        assertTrue(view.map.style.hasSource(SourceId("elevation")))
        assertEquals(1, readyCalls)
    }

    @Test
    fun `feature queries answer what lies at a point`() = runBlocking {
        val view = attachedOnyxView()
        // The query point (latitude 44.6, longitude -110.5) matches "near" at GeoJSON [lon, lat] =
        // [-110.5, 44.6]. "far" lies half a degree of longitude to the east.
        val spots = """{"type":"geojson","data":{"type":"FeatureCollection","features":[
            {"type":"Feature","id":"near","geometry":{"type":"Point","coordinates":[-110.5,44.6]},"properties":{}},
            {"type":"Feature","id":"far","geometry":{"type":"Point","coordinates":[-110.0,44.6]},"properties":{}}]}}"""
        view.map.style.addSource(SourceId("spot"), spots)

        val found = view.featureQueryPlugin.queryPois(ONXPoint(44.6, -110.5))

        assertEquals(listOf("near"), found.map { it.feature.id() })
        assertEquals("spot", found.single().source)
        assertEquals("test spot", found.single().feature.getStringProperty("name"))
        // No snotel source was added, so that query finds nothing.
        assertTrue(view.featureQueryPlugin.querySnotel(ONXPoint(44.6, -110.5)).isEmpty())
    }

    @Test
    fun `the camera flies to a point that the geometry engine finds at the view's center, and stays put for a position that is no place`() {
        val view = attachedOnyxView()
        val point = ONXPoint(44.6, -110.5)

        view.cameraPlugin.setCameraPosition(ONXCameraPosition.Point(point))
        // Read after the first move, at half the 800 by 600 view size. A latitude of 120 is off
        // the globe, and after moving there the camera must still rest on the first point at zoom
        // 14.
        val center = view.geometryEnginePlugin.toONXPointFromTapXY(400f, 300f)
        view.cameraPlugin.setCameraPosition(ONXCameraPosition.Point(ONXPoint(120.0, -110.5)))

        assertEquals(14.0, view.map.camera.zoom, 0.0)
        assertEquals(point.latitude, center.latitude, 1e-4)
        assertEquals(point.longitude, center.longitude, 1e-4)
        // The reverse mapping has to send the point back to the view's center within a tenth of a
        // pixel.
        val screen = view.geometryEnginePlugin.toScreenCoordinateFromOnxPoint(point)
        assertEquals(400f, screen.x, 0.1f)
        assertEquals(300f, screen.y, 0.1f)
    }

    @Test
    fun `location updates start, pause and resume through the view's location provider`() {
        val view = attachedOnyxView()

        // Starting registers exactly one consumer. Pausing must remove it, and resuming must
        // register that same object again rather than a new one.
        view.locationPlugin.startLocationUpdates()
        val consumer = location.consumers.single()
        view.locationPlugin.pauseLocationUpdates()
        assertFalse(consumer in location.consumers)
        view.locationPlugin.resumeLocationUpdates()

        assertSame(consumer, location.consumers.single())
        // Over start, pause and resume together, the permission callback runs once.
        assertEquals(1, location.permissionGrants)
    }

    /**
     * Records registrations in a list that allows duplicates, so a consumer registered twice would
     * make single() fail. Unregistering removes one occurrence.
     */
    private class RecordingLocationProvider : StatefulLocationProvider {
        val consumers = mutableListOf<MapLocationConsumer>()
        var permissionGrants = 0

        override fun registerLocationConsumer(consumer: MapLocationConsumer) {
            consumers += consumer
        }

        override fun unRegisterLocationConsumer(consumer: MapLocationConsumer) {
            consumers -= consumer
        }

        override fun onLocationPermissionGranted() {
            permissionGrants++
        }
    }
}
