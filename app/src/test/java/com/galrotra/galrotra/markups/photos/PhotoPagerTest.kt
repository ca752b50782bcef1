/*
 * Checks PhotoPagerAdapter. It pages a list of photos, and a tap on a page opens a dialog with a
 * full-screen pager that starts at that page. Dismissing the dialog calls the close callback once.
 * The pager() extension walks the dialog's view tree to find that pager.
 */
package com.galrotra.galrotra.markups.photos

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PhotoPagerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Depth-first search: returns this view if it is a ViewPager, otherwise the first pager found
     * among a group's children in order, or null when there is none.
     */
    private fun View.pager(): ViewPager? = this as? ViewPager
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).pager() } }

    @Test
    fun aTappedPhotoOpensFullScreenAtItsPlaceAndClosingItIsHeard() {
        val photos = listOf("a", "b", "c").map { PhotoModel().apply { localPath = "file:///photos/$it.jpg" } }
        var closed = 0
        val adapter = PhotoPagerAdapter(activity, photos) { closed++ }
        val pager = ViewPager(activity).apply { this.adapter = adapter }
        assertEquals(3, adapter.count)

        // instantiateItem returns the page view itself, so isViewFromObject holds for that same
        // view.
        val page = adapter.instantiateItem(pager, 1) as View
        assertTrue(adapter.isViewFromObject(page, page))
        page.performClick()

        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        val fullScreen = viewer.window!!.decorView.pager()!!
        assertEquals(3, fullScreen.adapter!!.count)
        // The full-screen pager opens on the tapped page, index 1 (photo b), and holds all three
        // photos.
        assertEquals(1, fullScreen.currentItem)

        viewer.dismiss()
        // Idling the main looper lets the dismiss callback run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, closed)
    }
}
