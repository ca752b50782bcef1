/*
 * Adapts ItemTouchHelper for inbox rows. A finished swipe is reported to a listener with the row's
 * holder, the direction and the adapter position. All drag and swipe drawing is applied to the
 * holder's foregroundView, so only that view slides while the rest of the row stays in place.
 * Every callback ignores holders of other types. The allowed drag and swipe directions come from
 * the constructor.
 */
package com.galrotra.galrotra.inbox.recycler

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

internal class InboxItemTouchHelper(dragDirs: Int, swipeDirs: Int, private val listener: InboxItemTouchHelperListener) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * Reports every move as accepted but does not reorder the adapter's items.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = true

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        if (viewHolder is InboxItemViewHolder) {
            listener.onSwiped(viewHolder, direction, viewHolder.adapterPosition)
        }
    }

    /**
     * Not calling super keeps the default translation off the whole itemView; only the foreground
     * is offset by dX and dY.
     */
    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

        if (viewHolder is InboxItemViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Resets the foreground's offset when the interaction ends, so a recycled holder does not keep
     * a swiped position.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is InboxItemViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundView)
        }
    }

    /**
     * viewHolder is null when the selection is cleared, and the type check skips that case.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder is InboxItemViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    /**
     * Does the over-layer drawing on the foreground only, matching onChildDraw.
     */
    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder is InboxItemViewHolder) {
            val foregroundView = viewHolder.foregroundView
            ItemTouchHelper.Callback.getDefaultUIUtil()
                .onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Called once per completed swipe; index is the holder's adapter position at that moment.
     */
    interface InboxItemTouchHelperListener {
        fun onSwiped(item: InboxItemViewHolder, direction: Int, index: Int)
    }
}
