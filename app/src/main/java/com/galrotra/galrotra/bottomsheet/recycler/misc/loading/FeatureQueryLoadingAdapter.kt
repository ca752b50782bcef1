/*
 * Draws the LOADING row as an indeterminate ProgressBar, which animates with no progress value;
 * bind ignores the item, so every loading row looks the same.
 */
package com.galrotra.galrotra.bottomsheet.recycler.misc.loading

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class FeatureQueryLoadingAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : BottomSheetItemViewHolder(ProgressBar(parent.context).apply { isIndeterminate = true }) {
            // Nothing on the view depends on the item, so there is nothing to reset on recycling.
            override fun bind(item: IBottomSheetRecyclerViewItem) = Unit
        }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)
}
