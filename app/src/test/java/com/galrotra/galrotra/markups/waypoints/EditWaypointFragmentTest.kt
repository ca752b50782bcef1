/*
 * Opens EditWaypointFragment on a stored waypoint inside a test activity that implements the
 * fragment's listener and map-helper interfaces, and checks what the fragment reports back through
 * them. The Host records each hide, save and invalid-input call. The tests poll these records with
 * waitUntil, taking the first hide as the sign that the waypoint has loaded. A save is checked
 * twice: once in the listener call and once in the row read back from the database.
 */
package com.galrotra.galrotra.markups.waypoints

import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.Markup
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.utils.AppConstants
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditWaypointFragmentTest {
    /** The map screen's part: it hears what the edit screen does and turns the screen's pin into a point. */
    class Host : AppCompatActivity(), EditWaypointFragment.ProvidesInteractionListener, EditWaypointFragment.HasMapViewHelper {
        /**
         * Filled by temporarilyHide; the tests treat a non-empty list as the sign that the
         * fragment found and showed the waypoint, and a deleted waypoint leaves it empty.
         */
        val hidden = mutableListOf<Waypoint>()
        val saved = mutableListOf<Waypoint>()
        var invalidInputs = 0

        override fun provideEditWaypointFragmentInteractionListener() = object : EditWaypointFragment.InteractionListener {
            override fun save(waypoint: Waypoint) { saved += waypoint }
            override fun temporarilyHide(waypoint: Waypoint) { hidden += waypoint }
            override fun delete(waypoint: Waypoint) = Unit
            override fun restore(waypoint: Waypoint) = Unit
            override fun handleInvalidInput() { invalidInputs++ }
            override fun maybeShare(markup: Markup, shareCTA: AppConstants.ShareCTA) = Unit
        }

        override fun getEditWaypointMapViewHelper() = object : EditWaypointFragment.MapViewHelper {
            override fun dispatchTouchEvent(motionEvent: MotionEvent) = Unit
            // Whatever screen position the pin is at, it maps to the fixed point 46.0, -112.0.
            override fun toONXPointFromScreenXY(waypointCenterX: Float, anchorY: Float) = ONXGeometry.ONXPoint(46.0, -112.0)
        }
    }

    /**
     * Runs posted main-thread work and sleeps 5 ms between checks so background loads can finish;
     * check throws IllegalStateException once 30 seconds pass.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Built through CreateWaypointViewModel at 45.0, -110.0 for user viewer-1, given notes, and
     * saved so the fragment can load it by uuid.
     */
    private fun storedWaypoint(): Waypoint =
        ViewModelProvider(ViewModelStore(), CreateWaypointViewModel.Factory(ONXGeometry.ONXPoint(45.0, -110.0)))[CreateWaypointViewModel::class.java]
            .buildWaypoint("viewer-1").apply { notes = "by the creek"; saveDB() }

    private fun open(waypoint: Waypoint): Pair<Host, EditWaypointFragment> {
        // setup() takes the activity through create, start and resume, and commitNow adds the
        // fragment at once, so its view exists when open returns.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = EditWaypointFragment.newInstance(waypoint, showPhotoDialog = false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment
    }

    @Test
    fun aStoredWaypointIsEditedAndSaved() {
        val waypoint = storedWaypoint()
        val (host, fragment) = open(waypoint)
        waitUntil { host.hidden.isNotEmpty() }
        val name = fragment.requireView().findViewById<EditText>(R.id.fragment_edit_waypoint_name)
        val notes = fragment.requireView().findViewById<EditText>(R.id.fragment_edit_waypoint_notes)
        assertEquals(waypoint.name, name.text.toString())
        assertEquals("by the creek", notes.text.toString())

        name.setText("Elk camp")
        notes.setText("")
        // Picks the Elk icon through the fragment's icon callback rather than by tapping the
        // picker list.
        fragment.onWaypointIconClicked("Elk", 0)
        fragment.requireView().findViewById<android.view.View>(R.id.fragment_edit_waypoint_save).performClick()

        // The listener is called during the click, but the database row is polled below until the
        // new name appears.
        assertEquals("Elk camp", host.saved.single().name)
        fun stored() = MarkupModel.getMarkupModelForUUID(waypoint.uuid)?.let { Waypoint(it) }
        waitUntil { stored()?.name == "Elk camp" }
        val stored = stored()!!
        assertEquals("Elk", stored.icon)
        // orEmpty lets a cleared notes field be stored as either null or an empty string.
        assertEquals("", stored.notes.orEmpty())
    }

    @Test
    fun theOpenWaypointOffersToShareItsCoordinates() {
        val (host, fragment) = open(storedWaypoint())
        waitUntil { host.hidden.isNotEmpty() }
        val share = fragment.requireView().findViewById<android.view.View>(R.id.fragment_edit_waypoint_share)
        assertEquals(android.view.View.VISIBLE, share.visibility)
        assertTrue(share.hasOnClickListeners())
    }

    @Test
    fun aWaypointThatNoLongerExistsIsHandedBackAsInvalidInput() {
        val waypoint = storedWaypoint()
        // Deleted before opening, so the fragment's lookup by uuid finds nothing to show.
        waypoint.deleteDB()
        val (host, _) = open(waypoint)
        waitUntil { host.invalidInputs > 0 }
        assertTrue(host.hidden.isEmpty())
    }
}
