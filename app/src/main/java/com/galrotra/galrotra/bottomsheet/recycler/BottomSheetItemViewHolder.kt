/*
 * Base holder for bottom sheet rows; each delegate's holder fills in bind from its item.
 */
package com.galrotra.galrotra.bottomsheet.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BottomSheetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: IBottomSheetRecyclerViewItem)
}
