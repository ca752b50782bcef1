/*
 * A list row item that carries the select-mode flag and the filtered, total and checked counts.
 * Equality and hash are written by hand over exactly those four values.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.multiselect

import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem

class ContentRecyclerViewSelectAndFilterCountItem(
    override val isInSelectMode: Boolean,
    val filtered: Int,
    val total: Int,
    val checkedCount: Int,
) : ContentRecyclerViewItem {
    /**
     * Fixed at false, so this row can never be checked itself. It is left out of equals and
     * hashCode.
     */
    override val isChecked = false

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            (other !is ContentRecyclerViewSelectAndFilterCountItem) -> false
            this.isInSelectMode != other.isInSelectMode -> false
            this.filtered != other.filtered -> false
            this.total != other.total -> false
            this.checkedCount != other.checkedCount -> false
            else -> true
        }
    }

    /**
     * A 31-multiplier hash over the four compared fields; Int overflow wraps around. Example:
     * select mode on, filtered 3, total 10, checked 2 gives ((1*31+3)*31+10)*31+2 = 32986.
     */
    override fun hashCode(): Int {
        var result = (if (isInSelectMode) 1 else 0)
        result = 31 * result + filtered
        result = 31 * result + total
        result = 31 * result + checkedCount
        return result
    }

    override fun toString(): String =
        "ContentRecyclerViewSelectAndFilterCountItem(isInSelectMode=${isInSelectMode}, filtered=$filtered, " +
            "total=$total, checkedCount=$checkedCount)"
}
