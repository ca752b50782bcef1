package com.galrotra.galrotra.customviews.recyclerviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: [spaceVertical] above and [spaceHorizontal] before each item (the first
 * item too when [includeEdge] is set), and [spaceBottom] below the last one.
 */
class SpaceItemDecoration(
    private val spaceVertical: Int = 0,
    private val spaceHorizontal: Int = 0,
    private val includeEdge: Boolean = true,
    private val spaceBottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position > 0 || includeEdge) {
            outRect.top = spaceVertical
            outRect.left = spaceHorizontal
        }
        if (position == state.itemCount - 1) {
            outRect.bottom = spaceBottom
        }
    }
}
