package com.galrotra.galrotra.inbox.recycler

import com.galrotra.galrotra.inbox.ONXInboxItem

/**
 * Taps and long presses on an inbox item, with its position in the list when it was touched.
 */
interface InboxItemInteractionListener {
    fun onItemClicked(item: ONXInboxItem, position: Int)

    fun onItemLongPress(item: ONXInboxItem, position: Int)
}
