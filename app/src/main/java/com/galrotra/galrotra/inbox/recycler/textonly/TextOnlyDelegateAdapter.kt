/*
 * Supplies the text-only holder to the shared inbox delegate adapter, which also keeps the
 * interaction listener.
 */
package com.galrotra.galrotra.inbox.recycler.textonly

import android.view.ViewGroup
import com.galrotra.galrotra.inbox.recycler.InboxItemDelegateAdapter
import com.galrotra.galrotra.inbox.recycler.InboxItemInteractionListener

/**
 * Creates the holders of the list's text-only items.
 */
internal class TextOnlyDelegateAdapter(interactionListener: InboxItemInteractionListener) : InboxItemDelegateAdapter(interactionListener) {
    /**
     * Builds a new TextOnlyViewHolder inside the given parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = TextOnlyViewHolder(parent)
}
