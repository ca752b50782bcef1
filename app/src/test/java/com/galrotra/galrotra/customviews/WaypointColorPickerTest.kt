/*
 * Builds the picker in a Robolectric activity and checks four things: it lays out one child per
 * waypoint colour, the first child starts selected, a tapped colour is reported through
 * onColorChanged only once even when tapped twice, and setSelectedColor maps a colour back to its
 * child or to no selection.
 */
package com.galrotra.galrotra.customviews

import android.app.Activity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.waypoints.Waypoint
import galrotra.hunt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaypointColorPickerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `a tapped pin becomes the chosen colour and is reported once`() {
        val picker = WaypointColorPicker(activity, null)
        val list = picker.findViewById<LinearLayout>(R.id.waypoint_color_picker_list)
        assertEquals(Waypoint.allWaypointColors.size, list.childCount)
        assertSame(list.getChildAt(0), picker.selectedView)

        val chosen = mutableListOf<RGBAColor>()
        picker.onColorChanged = { chosen += it }
        // The second click lands on the child that is already selected and adds nothing to chosen,
        // so the listener hears only real changes.
        list.getChildAt(1).performClick()
        list.getChildAt(1).performClick()
        // The reported value is the resolved background colour resource of the second entry,
        // wrapped in RGBAColor.
        val second = RGBAColor(ContextCompat.getColor(activity, Waypoint.allWaypointColors[1].backgroundColor))
        assertEquals(listOf(second), chosen)
        assertSame(list.getChildAt(1), picker.selectedView)

        // Selection by colour compares against the same resolved resource colours, so the first
        // entry's colour selects child 0 again.
        picker.setSelectedColor(RGBAColor(ContextCompat.getColor(activity, Waypoint.allWaypointColors[0].backgroundColor)))
        assertSame(list.getChildAt(0), picker.selectedView)
        // A colour no pin has leaves none chosen.
        picker.setSelectedColor(RGBAColor(1, 2, 3, 255))
        assertNull(picker.selectedView)
    }
}
