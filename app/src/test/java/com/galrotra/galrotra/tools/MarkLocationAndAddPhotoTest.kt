/*
 * Runs MainActivity under Robolectric, using shadows for the permission dialog, the GPS and the
 * photo picker, and drives the UI by clicking real views. Each extension helper performs one user
 * step and then idles the main looper, so the activity's posted work has run before the next
 * check. screen tells which fragment sits over the map, with null meaning only the map is shown.
 * The UUID of any waypoint a test saves is kept in saved so that end() can remove it and its
 * photos.
 */
package com.galrotra.galrotra.tools

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.waypoints.CreateWaypointFragment
import com.galrotra.galrotra.markups.waypoints.CreateWaypointViewModel
import com.galrotra.galrotra.markups.waypoints.EditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.testing.goOnline
import com.galrotra.testing.untilOnMainLooper
import galrotra.hunt.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The Tools tab's Mark location and Add photo (and the add_photo link), through the main activity
 * on the Mapbox map. The activity asks for the location permission and, once the user allows it,
 * the map's location plugin takes the device's fixes: Mark location opens the waypoint editor at
 * the fix, and waits while there is none. Add photo opens the system's photo picker: the photo
 * picked opens the photo waypoint's editor with the photo icon, and the saved waypoint, its photo
 * attached, shows in My Content with the photo; cancelled, the map stays.
 */
@RunWith(RobolectricTestRunner::class)
class MarkLocationAndAddPhotoTest {
    /**
     * Set by launch, so end() tears down an activity only if a test launched one.
     */
    private var controller: ActivityController<MainActivity>? = null
    /**
     * UUID of the waypoint a test saved, or null; read by end().
     */
    private var saved: String? = null

    // The markups' database outlives a test: the saved waypoint and its photo go.
    @After
    fun end() {
        // Pause, stop and destroy follow the lifecycle's order before the database rows are
        // deleted.
        controller?.pause()?.stop()?.destroy()
        saved?.let { uuid ->
            PhotoMarkupJoin.deleteAllPhotosForMarkups(listOf(uuid))
            MarkupModel.getMarkupModelForUUID(uuid)?.let { Waypoint(it).deleteDB() }
        }
    }

