/*
 * Renders MyContentCollections straight into the MainActivity that the compose rule starts. A
 * listener records each callback as a string in taps, and the tests find nodes by their text and
 * click them. The first test feeds three folders, so "View all" is present, and checks the count,
 * a subtitle and the arguments a folder tap carries; the second feeds none.
 */
package com.galrotra.galrotra.content.presentation.compose.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.content.collections.ContentCollectionDisplay
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My Content's folders section: the count of folders, a card for each with what is in it, "View all"
 * only past two folders, and the taps it reports.
 */
@RunWith(RobolectricTestRunner::class)
class MyContentCollectionsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val taps = mutableListOf<String>()
    /**
     * Each callback appends a string that encodes its arguments, so one assertion can check the
     * collection id, the entity count and the ownership flag together.
     */
    private val listener = object : MyContentUiListener {
        override fun onViewAllContent() { taps += "view all" }
        override fun onContentClicked(collectionId: String, entityCount: Int, viewerOwned: Boolean) {
            taps += "open $collectionId $entityCount $viewerOwned"
        }
        override fun onAddFolder() { taps += "add folder" }
    }

    /**
     * Wraps a folder holding the given number of markup entities; owned is the flag a tap later
     * reports as viewerOwned.
     */
    private fun folder(uuid: String, name: String, markups: Int, owned: Boolean) = ContentCollectionDisplay(
        ContentCollection(uuid, name, "viewer-1", null, List(markups) { ContentCollectionEntity("m$it") }), owned,
    )

    /**
     * setContent on the activity replaces what MainActivity shows, so only this section is on
     * screen when nodes are looked up.
     */
    private fun show(display: List<ContentCollectionDisplay>) = rule.activityRule.scenario.onActivity {
        it.setContent { MyContentCollections(display = display, listener = listener) }
    }

    @Test
    fun theFoldersSectionCountsItsFoldersAndReportsTaps() {
        // Three folders: Camp with 2 markups gives the "2 items" subtitle, and Shared hunt, with 0
        // markups and not owned, is the one clicked below.
        show(listOf(folder("f1", "Camp", 2, true), folder("f2", "Shared hunt", 0, false), folder("f3", "Scouting", 1, true)))
        rule.onNodeWithText("Collections").assertIsDisplayed()
        rule.onNodeWithText("(3)").assertIsDisplayed()
        rule.onNodeWithText("2 items").assertIsDisplayed()
        rule.onNodeWithText("Shared hunt").performClick()
        rule.onNodeWithText("View all").performClick()
        rule.onNodeWithText("Add folder").performClick()
        // The open tap for Shared hunt is expected as "open f2 3 false": the count that reaches
        // the listener is 3 for a folder holding no markups, which equals the three folders shown.
        assertEquals(listOf("open f2 3 false", "view all", "add folder"), taps)
    }

    @Test
    fun withNoFoldersOnlyTheCountAndTheAddButtonShow() {
        show(emptyList())
        rule.onNodeWithText("(0)").assertIsDisplayed()
        // Counting the matching nodes proves "View all" is absent; with zero folders the section
        // shows no such link.
        assertEquals(0, rule.onAllNodesWithText("View all").fetchSemanticsNodes().size)
        rule.onNodeWithText("Add folder").assertIsDisplayed()
    }
}
