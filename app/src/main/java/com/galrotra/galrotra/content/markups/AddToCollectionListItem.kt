/*
 * Models the rows of a list for adding content to a collection: one row per existing collection,
 * plus a row for creating one. fromCollection turns a ContentCollection into display text, icon
 * and click handler, and DiffCallback lets a ListAdapter match rows across updates.
 */
package com.galrotra.galrotra.content.markups

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.collections.ContentCollection
import galrotra.hunt.R

sealed class AddToCollectionListItem {
    data class CollectionItem(
        val id: String,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val iconRes: Int,
        val onClick: () -> Unit
    ) : AddToCollectionListItem() {

        companion object {
            /**
             * The handler passes the collection's uuid to collectionClicked and does nothing when
             * that callback is null; 3 entities give a subtitle formatted with 3 and the filled
             * icon, while 0 entities select the empty icon.
             */
            fun fromCollection(collection: ContentCollection, collectionClicked: ((String) -> Unit)?): CollectionItem =
                CollectionItem(
                    id = collection.uuid,
                    title = collection.name.wrap(),
                    subtitle = StringResource(R.string.collection_listItem_subtitle, collection.entities.size),
                    iconRes = if (collection.entities.isNotEmpty()) R.drawable.ic_collection_light else R.drawable.ic_collection_empty_light,
                    onClick = { collectionClicked?.invoke(collection.uuid) }
                )
        }
    }

    data class CreateCollectionItem(
        val onClick: () -> Unit
    ) : AddToCollectionListItem()

    object DiffCallback : DiffUtil.ItemCallback<AddToCollectionListItem>() {
        override fun areItemsTheSame(
            oldItem: AddToCollectionListItem,
            newItem: AddToCollectionListItem
        ) = when (oldItem) {
            is CollectionItem -> newItem is CollectionItem && oldItem.id == newItem.id
            is CreateCollectionItem -> newItem == oldItem
        }

        override fun areContentsTheSame(
            oldItem: AddToCollectionListItem,
            newItem: AddToCollectionListItem
        ) = oldItem == newItem
    }
}
