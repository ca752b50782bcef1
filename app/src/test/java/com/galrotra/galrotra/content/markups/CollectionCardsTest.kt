/*
 * Builds each adapter's view holders by hand against one themed parent, binds them, checks the
 * bound text and then clicks the views. Every click callback appends to the shared taps list, so
 * the last assertion checks two things: that each tap reached its callback, and the order the taps
 * came in. The add-to adapter, the editable card adapter and the dialog actions adapter are driven
 * one after another in a single test, so the entries in taps follow the order of the clicks below.
 */
package com.galrotra.galrotra.content.markups

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.content.DialogActionListItem
import com.galrotra.galrotra.content.DialogActionsAdapter
import com.galrotra.galrotra.databinding.ListItemCollectionCardHorizontalEditableBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The collection cards a markup is added to or taken out of, and the dialog's action rows: what
 * each shows and what a tap reports.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionCardsTest {
    /**
     * Parent handed to every onCreateViewHolder call; it is wrapped in the app theme so the cards
     * inflate under that theme, and it is never attached to a window.
     */
    private val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), galrotra.hunt.R.style.AppTheme))
    private val taps = mutableListOf<String>()
    /**
     * One folder with two entities, so its card subtitle reads "2 items"; its uuid "folder-1" is
     * what the add and take-out callbacks receive, as the final assertion shows.
     */
    private val camp = ContentCollection("folder-1", "Camp", "viewer-1", null, listOf(ContentCollectionEntity("w1"), ContentCollectionEntity("w2")))

    @Test
    fun collectionCardsShowTheirFoldersAndReportTaps() {
        val addTo = AddToCollectionAdapter()
        addTo.submitList(listOf(
            AddToCollectionListItem.CollectionItem.fromCollection(camp) { taps += "add to $it" },
            AddToCollectionListItem.CreateCollectionItem { taps += "new folder" },
        ))
        // Each position is created with its own view type because the list mixes a collection card
        // and a create-folder item; binding right after creation is what wires the click callbacks
        // onto the views.
        val cards = (0 until addTo.itemCount).map { position ->
            addTo.onCreateViewHolder(parent, addTo.getItemViewType(position)).also { addTo.onBindViewHolder(it, position) }.itemView
        }
        assertEquals("Camp", cards[0].findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2 items", cards[0].findViewById<TextView>(R.id.subtitle).text.toString())
        // Clicking the card and then the create-folder item, in list order, adds "add to folder-1"
        // and then "new folder".
        cards.forEach { it.performClick() }

        val editing = CreateEditCardCollectionListAdapter()
        editing.submitList(listOf(CreateEditCardCollectionListItem.CollectionItem.fromCollection(camp) { taps += "take out of $it" }))
        // The one card is created with view type 0 and bound at position 0, without asking the
        // adapter for its type.
        val card = editing.onCreateViewHolder(parent, 0).also { editing.onBindViewHolder(it, 0) }.itemView
        // The tap goes to the remove button found through the view binding, not to the card
        // itself, and reports "take out of folder-1".
        ListItemCollectionCardHorizontalEditableBinding.bind(card).removeCollectionButton.performClick()

        val actions = DialogActionsAdapter()
        actions.submitList(listOf(DialogActionListItem.ActionListItem("Rename") { taps += "rename" }))
        val action = actions.onCreateViewHolder(parent, 0).also { actions.onBindViewHolder(it, 0) }.itemView
        val title = action.findViewById<TextView>(R.id.action_item)
        assertEquals("Rename", title.text.toString())
        // The click goes to the title TextView itself and reports "rename" last.
        title.performClick()

        // The expected order follows the clicks above, so reordering them changes this list.
        assertEquals(listOf("add to folder-1", "new folder", "take out of folder-1", "rename"), taps)
    }
}
