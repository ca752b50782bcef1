package com.galrotra.galrotra.offline.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract class for recycler view holders
 */
abstract class OfflineMapsV3ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: OfflineMapsV3RecyclerViewItem)
}
