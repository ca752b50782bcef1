/*
 * Drives the two location managers against Robolectric's shadow LocationManager. The GPS manager
 * is built through generated factories with an IO dispatcher and LocationUtilsImpl, then fed
 * simulated fixes that arrive only once the main looper is idled. The auto-drive manager is built
 * from an encoded route and moves along it by itself, so its test polls for progress with a
 * deadline.
 */
package com.galrotra.common.location

import android.Manifest.permission
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.galrotra.common.di.AutoDriveLocationManagerFactory_Impl
import com.galrotra.common.di.CoroutineModule
import com.galrotra.common.di.OnxGpsLocationManagerFactory_Impl
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.common.geometry.ONXGeometry.ONXPolygon
import com.galrotra.common.geometry.toPolyline
import com.galrotra.common.utils.LocationUtilsImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationManagersTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val locationManager = app.getSystemService(LocationManager::class.java)

    /**
     * Each call builds a new manager, with the dispatcher and the location utils passed in as
     * providers.
     */
    private fun gpsManager() = OnxGpsLocationManagerFactory_Impl.create(
        OnXGpsLocationManagerImpl_Factory.create({ CoroutineModule.provideIODispatcher() }, { LocationUtilsImpl() })
    ).get().create(app)

    /**
     * A fix from the GPS provider at the given place, stamped with the current time.
     */
    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        time = System.currentTimeMillis()
    }

    @Test
    fun gpsManagerDeliversFixesUntilStopped() {
        // Fine permission is granted before start. Each simulated fix is delivered only when the
        // main looper runs, after which both the current and the last known location hold it;
        // after stop, a later fix no longer reaches the manager.
        shadowOf(app).grantPermissions(permission.ACCESS_FINE_LOCATION)
        val manager = gpsManager()
        assertTrue(manager.startLocationUpdates().isSuccess)

        val first = fix(45.0, -110.0)
        shadowOf(locationManager).simulateLocation(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first, manager.currentLocation.value)
        assertEquals(first, manager.lastKnownLocation)

        manager.stopLocationUpdates()
        shadowOf(locationManager).simulateLocation(fix(46.0, -111.0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(first, manager.currentLocation.value)
    }

    @Test
    fun gpsManagerTakesTheCurrentFixAtStartOnlyWithPermission() {
        val platformFix = fix(45.0, -110.0)
        // The fix is placed on the platform before either manager exists. Only the manager created
        // after coarse permission is granted picks it up, without startLocationUpdates, and it
        // does so asynchronously, so the loop idles the looper and sleeps for up to 30 s. The
        // manager made without permission is checked after the same wait and is still empty.
        shadowOf(locationManager).simulateLocation(platformFix)

        val withoutPermission = gpsManager()
        shadowOf(app).grantPermissions(permission.ACCESS_COARSE_LOCATION)
        val manager = gpsManager()
        val deadline = System.currentTimeMillis() + 30_000
        while (manager.currentLocation.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(platformFix, manager.currentLocation.value)
        assertNull(withoutPermission.currentLocation.value)
    }

    @Test
    fun autoDriveReplaysTheRouteFiveMetersApart() {
        // About 23 m due north: the start and points 5, 10, 15 and 20 m along
        val route = ONXPolygon(listOf(ONXPoint(45.0, -110.0), ONXPoint(45.00021, -110.0))).toPolyline()
        // decodePolylineEvery5Meters resamples the decoded route into points 5 m apart, each gap
        // within 5 cm.
        val replay = decodePolylineEvery5Meters(route)
        assertEquals(5, replay.size)
        replay.zipWithNext { a, b -> assertEquals(5.0, a.distanceTo(b).toDouble(), 0.05) }

        val manager = AutoDriveLocationManagerFactory_Impl.create(AutoDriveLocationManager_Factory.create()).get().create(route)
        // Before start the auto-drive manager has no last known location. The wait ends once the
        // latitude passes 45.00001, about 1.1 m north of the start, so the replay has moved;
        // heading due north it keeps longitude -110 and a bearing near 0.
        assertNull(manager.lastKnownLocation)
        assertTrue(manager.startLocationUpdates().isSuccess)
        val deadline = System.currentTimeMillis() + 30_000
        while (manager.currentLocation.value?.latitude?.let { it > 45.00001 } != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        manager.stopLocationUpdates()
        val location = manager.currentLocation.value!!
        assertEquals(-110.0, location.longitude, 1e-6)
        assertEquals(0.0, location.bearing.toDouble(), 0.5)
    }
}
