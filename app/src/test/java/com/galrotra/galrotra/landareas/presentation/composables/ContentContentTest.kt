/*
 * Renders ContentContent for a land area's folder inside a Hilt-ready activity and drives it
 * through a mutable display state. The display goes from a waypoint section with two markups, to
 * the same section collapsed, to the section emptied. Changing display.value recomposes the same
 * content, so all three cases share one activity and one event list.
 */
package com.galrotra.galrotra.landareas.presentation.composables

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.wrap
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionDisplay
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailDisplay
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.testing.HiltViewModelsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.testing.endCompositions

/** A land area's content tab: its folder's markups under their kinds' headers, or the empty state. */
@RunWith(RobolectricTestRunner::class)
class ContentContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A waypoint row with a fixed date label in which only uuid and name vary; the uuid is what a
     * tap reports.
     */
    private fun item(uuid: String, name: String) = MarkupItemDisplay(
        uuid, name.wrap(), "Dec 17, 2026".wrap(), MarkupType.WAYPOINT, null, null,
        isSelected = false, isExpanded = false, isDistanceVisible = false, isEditable = true,
    )

    @Test
    fun `the land area's markups are listed by kind and a tap sends the markup, a collapsed kind shows its header only, and none shows the empty state`() {
        val events = mutableListOf<MarkupUiEvent>()
        val waypoints = MarkupSectionDisplay(MarkupType.WAYPOINT, false, listOf(item("w1", "Camp"), item("w2", "Stand")))
        // Held in a mutableStateOf so that later assignments recompose the content without calling
        // setContent again.
        val display = mutableStateOf(FolderDetailDisplay(MarkupListDisplay(listOf(waypoints))))
        // setup() takes the activity through its lifecycle so that setContent can attach; the
        // empty compose rule then finds that composition.
        val controller = Robolectric.buildActivity(HiltViewModelsActivity::class.java).setup()
        try {
            controller.get().setContent { ContentContent(display.value) { events += it } }
            // The header shows the kind's name followed by the count of its items.
            compose.onNodeWithText("Waypoints (2)").assertExists()
            compose.onNodeWithText("Stand").performClick()
            // A tap on a row sends MarkupClicked with that row's uuid, here "w2" for "Stand".
            assertEquals(listOf<MarkupUiEvent>(MarkupUiEvent.MarkupClicked("w2")), events)

            // With expanded set to false, the header still counts two but the rows are gone.
            display.value = FolderDetailDisplay(MarkupListDisplay(listOf(waypoints.copy(expanded = false))))
            compose.onNodeWithText("Waypoints (2)").assertExists()
            compose.onNodeWithText("Camp").assertDoesNotExist()

            display.value = FolderDetailDisplay(MarkupListDisplay(listOf(waypoints.copy(markupItemDisplay = emptyList()))))
            // A section with no items counts as no content, so the empty message replaces the
            // list.
            compose.onNodeWithText("This land area has no content yet.").assertExists()
        } finally {
            // Placed in finally so the compositions are ended even when an assertion fails.
            controller.endCompositions()
        }
    }
}
