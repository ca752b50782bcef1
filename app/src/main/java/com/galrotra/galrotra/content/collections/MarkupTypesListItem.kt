/*
 * Models the rows of the markup-type list and tells DiffUtil how to match them.
 */
package com.galrotra.galrotra.content.collections

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.galrotra.utils.constants.MarkupType

sealed class MarkupTypesListItem {
    data class MarkupTypeHeader(
        val type: MarkupType,
        val title: StringWrapper,
        val count: StringWrapper,
        val onClick: () -> Unit,
        val ellipsisClicked: () -> Unit,
        val eyeballClicked: () -> Unit,
        val eyeballVisible: Boolean?,
    ) : MarkupTypesListItem()

    object DiffCallback : DiffUtil.ItemCallback<MarkupTypesListItem>() {
        /**
         * Rows match by markup type alone, so a header whose title or count changes is updated in
         * place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: MarkupTypesListItem, newItem: MarkupTypesListItem) = when (oldItem) {
            is MarkupTypeHeader -> {
                newItem is MarkupTypeHeader && oldItem.type == newItem.type
            }
        }

        /**
         * The lambda fields compare by reference, so a header rebuilt with fresh callbacks counts
         * as changed and is rebound even when its text is the same.
         */
        override fun areContentsTheSame(oldItem: MarkupTypesListItem, newItem: MarkupTypesListItem) = oldItem == newItem
    }
}
