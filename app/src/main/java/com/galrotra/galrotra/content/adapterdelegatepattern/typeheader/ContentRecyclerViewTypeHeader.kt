/*
 * Holds the display state of one markup-type section header in the content list: its type, its
 * selected and expanded flags, its select-mode and checked flags, and how many items the section
 * holds. Equality and hashing cover every constructor field, so two headers match only when all of
 * this state agrees.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.typeheader

import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.utils.AppConstants.MarkupType

class ContentRecyclerViewTypeHeader(
    val type: MarkupType,
    val isSelected: Boolean,
    val isExpanded: Boolean,
    override val isInSelectMode: Boolean,
    override val isChecked: Boolean?,
    val sectionContentsCount: Int,
) : ContentRecyclerViewItem {

    /**
     * isChecked is nullable, so a null value equals only another null here.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ContentRecyclerViewTypeHeader -> false
            this.type == other.type &&
                    this.isSelected == other.isSelected &&
                    this.isExpanded == other.isExpanded &&
                    this.isInSelectMode == other.isInSelectMode &&
                    this.isChecked == other.isChecked &&
                    this.sectionContentsCount == other.sectionContentsCount -> true
            else -> false
        }
    }

    /**
     * Folds each field into the result with the multiplier 31. Booleans add 1 or 0, and a null
     * isChecked adds 0, so headers that are equal by equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (if (isSelected) 1 else 0)
        result = 31 * result + (if (isExpanded) 1 else 0)
        result = 31 * result + (if (isInSelectMode) 1 else 0)
        result = 31 * result + (isChecked?.hashCode() ?: 0)
        result = 31 * result + sectionContentsCount
        return result
    }

    override fun toString(): String {
        return "ContentRecyclerViewTypeHeader(type=$type, isSelected=$isSelected, isExpanded=$isExpanded, isInSelectMode=$isInSelectMode, isChecked=$isChecked, sectionContentsCount=$sectionContentsCount)"
    }
}
