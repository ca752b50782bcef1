/*
 * A list row item that pairs a viewer with a markup. Its equality and hash use the viewer's
 * subject, the three flags, and the markup's isSelected and updated values, not the whole objects.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern.markup

import com.galrotra.galrotra.account.Viewer
import com.galrotra.galrotra.content.adapterdelegatepattern.ContentRecyclerViewItem
import com.galrotra.galrotra.markups.Markup

class ContentRecyclerViewMarkup(
    val viewer: Viewer,
    val markup: Markup,
    private val selected: Boolean,
    override val isInSelectMode: Boolean,
    override val isChecked: Boolean
) :
    ContentRecyclerViewItem {
    override fun equals(other: Any?): Boolean {
        if (other !is ContentRecyclerViewMarkup) return false

        // Two items holding different markups still compare equal when these six values match,
        // because no other field of the markup or viewer is compared.
        return viewer.subject == other.viewer.subject &&
            selected == other.selected &&
            isInSelectMode == other.isInSelectMode &&
            isChecked == other.isChecked &&
            markup.isSelected == other.markup.isSelected &&
            markup.updated == other.markup.updated
    }

    /**
     * Hashes the same six values that equals compares, through the list's hash, so items that
     * compare equal always hash alike.
     */
    override fun hashCode(): Int = listOf(
        viewer.subject,
        selected,
        isInSelectMode,
        isChecked,
        markup.isSelected,
        markup.updated
    ).hashCode()

    override fun toString(): String =
        "ContentRecyclerViewMarkup(viewer=$viewer, markup=$markup, selected=$selected, " +
            "isInSelectMode=${isInSelectMode}, isChecked=${isChecked})"

}
