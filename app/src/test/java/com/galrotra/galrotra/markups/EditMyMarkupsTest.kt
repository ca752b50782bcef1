/*
 * Drives MainActivity under Robolectric through My Content to the markup editors. Each test stores
 * its markups straight into the database with an empty user UUID and records their UUIDs in
 * stored. end() tears down the activity and deletes those rows, because the database outlives a
 * test. open switches to the content tab and polls the list until a row shows the name. It then
 * taps that row or its More button and waits until main_fragment_container holds a fragment with a
 * view. The tests with RestStandInApplication read its recorded requests or serve files through
 * it, and close it when done.
 */
package com.galrotra.galrotra.markups

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.area.Area
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.markups.line.Line
import com.galrotra.galrotra.markups.sharing.ShareGrantsForMarkupActivity
import com.galrotra.galrotra.markups.sketch.MapboxLinePointDefinition
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.tracks.EditTrackFragment
import com.galrotra.galrotra.utils.AppConstants.UnitFormat
import com.galrotra.testing.RestStandInApplication
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The viewer's own markups (no one signed in: the markups of no owner) open their editors from My
 * Content, its row or its More: a waypoint's with its name, coordinates and notes, a line's and an
 * area's on the map's sketcher with their length (and area), a synced track's; a waypoint a friend
 * shared keeps the shared screen. A name cleared before Save leaves the waypoint's and gives a line
 * or an area its default. A closed screen's title goes with it.
 */
@RunWith(RobolectricTestRunner::class)
class EditMyMarkupsTest {
    /**
     * Kept so end() can pause, stop and destroy the activity; it stays null if a test fails before
     * launch.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * UUIDs to delete in end(). This includes markups that arrive by sync, not only those stored
     * here.
     */
    private val stored = mutableListOf<String>()

    // The markups' database outlives a test: what a test stored or synced goes.
    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        // The lookup can return null, for example for a waypoint a test already deleted, so the
        // delete is skipped then.
        stored.forEach { DatabaseManager().fetchMarkupForUUID(it)?.deleteDB() }
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    /**
     * The current screen is the fragment in main_fragment_container. It becomes null once an
     * editor closes, which the tests wait for.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(com.galrotra.galrotra.R.id.main_fragment_container)

    /**
     * The name is set before saveDB so the stored row has it. The empty userUUID makes the markup
     * belong to no owner.
     */
    private fun <M : Markup> store(markup: M, name: String): M =
        markup.apply { this.name = name; userUUID = ""; saveDB() }.also { stored += it.uuid }

    /**
     * Each pair becomes one ONXPoint in order. Anything that is not a Line is cast to Area, so
     * another subtype would throw ClassCastException.
     */
    private fun <M : MultiPointMarkup> M.at(vararg places: Pair<Double, Double>): M = apply {
        val points = places.map { MapboxLinePointDefinition(ONXGeometry.ONXPoint(it.first, it.second)) }
        (this as? Line)?.setGeoJson(points) ?: (this as Area).setGeoJson(points)
    }

    /** Opens My Content (again), taps the row of [name] or its More, and waits for the screen it opens. */
    private fun MainActivity.open(name: String, more: Boolean = false): Fragment {
        bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        val list = findViewById<RecyclerView>(R.id.fragment_my_content_v2_container)
        // Rows bind asynchronously, so the lambda checks again on each poll. Only attached
        // children are searched, so the row must be on screen.
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { it.text(R.id.content_v2_markup_item_name) == name } }
        untilOnMainLooper { row() != null }
        row()!!.findViewById<View>(if (more) R.id.content_v2_markup_item_options else R.id.content_v2_markup_item_root).performClick()
        untilOnMainLooper { screen?.view != null }
        return screen!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun MainActivity.title() = supportActionBar!!.title.toString()

    /** Types [name] into the line or area editor [view] and saves; the editor closes and the sketch ends. */
    private fun MainActivity.saveShape(view: View, name: String) {
        view.findViewById<EditText>(R.id.fragment_edit_line_or_area_name).setText(name)
        view.findViewById<View>(R.id.fragment_edit_line_or_area_save).performClick()
        untilOnMainLooper { screen == null }
        // After a save, neither the line sketcher nor the area sketcher may stay on.
        assertFalse(mapView!!.lineSketcherPlugin.isLineSketcherEnabled() || mapView!!.areaSketcherPlugin.isAreaSketcherEnabled())
    }

