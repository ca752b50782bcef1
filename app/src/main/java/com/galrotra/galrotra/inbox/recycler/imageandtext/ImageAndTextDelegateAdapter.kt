/*
 * Supplies the image-and-text holder to the shared inbox delegate adapter, which also keeps the
 * interaction listener.
 */
package com.galrotra.galrotra.inbox.recycler.imageandtext

import android.view.ViewGroup
import com.galrotra.galrotra.inbox.recycler.InboxItemDelegateAdapter
import com.galrotra.galrotra.inbox.recycler.InboxItemInteractionListener

/**
 * Creates the holders of the list's image-and-text items.
 */
internal class ImageAndTextDelegateAdapter(interactionListener: InboxItemInteractionListener) : InboxItemDelegateAdapter(interactionListener) {
    /**
     * Builds a new ImageAndTextViewHolder inside the given parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ImageAndTextViewHolder(parent)
}
