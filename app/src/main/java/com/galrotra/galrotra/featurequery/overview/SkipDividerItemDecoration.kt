/*
 * Works out which list rows get a divider below them and draws it there. getItemOffsets and onDraw
 * both ask hasDivider, so the space each row reserves matches what is drawn. A row is skipped when
 * it is the last row, when its view type was passed to skipDividerAfter, or when the pair of its
 * type and the next row's type was passed to skipDividerBetween. Until setDrawable is called, rows
 * get no space and no divider.
 */
package com.galrotra.galrotra.featurequery.overview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider (its drawable) below each row of a list, except after the view types it is told
 * to skip after, and between the pairs of view types it is told to skip between.
 */
class SkipDividerItemDecoration(@Suppress("UNUSED_PARAMETER") context: Context) : RecyclerView.ItemDecoration() {
    /**
     * While this is null, hasDivider is false for every row, so no row gets space or a divider.
     */
    private var drawable: Drawable? = null
    /**
     * Sets ignore repeated calls with the same view type or pair.
     */
    private val skipAfter = mutableSetOf<Int>()
    private val skipBetween = mutableSetOf<Pair<Int, Int>>()

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    fun skipDividerAfter(viewType: Int) {
        skipAfter.add(viewType)
    }

    fun skipDividerBetween(above: Int, below: Int) {
        skipBetween.add(above to below)
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val adapter = parent.adapter ?: return false
        val position = parent.getChildAdapterPosition(view)
        // The last adapter row never gets a divider. For example, with itemCount 5, position 4
        // returns false.
        if (drawable == null || position == RecyclerView.NO_POSITION || position >= adapter.itemCount - 1) return false
        val type = adapter.getItemViewType(position)
        // The pair is (this row's type, next row's type), so skipDividerBetween(A, B) only stops a
        // divider with A above and B below.
        return type !in skipAfter && (type to adapter.getItemViewType(position + 1)) !in skipBetween
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom edge gets space. A drawable with no intrinsic height reports -1, and
        // coerceAtLeast turns that into 0.
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) drawable!!.intrinsicHeight.coerceAtLeast(0) else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            // The divider starts below the child's bottom margin, in the space getItemOffsets
            // reserved, and spans the parent's width inside its horizontal padding.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
