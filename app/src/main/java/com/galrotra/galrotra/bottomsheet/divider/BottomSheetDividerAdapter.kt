/*
 * Draws the DIVIDER rows of the bottom sheet list as a plain view the parent's width and one dp
 * tall, coloured from the item's colour resource when it is bound.
 */
package com.galrotra.galrotra.bottomsheet.divider

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.dpToPixels

class BottomSheetDividerAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : BottomSheetItemViewHolder(View(parent.context).apply {
            // The height is one dp as dpToPixels gives it in pixels for this context.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dpToPixels(parent.context))
        }) {
            override fun bind(item: IBottomSheetRecyclerViewItem) {
                // Any item that is not a BottomSheetRecyclerViewDivider returns early and leaves
                // the view's previous background as it was.
                val color = (item as? BottomSheetRecyclerViewDivider)?.color ?: return
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, color))
            }
        }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
