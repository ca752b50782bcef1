/*
 * Inflates the image-only inbox row. Each bind stores the foreground layout, toggles the image
 * checkmark from the checked flag, and passes the message to the inherited image setter, with no
 * text setup.
 */
package com.galrotra.galrotra.inbox.recycler.imageonly

import android.view.View
import android.view.ViewGroup
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.inbox.recycler.InboxItemViewHolder
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class ImageOnlyViewHolder(
    parent: ViewGroup
) : InboxItemViewHolder(
    parent.inflate(
        R.layout.image_only_inbox_item
    )
) {

    override lateinit var foregroundView: View

    override fun bind(inboxItem: ONXInboxItem) {
        foregroundView = itemView.findViewById(R.id.image_only_foreground)

        // The lookup is made inside the foreground only, and a missing checkmark is skipped.
        foregroundView.findViewById<View?>(R.id.inbox_checkmark_image)?.apply {
            visibility = if (inboxItem.isChecked) View.VISIBLE else View.GONE
        }

        setImage(inboxItem.inboxMessage)
    }
}
