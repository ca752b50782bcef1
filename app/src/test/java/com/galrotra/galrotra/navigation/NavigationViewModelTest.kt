/*
 * Follows NavigationViewModel from start to stop while Robolectric's shadow LocationManager
 * delivers one GPS fix. The test class subscribes itself to the default EventBus to collect
 * analytics event names. Observers keep the two LiveData values active, and the main looper is
 * idled after each step so posted updates arrive before the asserts.
 */
package com.galrotra.galrotra.navigation

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.markups.MarkupModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Going to a waypoint: the line from the device's GPS fixes to the waypoint, until it stops. */
@RunWith(RobolectricTestRunner::class)
class NavigationViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as Application
    private val events = mutableListOf<String>()

    /**
     * Receives each AnalyticsEvent posted on the default bus while registered; only the event name
     * is kept.
     */
    @Subscribe
    fun onEvent(event: AnalyticsEvent) {
        events += event.eventName
    }

    /**
     * Registration happens at construction, before the test body runs, so the start event is not
     * missed.
     */
    init {
        EventBus.getDefault().register(this)
    }

    @After
    fun close() = EventBus.getDefault().unregister(this)

    @Test
    fun followsTheFixesToTheWaypointUntilStopped() {
        // Fine location is granted before start so the view model can receive location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val waypoint = Waypoint(MarkupModel.create()).apply { setPointFromLatitudeAndLongitude(45.7, -111.0) }
        val viewModel = NavigationViewModel()
        val seen = mutableListOf<Pair<ONXPoint?, ONXPoint?>>()
        // observeForever makes the LiveData active without a lifecycle owner; seen keeps every
        // from/to pair in order.
        viewModel.fromAndTo.observeForever { seen += it }
        // An empty observer keeps visibleAndAlpha active so its value is computed.
        viewModel.visibleAndAlpha.observeForever {}

        viewModel.start(app, ONXPoint(45.5, -111.1), waypoint)
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 45.6
            longitude = -111.05
            time = System.currentTimeMillis()
        }
        // The fix replaces the start point as the line's origin, giving (45.6, -111.05) to the
        // waypoint at (45.7, -111.0).
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        // Idling the main looper delivers the update before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.isNavigatingToWaypoint(waypoint))
        assertEquals(ONXPoint(45.6, -111.05) to ONXPoint(45.7, -111.0), seen.last())
        assertEquals(true to 1f, viewModel.visibleAndAlpha.value)

        // Stopping clears both ends of the line to null and hides it; sendEvent = true makes it
        // post go_to_ended after go_to_started.
        viewModel.stop(sendEvent = true)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(viewModel.isNavigatingToWaypoint(waypoint))
        assertEquals(null to null, seen.last())
        assertEquals(false, viewModel.visibleAndAlpha.value?.first)
        assertEquals(listOf("go_to_started", "go_to_ended"), events)
    }
}
