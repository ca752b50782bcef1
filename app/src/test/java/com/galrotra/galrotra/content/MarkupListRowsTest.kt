/*
 * Covers two renderers of a markup list inside a Hilt test activity. The first submits four items
 * to MarkupListAdapter in a RecyclerView, idles the main looper, lays the list out at 1080 by
 * 2400, then reads and taps views in the header, markup and shared-with rows while collecting the
 * MarkupListEvent values the adapter passes to its callback. The second sets Compose content with
 * MarkupSectionHeader and finds nodes by text through an empty compose rule. Each test tears its
 * activity down in finally, so a failed assertion still ends it.
 */
package com.galrotra.galrotra.content

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.content.domain.model.SharedWithUser
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.customviews.sharing.SharedWithRowComponent
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.constants.MarkupType
import com.galrotra.testing.HiltViewModelsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.testing.endCompositions

/** A markup list's rows: the adapter's list header, section, markup and shared-with rows, and the Compose section of markups. */
@RunWith(RobolectricTestRunner::class)
class MarkupListRowsTest {
    /**
     * An empty rule sets no content of its own; each test builds the activity and sets its
     * content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * First and last name give the "Alex S" shown in the shared-by text.
     */
    private val friend = OtherAccountInfo("u-2", "Alex", "Sample")

    @Test
    fun `the adapter binds the list's header, a shared markup and the shared-with row, and hands on their taps`() {
        val events = mutableListOf<MarkupListEvent>()
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        try {
            val list = RecyclerView(controller.get()).apply { layoutManager = LinearLayoutManager(context) }
            controller.get().setContentView(list)
            // The callback collects each event the rows send.
            val adapter = MarkupListAdapter { events += it }
            list.adapter = adapter
            adapter.submitList(
                listOf(
                    MarkupListItem.MarkupListHeaderItem(
                        "header", count = 1, total = 3, onlyOnMapChecked = false, selectAllChecked = false, showSelect = false,
                        filterCount = 2, limitedList = false, syncStatus = MarkupListItem.SyncStatus("Offline".wrap(), isOffline = true, isSyncing = false),
                    ),
                    MarkupListItem.MarkupSectionHeaderItem("waypoints", "Waypoints".wrap(), "1".wrap(), isExpanded = true),
                    MarkupListItem.MarkupItem(
                        "w-1", "WAYPOINT", "Camp".wrap(), "Dec 17, 2026".wrap(), MarkupThumbnail.MarkupPhotosResources(null, 3),
                        isVisible = false, isChecked = false, isInSharedFolder = true, authorInfo = friend,
                    ),
                    MarkupListItem.SharedWithComponentItem("shared", listOf(SharedWithUser("u-3", "Sam R", "", null))),
                )
            )
            // Runs pending main-looper work so the submitted list reaches the adapter before
            // measuring.
            shadowOf(Looper.getMainLooper()).idle()
            // EXACTLY specs fix the list's size, so all four rows are laid out as children.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2400)

            val header = list.getChildAt(0)
            // The header item's count and total render as "1 of 3".
            assertEquals("1 of 3", header.findViewById<TextView>(R.id.listing_count).text.toString())
            // Filters on: their count shows in place of the plain selector; offline, the resync button is off.
            assertEquals("2", header.findViewById<TextView>(R.id.filter_expanded_count).text.toString())
            assertEquals(View.INVISIBLE, header.findViewById<View>(R.id.filter_selector).visibility)
            assertEquals(View.VISIBLE, header.findViewById<View>(R.id.offline_indicator).visibility)
            assertEquals(false, header.findViewById<View>(R.id.resync_selector).isEnabled)

            // Index 2 follows the list header at 0 and the section header at 1.
            val row = list.getChildAt(2)
            assertEquals("Camp", row.findViewById<TextView>(R.id.markup_title).text.toString())
            // The author is shown by first name and last initial.
            assertEquals("Shared by Alex S", row.findViewById<TextView>(R.id.markup_share_shared_by).text.toString())
            // The photo count comes from the thumbnail's second argument, 3.
            assertEquals("3", row.findViewById<TextView>(R.id.markup_photo_count).text.toString())
            // The eye button is shown even though the item's isVisible is false.
            assertEquals(View.VISIBLE, row.findViewById<View>(R.id.eyeball_button).visibility)
            // Row tap, ellipsis tap and shared-with tap, in that order, give the three events
            // asserted below.
            row.performClick()
            row.findViewById<View>(R.id.markup_ellipsis_button).performClick()
            (list.getChildAt(3) as SharedWithRowComponent).performClick()

            assertEquals(
                listOf("OnClickEvent w-1 WAYPOINT", "EllipsisClicked w-1 WAYPOINT", "SharedWithClicked"),
                events.map {
                    when (it) {
                        is MarkupListEvent.OnClickEvent -> "OnClickEvent ${it.uuid} ${it.type}"
                        is MarkupListEvent.EllipsisClicked -> "EllipsisClicked ${it.uuid} ${it.type}"
                        else -> it::class.simpleName
                    }
                },
            )
        } finally {
            // Idling after destroy runs the teardown work that destroy queued on the main looper.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun `a section of markups shows its count and its rows with their author and photos, and a tapped row sends its markup`() {
        val events = mutableListOf<MarkupUiEvent>()
        // A shared waypoint by Alex with a photo count of 2; not selected, not visible and not
        // selectable.
        val camp = MarkupItemDisplay(
            "w-1", "Camp", "12/17/26 08:22 PM", MarkupType.WAYPOINT, friend, MarkupThumbnail.MarkupPhotosResources(null, 2),
            selected = false, visible = false, isSelectable = false,
        )
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        try {
            controller.get().setContent {
                // The callback collects every MarkupUiEvent the section sends.
                MarkupSectionHeader(MarkupHeaderDisplay(MarkupType.WAYPOINT, listOf(camp), expanded = true)) { events += it }
            }
            compose.onNodeWithText("Waypoints").assertExists()
            // The section's count of one markup, shown in parentheses.
            compose.onNodeWithText("(1)").assertExists()
            compose.onNodeWithText("Shared by Alex S").assertExists()
            compose.onNodeWithText("2").assertExists()
            // Tapping the title sends MarkupClicked with the markup's uuid.
            compose.onNodeWithText("Camp").performClick()
            assertEquals(MarkupUiEvent.MarkupClicked("w-1"), events.single())
        } finally {
            // In finally, so the compositions are ended even when an assertion fails.
            controller.endCompositions()
        }
    }
}
