/*
 * Displays RecyclerComponent items, each of which creates, binds and diffs itself. A view type is
 * the ordinal of an item's Type. A view holder is built by the first current item with that type,
 * and the adapter throws if no item has it.
 */
package com.galrotra.galrotra.components

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ComponentAdapter : ListAdapter<RecyclerComponent, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<RecyclerComponent>() {
    override fun areItemsTheSame(oldItem: RecyclerComponent, newItem: RecyclerComponent) = oldItem.areItemsTheSame(newItem)

    override fun areContentsTheSame(oldItem: RecyclerComponent, newItem: RecyclerComponent) = oldItem.areContentsTheSame(newItem)
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = currentList.firstOrNull { it.viewType.ordinal == viewType }?.createView(parent)?.let {
            object : RecyclerView.ViewHolder(it) {}
        }
        return viewHolder ?: throw Exception("Missing view type for ID = $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).bind(holder.itemView)
    }

    // Header gives ordinal 2, which onCreateViewHolder matches back to the first Header item in
    // currentList.
    override fun getItemViewType(position: Int) = getItem(position).viewType.ordinal

    fun <VM : ViewModel> submitList(list: List<RecyclerComponent>?, viewModel: VM, viewLifecycleOwner: LifecycleOwner) {
        // The commit callback runs once the new list is in currentList, so every
        // DataRecyclerComponent item in it is connected to the view model and lifecycle owner.
        super.submitList(list) {
            currentList
                .filterIsInstance<DataRecyclerComponent<VM>>()
                .forEach { it.connectToDataSource(viewModel, viewLifecycleOwner) }
        }
    }
}
