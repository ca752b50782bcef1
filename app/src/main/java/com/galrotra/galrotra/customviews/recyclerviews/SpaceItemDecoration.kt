package com.galrotra.galrotra.customviews.recyclerviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: [spaceVertical] above each item (the first one too when
 * [includeFirst]) and [spaceBottom] below each.
 */
class SpaceItemDecoration(
    private val spaceVertical: Int = 0,
    private val spaceBottom: Int = 0,
    private val includeFirst: Boolean = true,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (includeFirst || parent.getChildAdapterPosition(view) > 0) outRect.top = spaceVertical
        outRect.bottom = spaceBottom
    }
}
