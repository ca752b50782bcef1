/*
 * Checks that setTitle fills both the two-line and one-line title views, and that setSubtitle
 * shows non-blank text. A blank subtitle hides the view, and setSlideOffset leaves progress at 0
 * on a header that has not been laid out.
 */
package com.galrotra.galrotra.customviews.bottomsheetheader

import android.app.Activity
import android.view.View
import android.widget.TextView
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BottomSheetHeaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `the header shows its title in both forms and a subtitle only when it has one`() {
        val header = BottomSheetHeader(activity, null)
        fun text(id: Int) = header.findViewById<TextView>(id)

        header.setTitle("Bear Creek")
        assertEquals("Bear Creek", text(R.id.bottomsheet_with_indicator_two_line_title).text.toString())
        assertEquals("Bear Creek", text(R.id.bottomsheet_with_indicator_one_line_title).text.toString())

        header.setSubtitle("Wind 10 mph")
        assertEquals(View.VISIBLE, text(R.id.bottomsheet_with_indicator_subtitle).visibility)
        assertEquals("Wind 10 mph", text(R.id.bottomsheet_with_indicator_subtitle).text.toString())
        // A string of only spaces counts as blank, and the view becomes INVISIBLE rather than
        // GONE, so it keeps its space in the layout.
        header.setSubtitle("  ")
        assertEquals(View.INVISIBLE, text(R.id.bottomsheet_with_indicator_subtitle).visibility)

        // Before it is laid out the title has no lines, so the sheet's offset doesn't move it.
        header.setSlideOffset(0.5f)
        assertEquals(0f, header.progress)
    }
}
