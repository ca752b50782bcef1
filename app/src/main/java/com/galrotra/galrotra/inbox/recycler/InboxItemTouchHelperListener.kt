package com.galrotra.galrotra.inbox.recycler

/**
 * An inbox item swiped away, in the given direction, from its position in the list.
 */
interface InboxItemTouchHelperListener {
    fun onSwiped(viewHolder: InboxItemViewHolder, direction: Int, position: Int)
}
