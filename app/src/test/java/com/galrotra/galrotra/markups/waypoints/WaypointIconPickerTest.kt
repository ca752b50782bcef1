/*
 * Lays out a WaypointIconAdapter in a real horizontal RecyclerView and taps one icon. It checks
 * that the listener gets the icon's name and position, that the adapter moves the selection to it,
 * and that lookups by name return a position or -1. The icon names and their order come from
 * AppWaypointIcons, so positions 2 and 3 must stay ATV and Access.
 */
package com.galrotra.galrotra.markups.waypoints

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconAdapter
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconInteractionListener
import com.galrotra.galrotra.markups.waypoints.recycler.WaypointIconItem
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WaypointIconPickerTest {
    @Test
    fun theIconPickerSelectsTheTappedIconAndReportsIt() {
        val context = RuntimeEnvironment.getApplication()
        // As the create screen lists them: the chosen icon starts selected.
        val items = AppWaypointIcons().allWaypointIcons.take(4).map {
            // Only the item named Location starts selected, so the tap must clear it.
            WaypointIconItem(it.name, it.drawableId, it.name == "Location", RGBAColor.RED)
        }
        var clicked: Pair<String?, Int>? = null
        val adapter = WaypointIconAdapter(items, object : WaypointIconInteractionListener {
            override fun onWaypointIconClicked(iconName: String?, position: Int) {
                clicked = iconName to position
            }
        })
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            layoutParams = FrameLayout.LayoutParams(800, 200)
            this.adapter = adapter
            // A measure spec of 0 is UNSPECIFIED, so the list sizes itself freely. The layout call
            // then binds children within 800 by 200, and position 2 must fit in that width for its
            // view holder to exist.
            measure(0, 0)
            layout(0, 0, 800, 200)
        }
        val second = recycler.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("ATV", second.findViewById<TextView>(R.id.waypoint_item_text).text)
        second.performClick()

        assertEquals("ATV" to 2, clicked)
        assertTrue(items[2].isSelected)
        assertFalse(items[0].isSelected)
        assertEquals(3, adapter.getItemPosition("Access"))
        assertEquals(-1, adapter.getItemPosition("no such icon"))
    }
}
