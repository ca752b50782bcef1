/*
 * Supplies the image-only holder to the shared inbox delegate adapter, which also keeps the
 * interaction listener.
 */
package com.galrotra.galrotra.inbox.recycler.imageonly

import android.view.ViewGroup
import com.galrotra.galrotra.inbox.recycler.InboxItemDelegateAdapter
import com.galrotra.galrotra.inbox.recycler.InboxItemInteractionListener

/**
 * Creates the holders of the list's image-only items.
 */
internal class ImageOnlyDelegateAdapter(interactionListener: InboxItemInteractionListener) : InboxItemDelegateAdapter(interactionListener) {
    /**
     * Builds a new ImageOnlyViewHolder inside the given parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ImageOnlyViewHolder(parent)
}
