/*
 * Holds the data for one date header row: the date, the selection and expansion flags, the count
 * shown beside the date, and the select-mode and checked state required by
 * ContentRecyclerViewItem. equals, hashCode and toString are written by hand over all six
 * properties.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.dateheader

import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem

import java.util.Date

class ContentRecyclerViewDateHeader(
    val date: Date,
    val isSelected: Boolean,
    val isExpanded: Boolean,
    val sectionContentsCount: Int,
    override val isInSelectMode: Boolean,
    override val isChecked: Boolean?,
): ContentRecyclerViewItem {

    /**
     * Two headers are equal only when all six properties match; for example, the same date with
     * counts 3 and 4 gives unequal headers.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentRecyclerViewDateHeader) return false

        if (date != other.date) return false
        if (isSelected != other.isSelected) return false
        if (isExpanded != other.isExpanded) return false
        if (sectionContentsCount != other.sectionContentsCount) return false
        if (isInSelectMode != other.isInSelectMode) return false
        if (isChecked != other.isChecked) return false

        return true
    }

    /**
     * Mixes every property that equals compares using multiplier 31, with booleans as 1 or 0 and a
     * null isChecked as 0, so equal headers always produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isExpanded) 1 else 0)
        result = 31 * result + sectionContentsCount
        result = 31 * result + (if (isInSelectMode) 1 else 0)
        result = 31 * result + (isChecked?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentRecyclerViewDateHeader(date=$date, isSelected=$isSelected, isExpanded=$isExpanded" +
                ", sectionContentsCount=$sectionContentsCount" +
                ", isInSelectMode=$isInSelectMode" +
                ", isChecked=$isChecked)"
    }
}
