package com.galrotra.galrotra.bottomsheet.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds one kind of row; BottomSheetAdapter chooses it by the item's viewType.
 */
interface BottomSheetDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem)
}
