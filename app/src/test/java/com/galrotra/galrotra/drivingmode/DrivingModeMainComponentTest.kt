/*
 * Builds MainActivity, a MapViewModel from MapScreenFixtures, and an OnxMap made with
 * java.lang.reflect.Proxy that answers only the location, camera and tracking plugin getters; its
 * location plugin reports a fixed device location. The first test wires DrivingModeMainComponent's
 * observers and checks the location permission fragment, the initial camera request and view mode,
 * and then a recenter onto the device and the view mode after that request completes. The second
 * test checks the order in which MapViewModel.toggleMapViewMode cycles the view modes.
 */
package com.galrotra.galrotra.drivingmode

import android.location.Location
import android.os.Looper
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.drivingmode.viewmodels.DrivingModeViewModel
import com.galrotra.galrotra.map.MapScreenFixtures
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.utils.getLocationPermissionFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.MapViewMode
import com.galrotra.map.ONXCameraPosition
import com.galrotra.map.OnxMap
import com.galrotra.map.nomap.plugins.NoMapCameraPlugin
import com.galrotra.map.nomap.plugins.NoMapLocationPlugin
import com.galrotra.map.nomap.plugins.NoMapTrackingPlugin
import com.galrotra.map.plugins.LocationPlugin
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrivingModeMainComponentTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own started
     * MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Dispatchers.Unconfined starts work on the caller's thread, so the fixtures' coroutines do
     * not wait for a dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    private fun mapViewModel(): MapViewModel = MapScreenFixtures(activity.application, scope).mapViewModel()

    /** A map whose location plugin knows where the device is; its camera is the no-map one's. */
    private fun mapAt(latitude: Double, longitude: Double): OnxMap {
        // "gps" is only the Location's provider name; the coordinates are what the test checks.
        val device = Location("gps").apply { this.latitude = latitude; this.longitude = longitude }
        // Delegation with by forwards every other call to NoMapLocationPlugin; only
        // getLocationWhenAvailable is replaced, and it calls back at once with the fixed location.
        val locationPlugin = object : LocationPlugin by NoMapLocationPlugin() {
            override fun getLocationWhenAvailable(callback: (Location) -> Unit) = callback(device)
        }
        val camera = NoMapCameraPlugin()
        val tracking = NoMapTrackingPlugin()
        // Kotlin properties compile to getters such as getLocationPlugin, which the handler
        // matches by name; any other call throws with the method's name, so the test fails if
        // driving mode starts using more of the map.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnxMap::class.java)) { _, method, _ ->
            when (method.name) {
                "getLocationPlugin" -> locationPlugin
                "getCameraPlugin" -> camera
                "getTrackingPlugin" -> tracking
                else -> error("not used by driving mode: ${method.name}")
            }
        } as OnxMap
    }

    @Test
    fun `driving mode keeps the camera free where it is, and a recenter moves it onto the device`() {
        val mapViewModel = mapViewModel()
        val drivingMode = DrivingModeViewModel()
        // Starting from FIX_HEADING makes the switch to FREE visible.
        mapViewModel.setMapViewMode(MapViewMode.FIX_HEADING)

        // The map is handed over as a lambda, so it is built only when the component asks for it.
        DrivingModeMainComponent({ mapAt(44.6, -110.5) }, activity, mapViewModel, drivingMode).setupDrivingModeObservers()
        shadowOf(Looper.getMainLooper()).idle()

        // Setting up the observers adds the location permission fragment to the activity.
        assertNotNull(activity.getLocationPermissionFragment())
        // NONE: the camera stays on the map's center, the view mode turns free.
        assertEquals(MapViewMode.FREE, mapViewModel.mapViewMode.value)
        // The first request goes to (0.0, 0.0), the map's center, not to the device's location.
        assertEquals(ONXCameraPosition.Point(ONXPoint(0.0, 0.0), null, null, 0.0), mapViewModel.cameraPositionRequest.value!!.position)

        // A recenter asks the location plugin for the device's location, which answers (44.6,
        // -110.5) at once.
        drivingMode.recenterLocation()
        shadowOf(Looper.getMainLooper()).idle()
        val request = mapViewModel.cameraPositionRequest.value!!
        assertEquals(ONXCameraPosition.Point(ONXPoint(44.6, -110.5), null, null, 0.0), request.position)
        assertTrue(request.animate)
        // The recenter is animated, over 100 (the request's animationDuration).
        assertEquals(100, request.animationDuration)

        // Once the camera has moved, the view mode is the state's own.
        mapViewModel.setMapViewMode(MapViewMode.FIX_LOCATION)
        // The completion sets the view mode back to FREE, overriding the FIX_LOCATION set on the
        // line before.
        request.completion!!.invoke()
        assertEquals(MapViewMode.FREE, mapViewModel.mapViewMode.value)
    }

    @Test
    fun `the location button cycles the camera from free to following to turning with the heading`() {
        val mapViewModel = mapViewModel()
        // Each value is read right after its toggle, so the list records the three modes in the
        // order they came.
        val modes = (1..3).map { mapViewModel.toggleMapViewMode(); mapViewModel.mapViewMode.value }
        assertEquals(listOf(MapViewMode.FIX_LOCATION, MapViewMode.FIX_HEADING, MapViewMode.FREE), modes)
    }
}
