/*
 * Shows a list that mixes existing collection tiles with a single create-collection entry.
 * ListAdapter diffs each submitted list using the item type's DiffCallback. getItemViewType maps
 * each item's subtype to an enum ordinal, and onCreateViewHolder turns that ordinal back into a
 * matching holder. onBindViewHolder then passes the item to that holder's bind, which casts it and
 * wires its click to the item's own callback.
 */
package com.galrotra.galrotra.content.presentation.addToFolder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.content.markups.AddToCollectionListItem
import com.galrotra.galrotra.databinding.ListItemCollectionCardTileSmallBinding
import com.galrotra.galrotra.databinding.ListItemNewCollectionSmallBinding

class AddToCollectionAdapter : ListAdapter<AddToCollectionListItem, AddToCollectionAdapter.ListItemCollectionCard>(
    AddToCollectionListItem.DiffCallback
) {
    /**
     * Only the ordinals are given to RecyclerView as view types, and both mapping methods read
     * them the same way.
     */
    enum class ViewType {
        COLLECTION,
        CREATE_COLLECTION,
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AddToCollectionListItem.CollectionItem -> ViewType.COLLECTION.ordinal
            is AddToCollectionListItem.CreateCollectionItem -> ViewType.CREATE_COLLECTION.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemCollectionCard {
        return when (viewType) {
            // Any view type other than COLLECTION's ordinal gets the create holder, so a new
            // ViewType constant needs its own branch here.
            ViewType.COLLECTION.ordinal -> AddToCollectionListItemViewHolder(parent = parent)
            else -> AddToCollectionCreateListItemViewHolder(parent = parent)
        }
    }

    override fun onBindViewHolder(holder: ListItemCollectionCard, position: Int) {
        val collectionsListItem = getItem(position)
        holder.bind(collectionsListItem)
    }

    /**
     * This common base lets the adapter bind either layout through one call without knowing the
     * concrete holder.
     */
    abstract class ListItemCollectionCard(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AddToCollectionListItem)
    }

    inner class AddToCollectionCreateListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemNewCollectionSmallBinding = ListItemNewCollectionSmallBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )
    ) : ListItemCollectionCard(binding.root) {
        override fun bind(item: AddToCollectionListItem) {
            // The cast relies on getItemViewType having picked this holder for a
            // CreateCollectionItem; any other subtype would throw ClassCastException.
            item as AddToCollectionListItem.CreateCollectionItem
            // Replacing the listener on every bind makes a recycled row invoke the callback of the
            // item it currently shows.
            binding.root.setOnClickListener {
                item.onClick.invoke()
            }
        }
    }

    inner class AddToCollectionListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemCollectionCardTileSmallBinding = ListItemCollectionCardTileSmallBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )
    ) : ListItemCollectionCard(binding.root) {
        override fun bind(item: AddToCollectionListItem) {
            item as AddToCollectionListItem.CollectionItem
            binding.run {
                // Title and subtitle are resolved against the row's context at bind time.
                title.text = item.title.value(root.context)
                subtitle.text = item.subtitle.value(root.context)
                iconImageview.setImageResource(item.iconRes)
                root.setOnClickListener {
                    item.onClick.invoke()
                }
            }
        }
    }
}
