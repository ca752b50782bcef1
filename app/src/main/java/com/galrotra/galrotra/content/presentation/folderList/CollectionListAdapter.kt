/*
 * Shows collections as tappable tiles in a RecyclerView. Each tile shows a title, subtitle, icon
 * and a view-only marker for shared collections. getItemViewType maps each item to a ViewType
 * ordinal, but onCreateViewHolder ignores viewType and always builds the same holder. The holder
 * inflates its layout when constructed. Each bind attaches a view binding to that layout and then
 * fills it from the item.
 */
package com.galrotra.galrotra.content.presentation.folderList

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.collections.CollectionListItem
import com.galrotra.galrotra.databinding.ListItemCollectionCardTileBinding
import com.galrotra.galrotra.utils.inflate

class CollectionListAdapter : ListAdapter<
    CollectionListItem,
    CollectionListAdapter.CollectionListItemViewHolder,
        >(CollectionListItem.DiffCallback) {

    /**
     * With COLLECTION as the only constant, every position returns ordinal 0.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is CollectionListItem.CollectionItem -> ViewType.COLLECTION
        }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionListItemViewHolder =
        CollectionListItemViewHolder(parent)

    override fun onBindViewHolder(holder: CollectionListItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class CollectionListItemViewHolder(
        parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_collection_card_tile)) {
        /**
         * This stays null until the first bind. bind always sets it before handleCollectionItem
         * reads it through a safe call.
         */
        private var viewBinding: ListItemCollectionCardTileBinding? = null
        fun bind(item: CollectionListItem) {
            // This wraps the same itemView again on every bind rather than caching one binding per
            // holder.
            viewBinding = ListItemCollectionCardTileBinding.bind(itemView)
            when (item) {
                is CollectionListItem.CollectionItem -> handleCollectionItem(item)
            }
        }

        private fun handleCollectionItem(item: CollectionListItem.CollectionItem) {
            viewBinding?.apply {
                title.text = item.title.value(itemView.context)
                subtitle.text = item.subtitle.value(itemView.context)
                iconImageview.setImageResource(item.iconRes)
                // Hidden but still taking up space when the collection isn't shared
                viewOnlyImageview.visibility = if (item.sharedCollection) View.VISIBLE else View.INVISIBLE
                // The listener is replaced on every bind, so a recycled tile reports taps for its
                // current item.
                itemView.setOnClickListener { item.onClick() }
            }
        }
    }

    /**
     * View types are passed as ordinals, so reordering or inserting constants changes the integers
     * RecyclerView sees.
     */
    enum class ViewType {
        COLLECTION
    }
}
