/*
 * Follows a waypoint photo from attachment to display, and a gallery pick into the edit view
 * model. PhotoAttachOnSubscribe is run through a blocking Maybe, which yields the new photo list
 * or, for a deleted waypoint, completes empty and reads as null. The pager test drives
 * PhotoPagerAdapter by hand with a FrameLayout container. The pick test drives the photo dialog
 * and answers the activity it starts through Robolectric's shadow.
 */
package com.galrotra.galrotra.markups.waypoints

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.markups.photos.PhotoPagerAdapter
import com.galrotra.galrotra.utils.loadPhotoDialogFragment
import com.galrotra.galrotra.utils.photoDialogFragment
import io.reactivex.Maybe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WaypointPhotosTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun storedWaypoint(): Waypoint =
        ViewModelProvider(ViewModelStore(), CreateWaypointViewModel.Factory(ONXGeometry.ONXPoint(45.0, -110.0)))[CreateWaypointViewModel::class.java]
            .buildWaypoint("viewer-1").apply { saveDB() }

    @Test
    fun aPhotoAttachedToAWaypointWaitsForItsUploadAndShowsInThePager() {
        val waypoint = storedWaypoint()
        // blockingGet waits on the current thread for the attach to finish.
        val photos = Maybe.create(PhotoAttachOnSubscribe(waypoint, Uri.parse("file:///photos/elk.jpg"))).blockingGet()!!
        assertEquals(listOf("file:///photos/elk.jpg"), photos.map { it.localPath })
        assertEquals(PhotoModel.UploadStatus.PENDING, photos.single().uploadStatus)

        // The pager shows it; a tap opens it full screen, and closing that runs the close action.
        var closed = 0
        val adapter = PhotoPagerAdapter(activity, photos) { closed++ }
        val container = FrameLayout(activity)
        assertEquals(1, adapter.count)
        val page = adapter.instantiateItem(container, 0) as FrameLayout
        assertEquals(page, container.getChildAt(0))
        page.performClick()
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        viewer.dismiss()
        // Runs the work queued on the main looper by the dismissal, so the close action has run
        // before closed is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
        // destroyItem must remove the page that instantiateItem added to the container.
        adapter.destroyItem(container, 0, page)
        assertEquals(0, container.childCount)
    }

    @Test
    fun noPhotoIsAttachedToAWaypointThatNoLongerExists() {
        val waypoint = storedWaypoint()
        waypoint.deleteDB()
        assertNull(Maybe.create(PhotoAttachOnSubscribe(waypoint, Uri.parse("file:///photos/gone.jpg"))).blockingGet())
    }

    @Test
    fun aPhotoPickedInThePhotoDialogReachesTheEditScreensViewModel() {
        val screen = Fragment()
        activity.supportFragmentManager.beginTransaction().add(screen, "screen").commitNow()
        screen.loadPhotoDialogFragment()
        val edit = ViewModelProvider(ViewModelStore(), EditWaypointViewModel.Factory(storedWaypoint().uuid))[EditWaypointViewModel::class.java]
        // An always-on observer keeps the LiveData active while the results arrive.
        edit.photoUriFromGallery.observeForever { }

        fun pickFromGallery(resultCode: Int, picked: Uri?) {
            screen.photoDialogFragment!!.show()
            val choices = ShadowDialog.getLatestDialog() as AlertDialog
            // Item 1 of the choice list is the one that starts an ACTION_GET_CONTENT request, as
            // asserted below.
            choices.listView.performItemClick(null, 1, 1L)
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // Feeds the picked uri back as the result of that same request, with the given result
            // code.
            shadowOf(activity).receiveResult(request.intent, resultCode, Intent().setData(picked))
        }

        // A pick that is cancelled brings nothing.
        pickFromGallery(Activity.RESULT_CANCELED, Uri.parse("content://media/photos/1"))
        // A cancelled result leaves the value unset, even though its Intent carries a uri.
        assertNull(edit.photoUriFromGallery.value)
        pickFromGallery(Activity.RESULT_OK, Uri.parse("content://media/photos/2"))
        assertEquals(Uri.parse("content://media/photos/2"), edit.photoUriFromGallery.value)
    }
}
