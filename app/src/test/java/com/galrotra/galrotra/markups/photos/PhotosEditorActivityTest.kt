/*
 * Opens PhotosEditorActivity for a saved waypoint with two device photos, then steps through
 * selecting a photo, the more menu, its delete choice and the confirm dialog. The options menu is
 * created on a PopupMenu's menu and passed through onCreateOptionsMenu and onPrepareOptionsMenu by
 * hand, so the visibility of the more item can be read after each step. After the confirm, the
 * first photo is marked removed, the second stays, and the markup is ahead of the server.
 */
package com.galrotra.galrotra.markups.photos

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.waypoints.Waypoint
import com.galrotra.testing.untilOnMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import galrotra.hunt.R as HuntR

/**
 * The photos editor of a markup: its photos in a grid; with none selected there is nothing to act
 * on, and a selected photo is deleted once the delete is confirmed, the editor closing after.
 */
@RunWith(RobolectricTestRunner::class)
class PhotosEditorActivityTest {
    @Test
    fun aSelectedPhotoIsDeletedOnceConfirmed() {
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is set up with a synchronous executor before the activity is created, so any
        // work enqueued during the test runs at once.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val markup = Waypoint(MarkupModel.create()).apply { uuid = "wp-photos"; saveDB() }.model
        val first = PhotoModel.createAndSaveFromURI(markup, Uri.parse("file:///photos/a.jpg"))
        PhotoModel.createAndSaveFromURI(markup, Uri.parse("file:///photos/b.jpg"))

        // The activity finds its markup by the uuid passed under the MarkupUUIDKey extra.
        val intent = Intent(context, PhotosEditorActivity::class.java).putExtra("MarkupUUIDKey", "wp-photos")
        val activity = Robolectric.buildActivity(PhotosEditorActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.photos_editor_grid)
        // Waits for both photos to reach the grid before laying it out; otherwise
        // findViewHolderForAdapterPosition has no holders to return.
        untilOnMainLooper { grid.adapter?.itemCount == 2 }
        grid.measure(900, 900)
        grid.layout(0, 0, 900, 900)
        val menu = PopupMenu(activity, grid).menu.also { activity.onCreateOptionsMenu(it) }
        activity.onPrepareOptionsMenu(menu)
        // With no photo selected the more item is hidden.
        assertFalse(menu.findItem(HuntR.id.photos_editor_menu_more).isVisible)

        // Tapping the first tile selects photo a, and preparing the menu again shows the more
        // item.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.onPrepareOptionsMenu(menu)
        assertTrue(menu.findItem(HuntR.id.photos_editor_menu_more).isVisible)
        activity.onOptionsItemSelected(menu.findItem(HuntR.id.photos_editor_menu_more))
        // The more item opens a dialog with a delete choice, which opens a confirm alert whose
        // positive button performs the delete.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photos_editor_delete_photos).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The activity finishes after the deletion, so the assertions below run only once the
        // delete has gone through.
        untilOnMainLooper { activity.isFinishing }

        assertTrue(PhotoOperationJoin.isPhotoRemoved(first.id))
        assertEquals(listOf("file:///photos/b.jpg"),
            PhotoMarkupJoin.fetchPhotosNotRemovedAndDisplayableForMarkup("wp-photos").blockingGet().map { it.localPath })
        // Removing a photo marks its markup as changed locally and not yet sent.
        assertTrue(MarkupModel.getMarkupModelForUUID("wp-photos")!!.isAheadOfServer)
    }
}
