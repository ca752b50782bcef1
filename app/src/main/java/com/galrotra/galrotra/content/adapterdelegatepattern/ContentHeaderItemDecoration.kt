/*
 * Draws a coloured strip across the top of each visible row whose own view type is a type header
 * or a date header. onDrawOver runs after the children are drawn, so the strip paints over the
 * row's content. For each child, shouldAddTopSeparator asks the attached ContentAdapter for the
 * row's type through getType. Any other adapter, or a lookup that throws, means no strip.
 */
package com.galrotra.galrotra.content.adapterdelegatepattern

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ContentHeaderItemDecoration(
    private val separatorHeight: Int,
    private val separatorColor : Int
) : RecyclerView.ItemDecoration() {

    /**
     * Created on first draw, so separatorColor is read only at that point.
     */
    private val separatorDrawable by lazy { ColorDrawable(separatorColor) }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The strip spans the list's width inside its horizontal padding; for example, width 1080
        // with padding 16 on each side gives left 16 and right 1064.
        val dividerLeft = parent.paddingLeft
        val dividerRight = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // The range includes childCount itself; getChildAt returns null there, and the null check
        // skips that index.
        for (i in 0..childCount) {
            val child = parent.getChildAt(i)
            if (child != null && shouldAddTopSeparator(parent, child)) {

                val dividerTop = child.top
                // The strip covers the row's top separatorHeight pixels; for example, top 200 and
                // height 2 gives 200 to 202.
                val dividerBottom = dividerTop + separatorHeight

                separatorDrawable.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                separatorDrawable.draw(c)
            }
        }
    }

    private fun shouldAddTopSeparator(parent: RecyclerView, view: View): Boolean {
        val adapter = (parent.adapter as? ContentAdapter) ?: return false

        val position = parent.getChildAdapterPosition(view)

        // The type looked up is this row's own position, not the row above it.
        val predecessorType = adapter.getType(position)

        return predecessorType == ContentRecyclerViewItemType.TYPE_HEADER
                || predecessorType == ContentRecyclerViewItemType.DATE_HEADER
    }

    private fun ContentAdapter.getType(position: Int): ContentRecyclerViewItemType? {
        return try {
            // An IllegalArgumentException or IndexOutOfBoundsException from the lookup yields
            // null, so that row gets no separator.
            ContentRecyclerViewItemType.fromOrdinal(getItemViewType(position))
        }
        catch (e: IllegalArgumentException) {
            null
        } catch (e: IndexOutOfBoundsException) {
            null
        }

    }
}
