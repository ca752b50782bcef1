/*
 * Inflates the text-only inbox row. Each bind stores the foreground layout, makes the checkmark
 * inside it visible or gone from the checked flag, then passes the message to the inherited text
 * setter.
 */
package com.galrotra.galrotra.inbox.recycler.textonly

import android.view.View
import android.view.ViewGroup
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.inbox.recycler.InboxItemViewHolder
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class TextOnlyViewHolder(
    parent: ViewGroup
) : InboxItemViewHolder(
    parent.inflate(
        R.layout.text_only_inbox_item
    )
) {

    override lateinit var foregroundView: View

    override fun bind(inboxItem: ONXInboxItem) {
        foregroundView = itemView.findViewById(R.id.text_only_foreground)

        with(foregroundView) {
            // There is no null check here, so the foreground must contain this checkmark.
            val checkmark = findViewById<View>(R.id.inbox_checkmark)
            checkmark.visibility =
                if (inboxItem.isChecked) View.VISIBLE else View.GONE
        }

        setTextViews(inboxItem.inboxMessage)
    }
}
