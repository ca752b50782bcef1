/*
 * Base holder for inbox rows. Subclasses bind an item and expose the view that swipe gestures
 * move. setTextViews and setImage fill shared layout views from a message and mark its read state.
 * Read rows get a plain title, a read-coloured date and a dimmed image; unread rows get a bold
 * title, a theme-coloured date and full opacity. Views are looked up by id on each call instead of
 * being cached.
 */
package com.galrotra.galrotra.inbox.recycler

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.inbox.GenericInboxMessage
import com.galrotra.galrotra.inbox.ONXInboxItem
import com.galrotra.galrotra.utils.getDateTime
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import galrotra.hunt.R

abstract class InboxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(inboxItem: ONXInboxItem)
    /**
     * This is the view that InboxItemTouchHelper translates during swipes; each subclass decides
     * which child it is.
     */
    abstract var foregroundView: View

    protected fun setTextViews(inboxItem: GenericInboxMessage) = with(itemView) {
        findViewById<TextView>(R.id.inbox_item_title).text = inboxItem.title
        findViewById<TextView>(R.id.inbox_item_subtitle).text = inboxItem.subtitle
        findViewById<TextView>(R.id.inbox_item_date).text = getDateTime(inboxItem)

        // Both branches set the colour and the typeface because holders are recycled; setting only
        // one state would leave the previous row's style in place.
        if (inboxItem.isRead) {
            findViewById<TextView>(R.id.inbox_item_date).setTextColor(ContextCompat.getColor(context, R.color.inbox_item_read))
            findViewById<TextView>(R.id.inbox_item_title).typeface = Typeface.DEFAULT
        } else {
            findViewById<TextView>(R.id.inbox_item_date).setTextColor(ContextCompat.getColor(context, R.color.app_theme_color))
            findViewById<TextView>(R.id.inbox_item_title).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    /**
     * The image view is required, while the loading spinner is optional and reached through safe
     * calls.
     */
    protected fun setImage(inboxItem: GenericInboxMessage) = with(itemView) {
        findViewById<ProgressBar>(R.id.inbox_item_image_loading)?.visibility = View.VISIBLE
        // The spinner stays visible until Picasso reports success or failure, then hides; the same
        // drawable serves as placeholder and error image.
        Picasso.with(context)
            .load(inboxItem.imageURL)
            .placeholder(2131230924)
            .error(2131230924)
            .into(findViewById<ImageView>(R.id.inbox_item_image), object : Callback {
                override fun onSuccess() {
                    findViewById<ProgressBar>(R.id.inbox_item_image_loading)?.apply {
                        this.visibility = View.GONE
                    }

                }

                override fun onError() {
                    findViewById<ProgressBar>(R.id.inbox_item_image_loading)?.apply {
                        this.visibility = View.GONE
                    }
                }
            })

        // Alpha is set on every bind for the same recycling reason: 0.6 for read messages, 1.0
        // otherwise.
        findViewById<ImageView>(R.id.inbox_item_image).alpha = if (inboxItem.isRead) 0.6f else 1.0f
    }
}
