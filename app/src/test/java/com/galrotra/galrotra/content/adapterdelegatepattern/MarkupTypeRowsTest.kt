/*
 * Shows how the markup types rows display and report taps. Two type headers are built and
 * submitted to MarkupTypesAdapter: waypoints with a show-on-map flag of true, and tracks with
 * null. No RecyclerView is used. A holder is created and bound by hand for each position with that
 * position's view type. Each row is read through its view binding. The three tap lambdas append to
 * `taps`, so the final list checks which button reaches which callback and in what order.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.content.collections.MarkupTypesAdapter
import com.galrotra.galrotra.content.collections.MarkupTypesListItem
import com.galrotra.galrotra.databinding.ListItemMarkupTypesBinding
import com.galrotra.galrotra.utils.constants.MarkupType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * My Content's rows of markup types: each type's name and count, its show-on-map button only where
 * the row offers it, and its taps.
 */
@RunWith(RobolectricTestRunner::class)
class MarkupTypeRowsTest {
    /**
     * Each tap lambda names its type, so the result shows which row's callback ran.
     */
    @Test
    fun aMarkupTypeRowShowsItsCountAndReportsItsTaps() {
        val taps = mutableListOf<String>()
        // The title is the type's enum name and the count is a string, both wrapped. The lambdas
        // are, in order, open, menu and map. The last argument decides the show-on-map button.
        fun header(type: MarkupType, count: String, eyeball: Boolean?) = MarkupTypesListItem.MarkupTypeHeader(
            type, type.name.wrap(), count.wrap(), { taps += "open $type" }, { taps += "menu $type" }, { taps += "map $type" }, eyeball,
        )
        // Inflated in the app theme, as in the app's screens.
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), galrotra.hunt.R.style.AppTheme))
        // The adapter is used without a list around it.
        val adapter = MarkupTypesAdapter()
        adapter.submitList(listOf(header(MarkupType.WAYPOINT, "12", true), header(MarkupType.TRACK, "2", null)))
        // One holder per position, each created with that position's own view type.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
                .also { adapter.onBindViewHolder(it, position) }.itemView
        }
        // Waypoints' row, with its title, count and visible map button checked.
        val waypoints = ListItemMarkupTypesBinding.bind(rows[0])
        assertEquals("WAYPOINT", waypoints.sectionHeaderTitle.text.toString())
        assertEquals("12", waypoints.sectionHeaderSubtext.text.toString())
        // True shows the map button and null hides it with GONE.
        assertEquals(View.VISIBLE, waypoints.eyeballButton.visibility)
        assertEquals(View.GONE, ListItemMarkupTypesBinding.bind(rows[1]).eyeballButton.visibility)
        // The map button and the ellipsis reach the map and menu callbacks, and a tap on the whole
        // row reaches open, here for the track row.
        waypoints.eyeballButton.performClick()
        waypoints.ellipsisButton.performClick()
        rows[1].performClick()
        assertEquals(listOf("map WAYPOINT", "menu WAYPOINT", "open TRACK"), taps)
    }
}
