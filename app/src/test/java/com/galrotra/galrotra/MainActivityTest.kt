/*
 * Launches MainActivity with Robolectric and keeps its controller, so teardown can take the
 * activity down and delete any stored waypoint. Tests reach the bottom navigation through
 * activity.bottomNavigationFragment and its openTab. Screens in the sheet are found through its
 * childFragmentManager under bottom_navigation_sheet, and screens over the map under
 * main_fragment_container. Work that lands later is awaited with idleUntil, which idles the main
 * looper in a loop. One test swaps the application for RestStandInApplication with @Config, so
 * markup sync fetches the REST bodies the test sets.
 */
package com.galrotra.galrotra

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.galrotra.testing.RestStandInApplication
import org.robolectric.annotation.Config
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.markups.line.CreateLineFragment
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.galrotra.galrotra.dialogs.ChoiceDialogFragment
import com.galrotra.galrotra.markups.ViewSharedMarkupFragment
import androidx.lifecycle.ViewModelStore
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.CreateWaypointViewModel
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.content.ContentFragment
import com.galrotra.galrotra.offline.OfflineMapsV3Fragment
import com.galrotra.galrotra.offline.create.CreateOfflineMapV2Fragment
import com.galrotra.galrotra.map.mapboxnext.ONXMapboxView
import com.google.android.material.bottomnavigation.BottomNavigationView
import galrotra.hunt.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The main screen from the start: the map (the Mapbox view, registered as the app's map) under the
 * bottom navigation, whose tabs open their screens in its sheet and close it when chosen again;
 * what the screens ask of the activity (a list of markups, an edited waypoint saved) is done.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * The waypoint storeWaypoint saved; end deletes it, and it stays null in tests that store
     * none.
     */
    private var stored: Waypoint? = null
    /**
     * Set by launch so end can pause, stop and destroy the activity.
     */
    private var controller: ActivityController<MainActivity>? = null

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()

    // The markups' database and My Content's list of them outlive a test (both are static), so
    // the activity (which observes the list through its tab) ends and a stored waypoint goes.
    @After
    fun end() {
        controller?.pause()?.stop()?.destroy()
        stored?.deleteDB()
    }

    @Test
    fun theStartShowsTheMapAndTheBottomNavigationWhoseTabsOpenTheirScreens() {
        val activity = launch()
        assertTrue(activity.application is ONXApplication)
        // The map is the first child of mainMapContainer, and it must be the very object
        // mapRepository holds.
        val map = activity.mainBinding!!.mainMapContainer.getChildAt(0)
        assertTrue(map is ONXMapboxView)
        assertSame(map, activity.mapRepository.map)

        val menu = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_nav_menu)
        assertTrue(menu.isShown)
        // Tab titles in menu order: three items.
        assertEquals(listOf("Offline Maps", "My Content", "Tools"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        val sheet = activity.findViewById<View>(R.id.bottom_navigation_sheet)
        // The sheet stays hidden until a tab is chosen.
        assertFalse(sheet.isShown)

        val navigation = activity.bottomNavigationFragment!!
        // Read once here; its value is checked after each click.
        val sheetOpen = androidx.lifecycle.ViewModelProvider(activity)[BottomNavigationViewModel::class.java].isBottomSheetOpen
        // The click commits the sheet's fragment; idling the main looper runs that transaction
        // before the check.
        menu.findViewById<View>(R.id.bottom_nav_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet) is ContentFragment)
        assertTrue(sheet.isShown && sheetOpen.value)

        // Choosing the open tab again hides the sheet and sets isBottomSheetOpen to false.
        menu.findViewById<View>(R.id.bottom_nav_content).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShown || sheetOpen.value)

        // openTab opens a tab's screen at once, with no idling, and selects its menu item. It
        // returns false for an id that isn't a tab, such as the sheet's own id.
        assertTrue(navigation.openTab(R.id.bottom_nav_offline))
        assertTrue(navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet) is OfflineMapsV3Fragment)
        assertEquals(R.id.bottom_nav_offline, menu.selectedItemId)
        assertFalse(navigation.openTab(R.id.bottom_navigation_sheet))

        // Offline Maps' New map opens the create screen over the map.
        idleUntil { activity.findViewById<View>(R.id.offline_maps_v3_new_button) != null }
        activity.findViewById<View>(R.id.offline_maps_v3_new_button).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is CreateOfflineMapV2Fragment }
    }

    /**
     * Checks the condition, idling the main looper between checks and sleeping 5 ms each round. It
     * fails with Timed out once 30 seconds have passed.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aScreensRequestForTheMarkupListOpensMyContentInTheBottomNavigation() {
        val activity = launch()
        // The request goes through the activity's view model; the activity answers by opening My
        // Content in the sheet and selecting its tab.
        androidx.lifecycle.ViewModelProvider(activity)[MainActivityViewModel::class.java].requestMarkupList(MarkupType.NONE)
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = activity.bottomNavigationFragment!!
        assertTrue(navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet) is ContentFragment)
        assertEquals(R.id.bottom_nav_content, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_nav_menu).selectedItemId)
    }

    @Test
    fun theToolsTabShowsTheVariantsToolsAndDrawLineOpensTheLineEditor() {
        val activity = launch()
        val navigation = activity.bottomNavigationFragment!!
        // Tools is a RecyclerView; the check reads only rows laid out as children, so all nine
        // must be laid out, in this order.
        assertTrue(navigation.openTab(R.id.bottom_nav_tools))
        shadowOf(Looper.getMainLooper()).idle()
        val tools = navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet)!!.requireView() as RecyclerView
        assertEquals(
            listOf("Draw line", "Add waypoint", "Mark location", "Draw area", "Build route", "Compass mode", "Wind calendar", "Add photo", "Trail camera"),
            (0 until tools.childCount).map { tools.getChildAt(it).findViewById<TextView>(R.id.tool_item_title).text.toString() },
        )
        // The first row's image, Draw line, opens CreateLineFragment over the map.
        tools.getChildAt(0).findViewById<View>(R.id.tool_image).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) is CreateLineFragment }
    }

    /** A new waypoint in the markups' database, removed after the test. */
    private fun storeWaypoint(): Waypoint =
        androidx.lifecycle.ViewModelProvider(ViewModelStore(), CreateWaypointViewModel.Factory(ONXGeometry.ONXPoint(45.0, -110.0)))[CreateWaypointViewModel::class.java]
            .buildWaypoint("viewer-1").apply { saveDB() }.also { stored = it }

    @Test
    fun aWaypointEditedOverTheMapIsSavedAndItsScreenCloses() {
        // The waypoint is built at a fixed point for viewer-1 in a standalone ViewModelStore and
        // saved to the database before the activity starts.
        val waypoint = storeWaypoint()
        val activity = launch()
        activity.showFragment(EditWaypointFragment.newInstance(waypoint, showPhotoDialog = false))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(com.galrotra.galrotra.R.id.main_fragment_container)!!
        // The new name is typed into the editor's field before save is clicked.
        screen.requireView().findViewById<EditText>(R.id.fragment_edit_waypoint_name).setText("Elk camp")
        screen.requireView().findViewById<View>(R.id.fragment_edit_waypoint_save).performClick()

        // The editor closes first; the stored name is then polled until it reads back as Elk camp.
        idleUntil { activity.supportFragmentManager.findFragmentById(com.galrotra.galrotra.R.id.main_fragment_container) == null }
        idleUntil { MarkupModel.getMarkupModelForUUID(waypoint.uuid)?.let { Waypoint(it).name } == "Elk camp" }
    }

    @Test
    fun aWaypointDeletedFromItsDetailsIsGoneAndOnlyItsScreenCloses() {
        val waypoint = storeWaypoint()
        val activity = launch()
        // Details are requested through the view model; the name field showing the waypoint's name
        // means they have loaded.
        androidx.lifecycle.ViewModelProvider(activity)[MainActivityViewModel::class.java].requestMarkupDetailForUUID(waypoint.uuid)
        idleUntil { activity.findViewById<TextView>(R.id.fragment_view_shared_markup_name)?.text?.toString() == waypoint.name }
        val delete = activity.findViewById<View>(R.id.fragment_view_shared_markup_delete)
        delete.performClick()
        // The confirmation is a ChoiceDialogFragment in the details fragment's child manager; its
        // pending transactions run before it is looked up by tag.
        val details = FragmentManager.findFragment<ViewSharedMarkupFragment>(delete)
        details.childFragmentManager.executePendingTransactions()
        val confirm = details.childFragmentManager.findFragmentByTag("ChoiceDialogFragment") as ChoiceDialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Only the details close: the activity keeps running, and the markup is gone from the
        // database.
        idleUntil { activity.supportFragmentManager.findFragmentById(com.galrotra.galrotra.R.id.main_fragment_container) == null }
        assertFalse(activity.isFinishing)
        assertNull(MarkupModel.getMarkupModelForUUID(waypoint.uuid))
    }

    /**
     * rest answers requests by method and path; it is closed in finally.
     */
    @Test
    @Config(application = RestStandInApplication::class)
    fun myContentsHeaderSyncDownloadsTheServersMarkupsIntoItsList() {
        val rest = RestStandInApplication.rest
        try {
            // One waypoint, wp-sync named Glassing knob, is served for the waypoints path.
            rest.answer("GET", "/v1/waypoints", body = "[{\"uuid\":\"wp-sync\",\"name\":\"Glassing knob\",\"created_at\":\"2026-10-02T14:30:00Z\"," +
                "\"updated_at\":\"2026-10-02T14:30:00Z\",\"type\":\"WAYPOINT\",\"geojson\":{\"type\":\"Feature\"," +
                "\"geometry\":{\"type\":\"Point\",\"coordinates\":[-110.5,45.5]},\"properties\":{}}}]")
            // Every other synced path answers an empty list: lines, areas, tracks and deleted
            // markups.
            listOf("lines", "areas", "tracks", "markups/deleted").forEach { rest.answer("GET", "/v1/$it", body = "[]") }
            val activity = launch()
            activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
            shadowOf(Looper.getMainLooper()).idle()
            // On the content tab, the header button reads Sync.
            val sync = activity.findViewById<TextView>(R.id.bottom_navigation_header_button)
            assertTrue(sync.isShown && sync.text.toString() == "Sync")
            sync.performClick()
            // Both must appear: the database row and the name somewhere in the window's view tree.
            idleUntil { MarkupModel.getMarkupModelForUUID("wp-sync") != null && activity.window.decorView.shows("Glassing knob") }
        } finally {
            MarkupModel.getMarkupModelForUUID("wp-sync")?.let { Waypoint(it).deleteDB() }
            rest.close()
        }
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly.
     */
    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }
}
