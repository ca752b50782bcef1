package com.galrotra.galrotra.content.collections

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringWrapper

/** A row of the folders list: a folder's tile. */
sealed class CollectionListItem {
    /** A folder: its name, a line under it, its icon, whether it was shared with the user, and what a tap does. */
    data class CollectionItem(
        val id: String,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val iconRes: Int,
        val sharedCollection: Boolean,
        val onClick: () -> Unit,
    ) : CollectionListItem()

    /** The same folder is the same row; it is redrawn when anything it shows changed. */
    object DiffCallback : DiffUtil.ItemCallback<CollectionListItem>() {
        override fun areItemsTheSame(oldItem: CollectionListItem, newItem: CollectionListItem) = when (oldItem) {
            is CollectionItem -> newItem is CollectionItem && oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: CollectionListItem, newItem: CollectionListItem) = oldItem == newItem
    }
}
