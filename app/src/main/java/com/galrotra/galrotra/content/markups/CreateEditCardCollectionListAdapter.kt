/*
 * Shows editable collection cards in a RecyclerView, each with a remove button. The ListAdapter
 * diffs submitted lists with CreateEditCardCollectionListItem.DiffCallback, creates holders that
 * inflate the card layout, and binds each position's item into its holder.
 */
package com.galrotra.galrotra.content.markups

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ListItemCollectionCardHorizontalEditableBinding

class CreateEditCardCollectionListAdapter :
    ListAdapter<CreateEditCardCollectionListItem, CreateEditCardCollectionListAdapter.CreateEditCardCollectionListItemViewHolder>(
        CreateEditCardCollectionListItem.DiffCallback
    ) {
    inner class CreateEditCardCollectionListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemCollectionCardHorizontalEditableBinding = ListItemCollectionCardHorizontalEditableBinding.inflate(
            parent.layoutInflater, parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only CollectionItem rows are filled in, with their text wrappers resolved against the
         * view's context; any other item leaves the holder's views unchanged.
         */
        fun bind(item: CreateEditCardCollectionListItem) {
            if (item is CreateEditCardCollectionListItem.CollectionItem) {
                itemView.apply {
                    binding.collectionCard.title.text = item.title.value(context)
                    binding.collectionCard.subtitle.text = item.subtitle.value(context)
                    binding.collectionCard.iconImageview.setImageResource(item.iconRes)
                    // The listener is replaced on every bind, so a recycled holder calls the
                    // remove callback of the item it currently shows.
                    binding.removeCollectionButton.setOnClickListener {
                        item.onRemoveClicked()
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CreateEditCardCollectionListItemViewHolder {
        return CreateEditCardCollectionListItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: CreateEditCardCollectionListItemViewHolder,
        position: Int
    ) {
        holder.bind(getItem(position))
    }
}
