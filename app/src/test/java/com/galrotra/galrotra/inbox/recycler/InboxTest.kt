/*
 * Shows three inbox messages, one for each InboxItemStyle, in a RecyclerView laid out at a fixed
 * size in a bare activity. It then checks the bound views, how taps reach the interaction
 * listener, and the adapter's remove and restore. The adapter works on the same mutable list the
 * test holds, so the results of removing and restoring are read straight from that list.
 */
package com.galrotra.galrotra.inbox.recycler

import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.inbox.GenericInboxMessage
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.inbox.recycler.textonly.InboxItemAction
import galrotra.hunt.R
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The inbox's messages in their list: each style in its own layout, read and checked states,
 * taps, and removing and restoring items.
 */
@RunWith(RobolectricTestRunner::class)
class InboxTest {
    /**
     * A fixed message whose title and subtitle come from its id, so id "2" gives "Subtitle 2".
     * Only the id, style and read state vary, and read and remove do nothing.
     */
    private class Message(
        override val id: String,
        override val style: InboxItemStyle,
        override val isRead: Boolean,
    ) : GenericInboxMessage {
        override val title = "Title $id"
        override val subtitle = "Subtitle $id"
        override val internalURL = ""
        override val isValid = true
        override val deliveryTimestamp = Date(0)
        override val data = emptyMap<String, String>()
        override val imageURL: Uri? = null
        override val action = InboxItemAction.UNSUPPORTED
        override fun read() = Unit
        override fun remove() = Unit
    }

    @Test
    fun listsEachMessageInItsStyleAndReportsTaps() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val taps = mutableListOf<Pair<String, Int>>()
        val items = mutableListOf(
            ONXInboxItem(Message("1", InboxItemStyle.TEXT_ONLY, isRead = false), isChecked = true),
            ONXInboxItem(Message("2", InboxItemStyle.IMAGE_AND_TEXT, isRead = true), isChecked = false),
            ONXInboxItem(Message("3", InboxItemStyle.IMAGE_ONLY, isRead = false), isChecked = false),
        )
        // Each tap is recorded as the message id and the adapter position, with long presses
        // prefixed "long ", so one list holds both kinds in order.
        val adapter = InboxItemAdapter(items, object : InboxItemInteractionListener {
            override fun onItemClicked(item: ONXInboxItem, position: Int) { taps += item.inboxMessage.id to position }
            override fun onItemLongPress(item: ONXInboxItem, position: Int) { taps += "long ${item.inboxMessage.id}" to position }
        })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // An exact 1080 by 4000 pixel measure and layout makes the list bind its rows now, so
        // findViewHolderForAdapterPosition has holders to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        val textOnly = list.findViewHolderForAdapterPosition(0) as InboxItemViewHolder
        assertEquals("Title 1", textOnly.itemView.findViewById<TextView>(R.id.inbox_item_title).text)
        // Message 1 is checked, so its checkmark in the foreground view is visible; message 2 is
        // unchecked, so its checkmark is gone.
        assertEquals(View.VISIBLE, textOnly.foregroundView.findViewById<View>(R.id.inbox_checkmark).visibility)
        val imageAndText = list.findViewHolderForAdapterPosition(1) as InboxItemViewHolder
        assertEquals("Subtitle 2", imageAndText.itemView.findViewById<TextView>(R.id.inbox_item_subtitle).text)
        assertEquals(View.GONE, imageAndText.itemView.findViewById<View>(R.id.inbox_checkmark).visibility)
        // A read message's image is dimmed
        assertEquals(0.6f, imageAndText.itemView.findViewById<View>(R.id.inbox_item_image).alpha)
        val imageOnly = list.findViewHolderForAdapterPosition(2) as InboxItemViewHolder
        // Message 3 is unread, so its image keeps full opacity, where read message 2 has 0.6.
        assertEquals(1.0f, imageOnly.itemView.findViewById<View>(R.id.inbox_item_image).alpha)

        imageAndText.itemView.performClick()
        imageOnly.itemView.performLongClick()
        // The click on position 1 and the long click on position 2 reach the listener with those
        // same positions.
        assertEquals(listOf("2" to 1, "long 3" to 2), taps)

        val removed = items[0]
        // Removing positions 0 and 2 in one call leaves only message 2. After that the removed
        // item is not found, and getItemIndex returns -1.
        adapter.removeItems(listOf(0, 2))
        assertEquals(listOf("2"), items.map { it.inboxMessage.id })
        assertEquals(-1, adapter.getItemIndex(removed))
        // Restoring at index 5, past the end of the one-item list, puts the item last, which gives
        // the order 2, 1.
        adapter.restoreItem(5, removed)
        assertEquals(listOf("2", "1"), items.map { it.inboxMessage.id })
    }
}
