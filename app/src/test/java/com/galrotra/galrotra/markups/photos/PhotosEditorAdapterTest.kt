/*
 * Drives PhotosEditorAdapter in a three-column grid inside a real activity. Each data holder
 * starts unselected, and a tap flips that photo's selection and calls the selection callback. The
 * retry views call the retry callback with their photo. layout() idles the main looper before
 * measuring, so adapter updates posted by a tap are drawn before rows are read.
 */
package com.galrotra.galrotra.markups.photos

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.galrotra.galrotra.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import android.view.View

/**
 * The photos editor's grid: a tap selects a photo or lets it go (its check mark follows), and the
 * retry of a photo whose sync failed reports that photo.
 */
@RunWith(RobolectricTestRunner::class)
class PhotosEditorAdapterTest {

    @Test
    fun tapsSelectPhotosAndARetryReportsItsPhoto() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WorkManagerTestInitHelper.initializeTestWorkManager(activity, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val photos = listOf(PhotoModel().apply { id = 1; uuid = "a" }, PhotoModel().apply { id = 2; uuid = "b" })
        var selections = 0
        val retried = mutableListOf<PhotoModel>()
        // The first callback counts selection changes; the second collects retried photos in click
        // order.
        val adapter = PhotosEditorAdapter(photos.map { PhotosEditorAdapter.PhotosEditDataHolder(it, false) }, { selections++ }, { retried += it })
        val grid = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 3); this.adapter = adapter }
        // The grid is added to the activity's content at 900 by 900 so layout gives its rows real
        // bounds.
        activity.setContentView(FrameLayout(activity).apply { addView(grid, 900, 900) })
        fun row(i: Int) = grid.findViewHolderForAdapterPosition(i)!!.itemView
        fun layout() { shadowOf(Looper.getMainLooper()).idle(); grid.measure(900, 900); grid.layout(0, 0, 900, 900) }
        layout()

        row(1).performClick()
        layout()
        assertEquals(listOf("b"), adapter.selectedPhotos.map { it.uuid })
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.photos_editor_item_check).visibility)
        assertEquals(View.GONE, row(0).findViewById<View>(R.id.photos_editor_item_check).visibility)

        // More than one photo can be selected: tapping a adds it to b, then tapping b again lets b
        // go, leaving only a. Three taps in all give three selection callbacks.
        row(0).performClick()
        row(1).performClick()
        layout()
        assertEquals(listOf("a"), adapter.selectedPhotos.map { it.uuid })
        assertEquals(3, selections)

        // Both the tap-to-retry view and the upload error icon report a retry, so clicking b's
        // then a's gives b then a.
        row(1).findViewById<View>(R.id.photos_editor_sync_error_tap_to_retry).performClick()
        row(0).findViewById<View>(R.id.photos_editor_upload_error_icon).performClick()
        assertEquals(listOf("b", "a"), retried.map { it.uuid })
    }
}
