/*
 * Runs a waypoint through CreateWaypointViewModel, EditWaypointViewModel and the database. A
 * created waypoint is read back with its icon, notes and point, then edited, saved and read again
 * through MarkupsRepository. A second test checks the default icon and that a deleted waypoint
 * loads as null. awaitValue pumps the main looper until a LiveData holds a value.
 */
package com.galrotra.galrotra.markups.waypoints

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.MarkupsRepository
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.utils.getDefaultPreferences
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WaypointViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val store = ViewModelStore()

    /**
     * Observes with an empty observer to make the LiveData active, then idles the main looper
     * until a value, possibly null, is set; check throws after 30 seconds.
     */
    private fun <T> LiveData<T>.awaitValue(): T? {
        val deadline = System.currentTimeMillis() + 30_000
        observeForever { }
        while (!isInitialized) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value
    }

    @Test
    fun aWaypointIsCreatedWithItsIconAndPlaceThenEditedAndStoredAgain() {
        val start = ONXGeometry.ONXPoint(45.5, -110.5)
        val create = ViewModelProvider(store, CreateWaypointViewModel.Factory(start))[CreateWaypointViewModel::class.java]
        // Besides choosing the icon, setIcon writes Camp to the default preferences under
        // pref_selected_waypoint_name, as asserted below.
        create.setIcon(context, "Camp")
        // This point replaces the start point given to the factory, and it is the one stored.
        create.setPoint(ONXGeometry.ONXPoint(45.68, -111.04))
        val waypoint = create.buildWaypoint("viewer-1").apply {
            notes = "by the creek"
            saveDB()
        }
        assertEquals("Camp", getDefaultPreferences(context)!!.getString(context.getString(R.string.pref_selected_waypoint_name), null))
        assertTrue(waypoint.name.startsWith("Waypoint "))

        val edit = ViewModelProvider(store, EditWaypointViewModel.Factory(waypoint.uuid))[EditWaypointViewModel::class.java]
        val stored = edit.waypoint.awaitValue()!!
        assertEquals("Camp", stored.icon)
        assertEquals("by the creek", stored.notes)
        assertEquals(45.68, stored.point.latitude, 1e-9)
        assertEquals(-111.04, stored.point.longitude, 1e-9)
        // For a single point, the model's top latitude is the point's own latitude, 45.68.
        assertEquals(45.68, stored.model.topLatitude, 1e-9)

        // Kept observed while the icon and colour change, so its value is current when read below.
        edit.iconAndColorPair.observeForever { }
        edit.setIcon("Elk")
        edit.setColor(RGBAColor.RED)
        edit.setPoint(ONXGeometry.ONXPoint(46.0, -112.0))
        assertEquals("Elk" to RGBAColor.RED, edit.iconAndColorPair.value)
        edit.buildModifiedWaypoint().saveDB()

        val again = MarkupsRepository.getWaypoint(waypoint.uuid).awaitValue()!!
        assertEquals("Elk", again.icon)
        assertEquals(RGBAColor.RED, again.waypointColor)
        assertEquals(46.0, again.point.latitude, 1e-9)
        // The edit keeps the id of the user who created the waypoint.
        assertEquals("viewer-1", again.userUUID)
    }

    @Test
    fun aWaypointThatNoLongerExistsLoadsAsNothing() {
        val create = ViewModelProvider(store, CreateWaypointViewModel.Factory(ONXGeometry.ONXPoint(45.0, -110.0)))[CreateWaypointViewModel::class.java]
        // Without a chosen icon, the default one is used.
        val waypoint = create.buildWaypoint("viewer-1").apply { saveDB() }
        assertEquals(AppConstants.DEFAULT_WAYPOINT, waypoint.icon)
        waypoint.deleteDB()

        val edit = ViewModelProvider(store, EditWaypointViewModel.Factory(waypoint.uuid))[EditWaypointViewModel::class.java]
        assertNull(edit.waypoint.awaitValue())
        // A null uuid gives a LiveData that reads as null at once, with no waiting.
        assertNull(MarkupsRepository.getWaypoint(null).value)
    }
}
