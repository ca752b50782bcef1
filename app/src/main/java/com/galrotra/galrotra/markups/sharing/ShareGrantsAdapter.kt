/*
 * Binds share grants into recycler rows and picks a row's content by grant type. A link row has no
 * action. A person row has a picture, a name and an unshare button, which reports the grant back
 * through the listener.
 */
package com.galrotra.galrotra.markups.sharing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantLink
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantPerson
import com.galrotra.galrotra.sharing.data.api.markups.ShareGrantType
import galrotra.hunt.R

/**
 * The rows of who a markup is shared with: the share link, then each person with a button to stop
 * sharing with them. As a preview ([previewOnly]) it shows the first [PREVIEW_COUNT] only.
 */
class ShareGrantsAdapter(
    grants: List<ShareGrantType>,
    private val interactionListener: InteractionListener,
    previewOnly: Boolean,
) : RecyclerView.Adapter<ShareGrantsAdapter.ShareGrantViewHolder>() {

    interface InteractionListener {
        fun onUnshareWithPersonClicked(shareGrantPerson: ShareGrantPerson)
    }

    /**
     * Cut once at construction. take returns the whole list when it is shorter, so two grants in
     * preview still show two rows.
     */
    private val shown = if (previewOnly) grants.take(PREVIEW_COUNT) else grants

    class ShareGrantViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.share_grant_list_item_picture)
        val name: TextView = view.findViewById(R.id.share_grant_list_item_name)
        val unshare: TextView = view.findViewById(R.id.share_grant_list_item_unshare)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShareGrantViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.share_grant_list_item, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ShareGrantViewHolder, position: Int) {
        when (val grant = shown[position]) {
            is ShareGrantLink -> {
                holder.picture.setImageResource(R.drawable.ic_link)
                holder.name.setText(R.string.share_grant_link)
                holder.unshare.visibility = View.GONE
                // Rows are recycled, so a click listener left by an earlier person row is cleared
                // as well as hidden.
                holder.unshare.setOnClickListener(null)
            }
            is ShareGrantPerson -> {
                val recipient = grant.recipient
                // The default picture is set first, so a recycled row drops the previous person's
                // picture before displayPhoto is asked for this one.
                holder.picture.setImageResource(com.galrotra.ui.R.drawable.ic_default_profile)
                recipient.displayPhoto(holder.itemView.context, holder.picture)
                // A blank full name, including one of whitespace only, shows the no-name label.
                holder.name.text = recipient.displayNameFull.ifBlank { holder.itemView.context.getString(R.string.share_item_no_name) }
                holder.unshare.visibility = View.VISIBLE
                // The listener gets the grant itself, not the row position.
                holder.unshare.setOnClickListener { interactionListener.onUnshareWithPersonClicked(grant) }
            }
        }
    }

    companion object {
        const val PREVIEW_COUNT = 3
    }
}
