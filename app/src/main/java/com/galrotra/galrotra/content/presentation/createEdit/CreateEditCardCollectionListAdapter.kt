/*
 * Shows an editable list of collection cards in a RecyclerView, each with a button that removes
 * it. ListAdapter compares submitted lists using the item type's DiffCallback. For each position,
 * onBindViewHolder passes the item to its holder. The holder fills in the title, subtitle and
 * icon, and routes the remove tap to the item's own callback.
 */
package com.galrotra.galrotra.content.presentation.createEdit

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.content.markups.CreateEditCardCollectionListItem
import com.galrotra.galrotra.databinding.ListItemCollectionCardHorizontalEditableBinding

class CreateEditCardCollectionListAdapter :
    ListAdapter<
        CreateEditCardCollectionListItem,
        CreateEditCardCollectionListAdapter.CreateEditCardCollectionListItemViewHolder
        >(CreateEditCardCollectionListItem.DiffCallback) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CreateEditCardCollectionListItemViewHolder = CreateEditCardCollectionListItemViewHolder(parent)

    override fun onBindViewHolder(holder: CreateEditCardCollectionListItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    // The binding is inflated once per holder through the default argument. It is created with
    // attachToParent false because RecyclerView attaches the root view itself.
    inner class CreateEditCardCollectionListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemCollectionCardHorizontalEditableBinding =
            ListItemCollectionCardHorizontalEditableBinding.inflate(parent.layoutInflater, parent, false)
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CreateEditCardCollectionListItem) {
            when (item) {
                is CreateEditCardCollectionListItem.CollectionItem -> {
                    // Text values are resolved against the view's context at bind time, so they
                    // take the item's current value for that context.
                    binding.collectionCard.title.text = item.title.value(itemView.context)
                    binding.collectionCard.subtitle.text = item.subtitle.value(itemView.context)
                    binding.collectionCard.iconImageview.setImageResource(item.iconRes)
                    // The listener is replaced on every bind, so a recycled holder calls the
                    // callback of the item it now shows rather than the item it showed before.
                    binding.removeCollectionButton.setOnClickListener {
                        item.onRemoveClicked()
                    }
                }
            }
        }
    }
}
