package com.galrotra.galrotra.content

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.content.domain.model.SharedWithUser
import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.people.OtherAccountInfo

/**
 * A row of [MarkupListAdapter]: the list's header (count, filters, sort, sync), a section's header,
 * a markup, or the people the list is shared with.
 */
sealed class MarkupListItem {
    abstract val id: String

    data class MarkupSectionHeaderItem(
        override val id: String,
        val title: StringWrapper,
        val subtext: StringWrapper,
        val isExpanded: Boolean,
    ) : MarkupListItem()

    /** A markup of [type] (its type's name); [authorInfo] is the user who shared it, if another. */
    data class MarkupItem(
        override val id: String,
        val type: String?,
        val title: StringWrapper,
        val subtitle: StringWrapper,
        val thumbnail: MarkupThumbnail,
        val isVisible: Boolean,
        val isChecked: Boolean,
        val isInSharedFolder: Boolean,
        val authorInfo: OtherAccountInfo?,
    ) : MarkupListItem()

    /** [count] of [total] markups shown, with [filterCount] filters on; a [limitedList] has no filter, sort or map switch. */
    data class MarkupListHeaderItem(
        override val id: String,
        val count: Int,
        val total: Int,
        val onlyOnMapChecked: Boolean,
        val selectAllChecked: Boolean,
        val showSelect: Boolean,
        val filterCount: Int,
        val limitedList: Boolean,
        val syncStatus: SyncStatus?,
    ) : MarkupListItem()

    data class SharedWithComponentItem(
        override val id: String,
        val sharedUsers: List<SharedWithUser>,
    ) : MarkupListItem()

    /** The last sync's [message], and whether the device is offline or a sync runs. */
    data class SyncStatus(val message: StringWrapper, val isOffline: Boolean, val isSyncing: Boolean)

    /** Rows are the same row by kind and id, and unchanged when all their values are equal. */
    object DiffCallback : DiffUtil.ItemCallback<MarkupListItem>() {
        override fun areItemsTheSame(oldItem: MarkupListItem, newItem: MarkupListItem) =
            oldItem::class == newItem::class && oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: MarkupListItem, newItem: MarkupListItem) = oldItem == newItem
    }
}
