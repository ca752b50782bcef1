/*
 * Inflates the image-and-text inbox row. Each bind stores the foreground layout, shows or hides
 * the checkmark from the item's checked flag, then passes the message to the inherited image and
 * text setters.
 */
package com.galrotra.galrotra.inbox.recycler.imageandtext

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.inbox.recycler.InboxItemViewHolder
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class ImageAndTextViewHolder(
    parent: ViewGroup
) : InboxItemViewHolder(
    parent.inflate(
        R.layout.image_and_text_inbox_item
    )
) {

    override lateinit var foregroundView: View

    override fun bind(inboxItem: ONXInboxItem) {
        foregroundView = itemView.findViewById<LinearLayout>(R.id.image_and_text_foreground)

        // The checkmark is looked up inside the text view, and a null result skips the update.
        itemView.findViewById<View>(R.id.image_and_text_text).findViewById<View?>(R.id.inbox_checkmark)?.apply {
            visibility = if (inboxItem.isChecked) View.VISIBLE else View.GONE
        }

        setImage(inboxItem.inboxMessage)
        setTextViews(inboxItem.inboxMessage)
    }
}
