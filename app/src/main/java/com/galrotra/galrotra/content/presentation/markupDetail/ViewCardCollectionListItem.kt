package com.galrotra.galrotra.content.presentation.markupDetail

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringWrapper

/** A card of a markup's details naming what holds the markup: a folder or a land area. */
sealed class ViewCardCollectionListItem {
    abstract val id: String

    data class CollectionItem(
        override val id: String,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val iconRes: Int,
        val onClick: () -> Unit,
    ) : ViewCardCollectionListItem()

    data class LandAreaItem(
        override val id: String,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val iconRes: Int,
        val onClick: () -> Unit,
    ) : ViewCardCollectionListItem()

    /** The same folder or land area is the same card; it is redrawn when anything it shows changed. */
    object DiffCallback : DiffUtil.ItemCallback<ViewCardCollectionListItem>() {
        override fun areItemsTheSame(oldItem: ViewCardCollectionListItem, newItem: ViewCardCollectionListItem) =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ViewCardCollectionListItem, newItem: ViewCardCollectionListItem) = oldItem == newItem
    }
}
