/*
 * Defines the row model that MarkupTypesAdapter shows, along with its diff rules. Two rows are the
 * same row when their MarkupType matches.
 */
package com.galrotra.galrotra.content.presentation.myContent

import androidx.recyclerview.widget.DiffUtil
import com.galrotra.galrotra.common.StringWrapper
import com.galrotra.common.migration.MarkupType

internal sealed class MarkupTypesListItem {
    data class MarkupTypeHeader(
        val type: MarkupType,
        val title: StringWrapper,
        val count: StringWrapper,
        val onClick: () -> Unit,
        val ellipsisClicked: () -> Unit,
        val eyeballClicked: () -> Unit,
        val eyeballVisible: Boolean?,
    ): MarkupTypesListItem()

    object DiffCallback: DiffUtil.ItemCallback<MarkupTypesListItem>() {
        override fun areItemsTheSame(oldItem: MarkupTypesListItem, newItem: MarkupTypesListItem) =
            when (oldItem) {
                is MarkupTypeHeader -> newItem is MarkupTypeHeader && oldItem.type == newItem.type
            }

        /**
         * Data-class equality covers every field, including the lambdas. Lambdas usually compare
         * by identity, so items rebuilt with new lambdas re-bind even when their text is
         * unchanged.
         */
        override fun areContentsTheSame(oldItem: MarkupTypesListItem, newItem: MarkupTypesListItem) = oldItem == newItem
    }
}
