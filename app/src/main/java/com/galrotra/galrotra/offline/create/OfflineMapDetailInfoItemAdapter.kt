/*
 * Lists detail-level information items for the create screen. ListAdapter compares each submitted
 * list with the last one to decide which rows change. One shared
 * CreateOfflineMapAdapter.OfflineMapDetailInfoAdapter creates and binds every row, so these rows
 * look like the create list's.
 */
package com.galrotra.galrotra.offline.create

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The detail levels' information rows, each drawn as the create list draws it. */
class OfflineMapDetailInfoItemAdapter : ListAdapter<OfflineMapDetailInfoItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<OfflineMapDetailInfoItem>() {
        /**
         * Rows keep their identity by labelId, so two items with the same label count as one row.
         */
        override fun areItemsTheSame(oldItem: OfflineMapDetailInfoItem, newItem: OfflineMapDetailInfoItem) =
            oldItem.labelId == newItem.labelId

        override fun areContentsTheSame(oldItem: OfflineMapDetailInfoItem, newItem: OfflineMapDetailInfoItem) =
            oldItem.iconId == newItem.iconId && oldItem.textId == newItem.textId
    },
) {
    private val rows = CreateOfflineMapAdapter.OfflineMapDetailInfoAdapter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = rows.onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = rows.onBindViewHolder(holder, getItem(position))
}