    /**
     * Marks the app online before the activity is built, runs the full setup() lifecycle and idles
     * the main looper. A given intent becomes the launch intent.
     */
    private fun launch(intent: Intent? = null): MainActivity {
        goOnline(RuntimeEnvironment.getApplication())
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { controller = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The fragment in the main container, or null when nothing is open over the map.
     */
    private val MainActivity.screen get() = supportFragmentManager.findFragmentById(com.galrotra.galrotra.R.id.main_fragment_container)

    /**
     * Opens the Tools tab and idles so its list is laid out, then clicks the image of the item
     * whose title matches. Only items laid out as RecyclerView children are searched, and first()
     * throws if none matches.
     */
    private fun MainActivity.tapTool(title: String) {
        val navigation = bottomNavigationFragment!!
        navigation.openTab(R.id.bottom_nav_tools)
        shadowOf(Looper.getMainLooper()).idle()
        val tools = navigation.childFragmentManager.findFragmentById(R.id.bottom_navigation_sheet)!!.requireView() as RecyclerView
        (0 until tools.childCount).map { tools.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tool_item_title).text.toString() == title }
            .findViewById<View>(R.id.tool_image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user allows the location permission on the system's dialog that the activity opened. */
    private fun MainActivity.allowLocation() {
        // Grants the permissions in the app's shadow so later permission checks pass, then
        // delivers the result to the activity's callback as the dialog would, with every requested
        // permission granted.
        val request = shadowOf(this).lastRequestedPermission
        shadowOf(application).grantPermissions(*request.requestedPermissions)
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device's GPS reports a fix. */
    private fun MainActivity.fix() {
        // The fix is at latitude 45.5, longitude -110.5; the waypoint editor later shows it as
        // 45.50000, -110.50000.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.5; longitude = -110.5; time = System.currentTimeMillis() }
        shadowOf(getSystemService(LocationManager::class.java)).simulateLocation(fix)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun markLocationWithAFixOpensTheEditorAtTheFixAndTheSavedWaypointsEditorShowsIt() {
        val activity = launch()
        activity.allowLocation()
        activity.fix()
        activity.tapTool("Mark location")
        val editor = activity.screen as CreateWaypointFragment
        editor.requireView().findViewById<EditText>(R.id.markup_name_text).setText("Camp")
        editor.requireView().findViewById<View>(R.id.fragment_create_waypoint_save).performClick()
        // Saving the new waypoint closes the editor, leaving the map alone.
        untilOnMainLooper { activity.screen == null }

        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        untilOnMainLooper { activity.findViewById<TextView>(R.id.content_v2_markup_item_name)?.text?.toString() == "Camp" }
        activity.findViewById<View>(R.id.content_v2_markup_item_root).performClick()
        // Opening the waypoint from My Content shows the fix to five decimals; its UUID then goes
        // to saved for cleanup.
        untilOnMainLooper { activity.findViewById<TextView>(R.id.fragment_edit_waypoint_coords)?.text?.toString() == "45.50000, -110.50000" }
        saved = (activity.screen as EditWaypointFragment).requireArguments().getString("WaypointUUID")
    }

    @Test
    fun markLocationWaitsWithoutThePermissionOrAFixAndOpensTheEditorWhenTheFixComes() {
        val activity = launch()
        // A fix sent before the permission is granted: neither the tap nor the later grant opens
        // the editor; only the fix after the grant does.
        activity.fix()
        activity.tapTool("Mark location")
        assertNull(activity.screen)

        activity.allowLocation()
        assertNull(activity.screen)
        activity.fix()
        assertTrue(activity.screen is CreateWaypointFragment)
    }

    /** The photo picker that the activity opened answers with a photo, as the system's picker does, or with none. */
    private fun MainActivity.pick(picked: Boolean): Uri {
        // Takes the intent the activity started for a result and checks that it is the system
        // picker's ACTION_PICK_IMAGES.
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.action)
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        // Reads of the picked content URI return the bytes of a PNG under the test sources, so the
        // app can open the photo.
        shadowOf(contentResolver).registerInputStreamSupplier(photo) { File("src/test/start/photo/elk.png").inputStream() }
        // The result always carries the URI; only the result code tells whether a photo was
        // picked.
        shadowOf(this).receiveResult(picker.intent, if (picked) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().setData(photo))
        shadowOf(Looper.getMainLooper()).idle()
        return photo
    }

    private fun MainActivity.photoWaypointEditor(): CreateWaypointFragment {
        val editor = screen as CreateWaypointFragment
        // Reads the icon from the CreateWaypointViewModel held in the editor fragment's own store.
        assertEquals(AppConstants.PHOTO_WAYPOINT, ViewModelProvider(editor)[CreateWaypointViewModel::class.java].icon.value)
        return editor
    }

    @Test
    fun addPhotoOpensThePickerAndThePickedPhotosWaypointIsSavedWithItAndShowsInMyContent() {
        val activity = launch()
        activity.tapTool("Add photo")
        val photo = activity.pick(picked = true)
        activity.photoWaypointEditor().requireView().findViewById<View>(R.id.fragment_create_waypoint_save).performClick()

        untilOnMainLooper { activity.screen is EditWaypointFragment }
        // Saving leads to the photo waypoint's EditWaypointFragment. Its UUID goes to saved before
        // the checks below, so cleanup runs even if one of them fails.
        val uuid = activity.screen!!.requireArguments().getString("WaypointUUID")!!.also { saved = it }
        assertEquals(AppConstants.PHOTO_WAYPOINT, Waypoint(MarkupModel.getMarkupModelForUUID(uuid)!!).icon)
        // The photo's join row keeps the picked URI's string as its local path.
        assertEquals(listOf(photo.toString()), PhotoMarkupJoin.fetchAllPhotosForMarkup(uuid).map { it.localPath })
        activity.bottomNavigationFragment!!.openTab(R.id.bottom_nav_content)
        untilOnMainLooper { activity.findViewById<View>(R.id.content_v2_markup_item_photo)?.isShown == true }
    }

    @Test
    fun theAddPhotoLinkOpensThePickerAndThePickedPhotoThePhotoWaypointsEditor() {
        // The add_photo link in the launch intent opens the picker without going through the Tools
        // tab.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://add_photo")))
        activity.pick(picked = true)
        activity.photoWaypointEditor()
    }

    @Test
    fun thePickerCancelledLeavesTheMapAndTheBottomNavigation() {
        val activity = launch()
        activity.tapTool("Add photo")
        activity.pick(picked = false)
        // A cancelled pick opens no fragment, and the bottom navigation and the map's first view
        // stay shown.
        assertNull(activity.screen)
        assertTrue(activity.findViewById<View>(R.id.bottom_navigation_nav_menu).isShown)
        assertTrue(activity.mainBinding!!.mainMapContainer.getChildAt(0).isShown)
    }
}
