/*
 * Draws the EMPTY row as a FeatureQueryEmptyView built from the parent's context; bind does
 * nothing, so the item's fields are never read and a recycled holder is shown as it is.
 */
package com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class FeatureQueryEmptyAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : BottomSheetItemViewHolder(FeatureQueryEmptyView(parent.context)) {
            override fun bind(item: IBottomSheetRecyclerViewItem) = Unit
        }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
