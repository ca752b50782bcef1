/*
 * Feeds a RecyclerView from a mutable list of inbox items and hands row creation and binding to
 * one delegate per InboxItemStyle. getItemViewType turns each row's message style into its
 * ordinal, which keys the delegate table, so onCreateViewHolder and onBindViewHolder reach the
 * same delegate for a row. The list is shared with the caller and edited in place by removeItems
 * and restoreItem, which notify the view of each change.
 */
package com.galrotra.galrotra.inbox.recycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.inbox.recycler.imageandtext.ImageAndTextDelegateAdapter
import com.galrotra.galrotra.inbox.recycler.imageonly.ImageOnlyDelegateAdapter
import com.galrotra.galrotra.inbox.recycler.textonly.TextOnlyDelegateAdapter

internal class InboxItemAdapter(val items: MutableList<ONXInboxItem>, private val interactionListener: InboxItemInteractionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var delegateAdapters: SparseArrayCompat<InboxItemDelegateAdapter> = SparseArrayCompat()

    /**
     * A style with no entry here makes the !! lookups below throw.
     */
    init {
        delegateAdapters.put(InboxItemStyle.IMAGE_AND_TEXT.ordinal, ImageAndTextDelegateAdapter(interactionListener))
        delegateAdapters.put(InboxItemStyle.IMAGE_ONLY.ordinal, ImageOnlyDelegateAdapter(interactionListener))
        delegateAdapters.put(InboxItemStyle.TEXT_ONLY.ordinal, TextOnlyDelegateAdapter(interactionListener))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InboxItemViewHolder)
        delegateAdapters[getItemViewType(position)]!!
            .onBindViewHolder(holder, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapters[viewType]!!.onCreateViewHolder(parent)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].inboxMessage.style.ordinal

    /**
     * Matches by message id rather than by item equality, so a copy with a different checked flag
     * still finds its row; returns -1 when no row matches.
     */
    fun getItemIndex(inboxItem: ONXInboxItem): Int {
        for ((index, item) in items.withIndex()) {
            if (item.inboxMessage.id == inboxItem.inboxMessage.id) {
                return index
            }
        }
        return -1
    }

    fun removeItems(indices: List<Int>) {
        for ((index, i) in indices.withIndex()) {
            // Assumes ascending, distinct indices: each earlier removal shifts later rows up by
            // one, so [2, 5] removes at 2 and then at 4.
            val adjustedIndex = i - index
            items.removeAt(adjustedIndex)
            notifyItemRemoved(adjustedIndex)
        }
    }

    fun restoreItem(i: Int, inboxItem: ONXInboxItem) {
        // An index past the end appends instead, and the notified position is clamped to the new
        // last index; with i = 9 on a 3-item list the item is appended and position 3 is reported.
        if (i <= items.lastIndex) {
            items.add(i, inboxItem)
        } else {
            items.add(inboxItem)
        }
        notifyItemInserted(minOf(i, items.lastIndex))
    }
}
