/*
 * Models chip list entries; each entry decides whether another is the same item and whether its
 * shown contents match.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.common.StringWrapper

sealed class ChipListItem {
    abstract fun isSameItem(other: ChipListItem): Boolean
    abstract fun hasSameContents(other: ChipListItem): Boolean

    data class Chip(
        val icon: Int,
        val text: StringWrapper,
        val isPrimary: Boolean = false,
        val onClick: () -> Unit
    ) : ChipListItem() {
        /**
         * Identity rests on text alone.
         */
        override fun isSameItem(other: ChipListItem): Boolean {
            return other is com.galrotra.galrotra.markups.ChipListItem.Chip && text == other.text
        }

        override fun hasSameContents(other: ChipListItem): Boolean {
            // onClick is not compared, so a changed handler alone does not count as a content
            // change.
            return other is com.galrotra.galrotra.markups.ChipListItem.Chip && text == other.text && icon == other.icon && isPrimary == other.isPrimary
        }
    }
}
