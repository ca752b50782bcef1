/*
 * Base class for per-style row handlers. Subclasses inflate their holder, and the shared bind step
 * fills the holder and sends taps and long presses to the interaction listener.
 */
package com.galrotra.galrotra.inbox.recycler

import android.view.ViewGroup
import com.galrotra.galrotra.inbox.ONXInboxItem

internal abstract class InboxItemDelegateAdapter(val interactionListener: InboxItemInteractionListener) {

    abstract fun onCreateViewHolder(parent: ViewGroup): InboxItemViewHolder

    fun onBindViewHolder(holder: InboxItemViewHolder, item: ONXInboxItem) {
        holder.bind(item)
        // adapterPosition is read when the event fires, so it reflects rows inserted or removed
        // since binding.
        holder.itemView.setOnClickListener { interactionListener.onItemClicked(item, holder.adapterPosition) }
        holder.itemView.setOnLongClickListener {
            interactionListener.onItemLongPress(item, holder.adapterPosition)
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }
    }

}
