package com.galrotra.galrotra.bottomsheet.recycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The bottom sheet's list: each row is drawn by the delegate adapter registered for its
 * [IBottomSheetRecyclerViewItem.viewType].
 */
class BottomSheetAdapter :
    ListAdapter<IBottomSheetRecyclerViewItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<IBottomSheetRecyclerViewItem>() {
            override fun areItemsTheSame(
                oldItem: IBottomSheetRecyclerViewItem,
                newItem: IBottomSheetRecyclerViewItem
            ) = oldItem.viewType == newItem.viewType

            override fun areContentsTheSame(
                oldItem: IBottomSheetRecyclerViewItem,
                newItem: IBottomSheetRecyclerViewItem
            ) = oldItem.hasSameContent(newItem)
        }
    ) {
    private val delegateAdapters = SparseArrayCompat<BottomSheetDelegateAdapter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(delegateAdapters.get(viewType)).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        requireNotNull(delegateAdapters.get(getItemViewType(position)))
            .onBindViewHolder(holder as BottomSheetItemViewHolder, getItem(position))
    }

    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal
}
