/*
 * Drives the filter adapters' view holders directly: each row is created against a bare
 * FrameLayout and bound by position, then clicked, and the selection state each adapter passes to
 * its callback is recorded in order. The second test checks the extension functions the content
 * list uses: filterCount on copies of the unfiltered ContentFilter, lastSyncString on null and on
 * dates relative to now, and filteringByCollectionRule on a rule list and on null.
 */
package com.galrotra.galrotra.content

import android.widget.FrameLayout
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.contentlist.filters.filterCount
import com.galrotra.galrotra.content.contentlist.filters.filteringByCollectionRule
import com.galrotra.galrotra.content.contentlist.filters.lastSyncString
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The content filter's rows of waypoint colours and types, which report whether none, some or all
 * are chosen, and the filter count and last sync text the content list shows.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFilterRowsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Parent for onCreateViewHolder; the rows never join a RecyclerView, so each one is bound by
     * hand after it is created.
     */
    private val parent = FrameLayout(app)

    @Test
    fun tappingColourAndTypeRowsReportsWhetherNoneSomeOrAllAreChosen() {
        val reported = mutableListOf<Any>()
        val colours = FilterWaypointColorAdapter(
            listOf(FilterWaypointColorAdapter.Item(true, RGBAColor.RED, "red"), FilterWaypointColorAdapter.Item(false, RGBAColor.BLUE, "blue")),
        ) { reported += it }
        // One view holder per item, bound to its own position.
        val rows = (0 until colours.itemCount).map { position ->
            colours.onCreateViewHolder(parent, 0).also { colours.onBindViewHolder(it, position) }
        }
        // Red was built selected, so its bound row starts selected.
        assertTrue(rows[0].itemView.isSelected)
        // Starting from red on and blue off: blue on makes all chosen, red off leaves some, and
        // blue off leaves none, giving the three reported states in that order.
        rows[1].itemView.performClick()
        rows[0].itemView.performClick()
        rows[1].itemView.performClick()
        assertEquals(
            listOf(FilterWaypointColorAdapter.SelectionState.EVERYTHING, FilterWaypointColorAdapter.SelectionState.SOMETHING, FilterWaypointColorAdapter.SelectionState.NOTHING),
            reported,
        )

        reported.clear()
        // first throws if no app waypoint icon is named Camp.
        val camp = AppWaypointIcons().allWaypointIcons.first { it.name == "Camp" }
        val types = FilterWaypointTypeAdapter(listOf(FilterWaypointTypeAdapter.Item(false, camp))) { reported += it }
        val row = types.onCreateViewHolder(parent, 0).also { types.onBindViewHolder(it, 0) }
        assertEquals("Camp", row.itemView.findViewById<TextView>(R.id.filter_waypoint_type_label).text)
        // The only type starts unselected, so one click makes every type chosen.
        row.itemView.performClick()
        assertEquals(listOf(FilterWaypointTypeAdapter.SelectionState.EVERYTHING), reported)
        // The click also updates the adapter's own item list, not only the row.
        assertTrue(types.waypointTypes.single().selected)
    }

    @Test
    fun theFilterCountAndLastSyncTextFollowTheFilterAndTheDate() {
        // An unfiltered filter counts no filters.
        val unfiltered = ContentFilter.unfiltered()
        assertEquals(0, unfiltered.filterCount())
        // A blank user filters nothing; a type set counts even when empty.
        assertEquals(2, unfiltered.copy(sharedByUser = " ", hasPhotoOnly = true, waypointTypesIncluded = emptySet()).filterCount())
        // A non-blank user on its own counts as one filter.
        assertEquals(1, unfiltered.copy(sharedByUser = "friend-1").filterCount())

        val now = Date()
        // A Calendar starts at the current time, so this is one day earlier at the same time of
        // day.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time
        // Only the minute is fixed; the seconds keep the current value, which the expected text
        // doesn't show.
        val earlier = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 15, 9, 5) }.time
        assertEquals("", (null as Date?).lastSyncString(app))
        // Java Formatter codes: tl is the hour on a 12-hour clock without padding, tM the
        // two-digit minute and Tp the upper-case AM or PM marker.
        assertEquals("Last updated today at ${String.format("%1\$tl:%1\$tM %1\$Tp", now)}", now.lastSyncString(app))
        // Only the prefix is checked for yesterday; the time that follows isn't compared.
        assertTrue(yesterday.lastSyncString(app).startsWith("Last updated yesterday at "))
        assertEquals("Last updated Mar 15, 2024 9:05 AM", earlier.lastSyncString(app))

        // A list holding a Collection rule counts as filtering by collection; a null list does
        // not.
        assertTrue(listOf(Rule.Collection("folder-1")).filteringByCollectionRule())
        assertFalse((null as List<Rule>?).filteringByCollectionRule())
    }
}
