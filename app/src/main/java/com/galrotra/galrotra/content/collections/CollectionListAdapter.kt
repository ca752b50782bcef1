/*
 * Shows collection entries in a RecyclerView as card tiles, with list updates diffed through
 * CollectionListItem.DiffCallback. Every item is a CollectionItem, so there is one view type and
 * onCreateViewHolder ignores it. Each holder inflates the tile layout once, and on bind fills the
 * title, subtitle, icon and shared marker from the item and routes tile clicks to the item's
 * callback.
 */
package com.galrotra.galrotra.content.collections

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.databinding.ListItemCollectionCardTileBinding
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class CollectionListAdapter : ListAdapter<CollectionListItem, CollectionListAdapter.CollectionListItemViewHolder>(CollectionListItem.DiffCallback) {

    enum class ViewType {
        COLLECTION,
    }

    /**
     * The when has no else branch, so adding another CollectionListItem subclass stops this from
     * compiling until that subclass is given a view type.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CollectionListItem.CollectionItem -> ViewType.COLLECTION
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionListItemViewHolder(parent)

    override fun onBindViewHolder(holder: CollectionListItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class CollectionListItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_collection_card_tile)) {

        private var viewBinding: ListItemCollectionCardTileBinding? = null

        fun bind(item: CollectionListItem) {
            // The binding is rebuilt from itemView on every bind rather than kept from
            // construction, so it is never null when handleCollectionItem runs.
            viewBinding = ListItemCollectionCardTileBinding.bind(itemView)
            if (item is CollectionListItem.CollectionItem) {
                handleCollectionItem(item)
            }
        }

        private fun handleCollectionItem(item: CollectionListItem.CollectionItem) = with(itemView) {
            viewBinding?.run {
                title.text = item.title.value(context)
                subtitle.text = item.subtitle.value(context)
                iconImageview.setImageResource(item.iconRes)
                // INVISIBLE rather than GONE keeps the marker's layout space, whether or not the
                // collection is shared.
                viewOnlyImageview.visibility = if(item.sharedCollection) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                // Click listener goes on the item view, not the binding
                setOnClickListener {
                    item.onClick()
                }
            }
        }

    }
}