    @Test
    @Config(application = RestStandInApplication::class)
    fun myWaypointOpensItsEditorWhereARenameIsSavedOnceAndADeleteAsksFirst() {
        // Latitude 45.5 and longitude -110.5 are expected to show with five decimals, latitude
        // first: "45.50000, -110.50000".
        val camp = store(Waypoint(MarkupModel.create()).apply { setPointFromLatitudeAndLongitude(45.5, -110.5); notes = "By the creek" }, "Camp")
        val activity = launch()
        val editor = activity.open("Camp") as EditWaypointFragment
        val view = editor.requireView()
        // The fields are filled after the editor's view exists, so the test waits for the name
        // before reading the others.
        untilOnMainLooper { view.text(R.id.fragment_edit_waypoint_name) == "Camp" }
        assertEquals("45.50000, -110.50000", view.text(R.id.fragment_edit_waypoint_coords))
        assertEquals("By the creek", view.text(R.id.fragment_edit_waypoint_notes))
        assertEquals("Edit waypoint", activity.title())
        view.findViewById<EditText>(R.id.fragment_edit_waypoint_name).setText("Knob")
        view.findViewById<View>(R.id.fragment_edit_waypoint_save).performClick()
        untilOnMainLooper { activity.screen == null }
        // Closing the editor returns the action bar title to the app's own.
        assertEquals("Galrotra", activity.title())

        // The second open goes through the row's More button, which also leads to the waypoint
        // editor.
        val again = activity.open("Knob", more = true).requireView()
        untilOnMainLooper { again.text(R.id.fragment_edit_waypoint_name) == "Knob" }
        again.findViewById<View>(R.id.fragment_edit_waypoint_delete).performClick()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this waypoint?", question.findViewById<TextView>(android.R.id.message)!!.text.toString())
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the editor has closed and the markup is gone from the local database.
        untilOnMainLooper { activity.screen == null && MarkupModel.getMarkupModelForUUID(camp.uuid) == null }
        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        untilOnMainLooper { activity.findViewById<View>(R.id.fragment_my_content_v2_empty_state_message)?.isShown == true }
        // The rename went to the server once (the waypoint was never there)
        assertEquals(1, RestStandInApplication.rest.requests.count { it.method == "POST" && it.path == "/v1/waypoints" })
        RestStandInApplication.rest.close()
    }

    @Test
    fun myLineOpensItsEditorOnTheMapsSketchWithItsLengthAndKeepsANewName() {
        val line = store(Line(MarkupModel.create()).at(45.0 to -110.0, 45.5 to -110.0, 45.5 to -109.0), "Fence")
        val activity = launch()
        val view = activity.open("Fence", more = true).requireView()
        // The expected length uses the same distance helpers with imperial units, so the test does
        // not depend on number formatting.
        assertEquals(calculateDistance(line.coords, UnitFormat.IMPERIAL).getSmartDistanceString(), view.text(R.id.fragment_edit_line_or_area_length))
        assertTrue(activity.mapView!!.lineSketcherPlugin.isLineSketcherEnabled())
        activity.saveShape(view, "Boundary")
        untilOnMainLooper { Line.getLine(line.uuid)?.name == "Boundary" }
    }

    @Test
    fun myAreaOpensItsEditorOnTheMapsSketchWithItsLengthAndAreaAndIsKept() {
        val area = store(Area(MarkupModel.create()).at(45.0 to -110.0, 45.5 to -110.0, 45.5 to -109.0), "Pasture")
        val activity = launch()
        val view = activity.open("Pasture").requireView()
        val points = area.coords
        // The perimeter closes the ring by adding the first point again, so three points give
        // three sides.
        assertEquals(calculateDistance(points + points.first(), UnitFormat.IMPERIAL).getSmartDistanceString(), view.text(R.id.fragment_edit_line_or_area_length))
        assertEquals(calculateSquareArea(points, UnitFormat.IMPERIAL).smartAreaString, view.text(R.id.fragment_edit_line_or_area_area))
        assertTrue(activity.mapView!!.areaSketcherPlugin.isAreaSketcherEnabled())
        activity.saveShape(view, "Pasture")
        // The name and coords are unchanged, so only a new updated timestamp shows that the save
        // reached the database.
        untilOnMainLooper { Area.getArea(area.uuid)?.let { it.name == "Pasture" && it.coords == area.coords && it.updated != area.updated } == true }
    }

