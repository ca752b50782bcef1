/*
 * Shows AddToCollectionListItem entries in a RecyclerView, diffed by
 * AddToCollectionListItem.DiffCallback. getItemViewType maps each item type to a ViewType ordinal,
 * onCreateViewHolder turns that ordinal back into one of two holders, and onBindViewHolder passes
 * the item to that holder's bind. Clicks call the item's own onClick lambda.
 */
package com.galrotra.galrotra.content.markups

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ListItemCollectionCardTileSmallBinding
import com.galrotra.galrotra.databinding.ListItemNewCollectionSmallBinding

class AddToCollectionAdapter() : ListAdapter<AddToCollectionListItem, AddToCollectionAdapter.ListItemCollectionCard>(
    AddToCollectionListItem.DiffCallback
) {

    enum class ViewType {
        COLLECTION,
        CREATE_COLLECTION
    }

    /**
     * The when has no else branch, so these two types must cover every item for it to compile.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is AddToCollectionListItem.CollectionItem -> ViewType.COLLECTION.ordinal
        is AddToCollectionListItem.CreateCollectionItem -> ViewType.CREATE_COLLECTION.ordinal
    }

    /**
     * Any view type other than the COLLECTION ordinal gets the create holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemCollectionCard =
        if (viewType == ViewType.COLLECTION.ordinal) {
            AddToCollectionListItemViewHolder(parent = parent)
        } else {
            AddToCollectionCreateListItemViewHolder(parent)
        }

    override fun onBindViewHolder(holder: ListItemCollectionCard, position: Int) {
        holder.bind(getItem(position))
    }

    abstract class ListItemCollectionCard(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: AddToCollectionListItem)
    }

    /**
     * The binding is inflated with attachToRoot false because the RecyclerView attaches the view
     * itself.
     */
    inner class AddToCollectionListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemCollectionCardTileSmallBinding =
            ListItemCollectionCardTileSmallBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
    ) : ListItemCollectionCard(binding.root) {
        override fun bind(item: AddToCollectionListItem) {
            // The cast throws if the item is the wrong type, so it depends on getItemViewType
            // matching this holder.
            item as AddToCollectionListItem.CollectionItem
            with(binding) {
                title.text = item.title.value(root.context)
                subtitle.text = item.subtitle.value(root.context)
                iconImageview.setImageResource(item.iconRes)
                // The listener is set again on each bind, so a recycled view calls the current
                // item's callback.
                root.setOnClickListener { item.onClick.invoke() }
            }
        }
    }

    inner class AddToCollectionCreateListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemNewCollectionSmallBinding =
            ListItemNewCollectionSmallBinding.inflate(
                parent.layoutInflater(),
                parent,
                false
            )
    ) : ListItemCollectionCard(binding.root) {
        override fun bind(item: AddToCollectionListItem) {
            item as AddToCollectionListItem.CreateCollectionItem
            binding.root.setOnClickListener { item.onClick.invoke() }
        }
    }
}
