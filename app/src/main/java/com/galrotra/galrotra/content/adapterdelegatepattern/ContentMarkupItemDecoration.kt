/*
 * Draws an inset strip between consecutive markup rows. For each visible child,
 * shouldAddTopSeparator looks up the types of that row and the row before it in adapter order. A
 * strip is drawn over the child's top edge only when both rows are MARKUP. The inset comes from
 * separatorMargin applied to the child's own edges, not the parent's padding.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ContentMarkupItemDecoration(
    private val separatorHeight: Int,
    private val separatorMargin: Int,
    private val separatorColor : Int
) : RecyclerView.ItemDecoration() {

    private val separatorDrawable by lazy { ColorDrawable(separatorColor) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val childCount = parent.childCount
        // The range includes childCount; the null check skips the index past the last child.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            if (child != null && shouldAddTopSeparator(parent, child)) {

                // For example, a child spanning 0 to 1080 with margin 24 gives 24 to 1056, from
                // its top down separatorHeight pixels.
                separatorDrawable.setBounds(
                    child.left + separatorMargin,
                    child.top,
                    child.right - separatorMargin,
                    child.top + separatorHeight
                )
                separatorDrawable.draw(c)
            }
        }
    }

    private fun shouldAddTopSeparator(parent: RecyclerView, view: View): Boolean {
        val adapter = (parent.adapter as? ContentAdapter) ?: return false

        val position = parent.getChildAdapterPosition(view)

        // For the first row this asks for position -1. If that lookup throws either caught
        // exception, getType returns null and no strip is drawn.
        val predecessorType = adapter.getType(position - 1)
        val type = adapter.getType(position)

        return predecessorType == ContentRecyclerViewItemType.MARKUP && type == ContentRecyclerViewItemType.MARKUP
    }

    private fun ContentAdapter.getType(position: Int): ContentRecyclerViewItemType? {
        return try {
            ContentRecyclerViewItemType.fromOrdinal(getItemViewType(position))
        }
        catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    }
}
