/*
 * Describes the collection cards shown while creating or editing, each carrying its display data
 * and a remove callback bound to the collection's uuid. fromCollection derives title, entity
 * count, subtitle and icon from a ContentCollection, and DiffCallback tells the adapter which
 * cards are the same collection and whether to rebind.
 */
package com.galrotra.galrotra.content.markups

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.common.wrap
import com.galrotra.galrotra.collections.ContentCollection
import galrotra.hunt.R

sealed class CreateEditCardCollectionListItem {
    data class CollectionItem(
        val id: String,
        val title: StringWrapper,
        val size: Int,
        val subtitle: StringWrapper,
        val iconRes: Int,
        val onRemoveClicked: () -> Unit
    ) : CreateEditCardCollectionListItem() {

        companion object {
            /**
             * With 2 entities, size is 2, the subtitle is formatted with 2 and the filled icon is
             * chosen; with 0 entities the empty icon is used.
             */
            fun fromCollection(
                collection: ContentCollection,
                onRemoveClicked: (String) -> Unit
            ) = CollectionItem(
                    id = collection.uuid,
                    title = collection.name.wrap(),
                    size = collection.entities.size,
                    subtitle = StringResource(R.string.collection_listItem_subtitle, collection.entities.size),
                    iconRes = if (collection.entities.isNotEmpty()){
                        R.drawable.ic_collection_light
                    } else {
                        R.drawable.ic_collection_empty_light
                    },
                    onRemoveClicked = { onRemoveClicked(collection.uuid) }
                )
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<CreateEditCardCollectionListItem>() {
        override fun areItemsTheSame(
            oldItem: CreateEditCardCollectionListItem,
            newItem: CreateEditCardCollectionListItem
        ) = when (oldItem) {
            is CollectionItem -> newItem is CollectionItem && oldItem.id == newItem.id
        }

        /**
         * Compares only id, title, size and icon; the subtitle follows from size and the callback
         * is left out, so an item rebuilt with a new lambda but equal data is not rebound.
         */
        override fun areContentsTheSame(
            oldItem: CreateEditCardCollectionListItem,
            newItem: CreateEditCardCollectionListItem
        ) = when (oldItem) {
            is CollectionItem -> newItem is CollectionItem && oldItem.id == newItem.id
                    && oldItem.title == newItem.title
                    && oldItem.size == newItem.size
                    && oldItem.iconRes == newItem.iconRes
        }
    }
}