    @Test
    @Config(application = RestStandInApplication::class)
    fun aSyncedTrackOfTheViewerOpensItsEditorAndAWaypointAFriendSharedTheSharedScreen() {
        val rest = RestStandInApplication.rest
        val served = File("src/test/start/content/rest")
        // Each file under the served folder answers a GET at its relative path. Files with '@' in
        // their name are skipped.
        served.walk().filter { it.isFile && '@' !in it.name }.forEach { rest.answer("GET", "/" + it.relativeTo(served).invariantSeparatorsPath, body = it.readText()) }
        // The two markups the server sends are listed so that end() deletes their synced rows too.
        stored += listOf("tr-served-1", "wp-served-1")
        // An empty grants list leaves the track shared with no one, which shows the share
        // section's no-shares icon.
        rest.answer("GET", "/v1/markups/tr-served-1/sharing", 200, """{"sharing":{"grants":[]}}""")
        val activity = launch()
        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.bottom_navigation_header_button).performClick()
        // Waits until both served markups have reached the local database before opening them.
        untilOnMainLooper { stored.all { MarkupModel.getMarkupModelForUUID(it) != null } }

        val track = activity.open("Ridge loop") as EditTrackFragment
        assertEquals("Ridge loop", track.requireView().text(R.id.fragment_edit_track_name))
        // Shared with no one, its share section's share opens who the track is shared with
        val share = track.requireView().findViewById<View>(R.id.fragment_markup_share_section_no_shares_icon)
        untilOnMainLooper { share.isShown }
        share.performClick()
        // Robolectric records the intent instead of starting the activity, so its target and extra
        // can be checked.
        val grants = shadowOf(activity).nextStartedActivity
        assertEquals(ShareGrantsForMarkupActivity::class.java.name, grants.component?.className)
        assertEquals("tr-served-1", grants.getStringExtra("MarkupUUIDKey"))
        activity.onBackPressedDispatcher.onBackPressed()
        // Back closes the track editor before the shared waypoint is opened.
        untilOnMainLooper { activity.screen == null }

        val shared = activity.open("Glassing knob", more = true) as ViewMarkupDetailsContainerFragment
        untilOnMainLooper { shared.view?.text(R.id.fragment_view_shared_author_name) == "Shared by Ann L" }
        assertEquals("Shared with you", activity.title())
        activity.onBackPressedDispatcher.onBackPressed()
        untilOnMainLooper { activity.screen == null }
        assertEquals("Galrotra", activity.title())
        rest.close()
    }

    @Test
    @Config(qualifiers = "h720dp") // My Content shows the three markups' rows at once
    fun aNameClearedBeforeSaveLeavesAWaypointsAndGivesALineOrAnAreaItsDefault() {
        val camp = store(Waypoint(MarkupModel.create()).apply { setPointFromLatitudeAndLongitude(45.5, -110.5) }, "Camp")
        val line = store(Line(MarkupModel.create()).at(45.0 to -110.0, 45.5 to -110.0), "Fence")
        val area = store(Area(MarkupModel.create()).at(45.0 to -110.0, 45.5 to -110.0, 45.5 to -109.0), "Pasture")
        val activity = launch()
        val waypoint = activity.open("Camp").requireView()
        untilOnMainLooper { waypoint.text(R.id.fragment_edit_waypoint_name) == "Camp" }
        waypoint.findViewById<EditText>(R.id.fragment_edit_waypoint_name).setText("")
        waypoint.findViewById<View>(R.id.fragment_edit_waypoint_save).performClick()
        // The waypoint keeps its name, so the test waits for a new updated timestamp to know the
        // save finished.
        untilOnMainLooper { activity.screen == null && Waypoint(MarkupModel.getMarkupModelForUUID(camp.uuid)!!).updated != camp.updated }
        assertEquals("Camp", Waypoint(MarkupModel.getMarkupModelForUUID(camp.uuid)!!).name)

        activity.saveShape(activity.open("Fence").requireView(), "")
        // getDefaultName gives the name a line gets when its name is cleared before save.
        untilOnMainLooper { Line.getLine(line.uuid)?.name == getDefaultName(line) }
        activity.saveShape(activity.open("Pasture").requireView(), "")
        untilOnMainLooper { Area.getArea(area.uuid)?.name == getDefaultName(area) }
    }
}
