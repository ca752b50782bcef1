/*
 * Shows each list item as a horizontal collection card. ListAdapter keeps the submitted list and
 * diffs it with the item type's DiffCallback. onCreateViewHolder inflates one card per holder, and
 * onBindViewHolder copies the current item's text, icon and click action onto it. Holders are
 * reused, so each bind overwrites every field it sets.
 */
package com.galrotra.galrotra.content.presentation.markupDetail

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ListItemCollectionCardHorizontalBinding

class ViewCardCollectionListAdapter :
    ListAdapter<ViewCardCollectionListItem, ViewCardCollectionListAdapter.ViewCardCollectionListItemViewHolder>(
        ViewCardCollectionListItem.DiffCallback
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewCardCollectionListItemViewHolder {
        // Every row uses the same layout, so viewType is ignored and the holder inflates its own
        // binding.
        return ViewCardCollectionListItemViewHolder(parent)
    }

    override fun onBindViewHolder(
        holder: ViewCardCollectionListItemViewHolder,
        position: Int
    ) {
        // getItem reads from the list last submitted to the adapter, so position must lie within
        // that list's current size.
        val item = getItem(position)

        holder.bind(item)
    }

    inner class ViewCardCollectionListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemCollectionCardHorizontalBinding = ListItemCollectionCardHorizontalBinding.inflate(
            parent.layoutInflater(),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ViewCardCollectionListItem) {
            when (item) {
                is ViewCardCollectionListItem.CollectionItem -> {
                    binding.title.text = item.title.value(binding.root.context)
                    binding.subtitle.text = item.subtitle.value(binding.root.context)
                    binding.iconImageview.setImageResource(item.iconRes)
                    // setOnClickListener replaces the listener left by the holder's previous item,
                    // so a recycled card never fires an old item's action.
                    binding.root.setOnClickListener { item.onClick() }
                }
                is ViewCardCollectionListItem.LandAreaItem -> {
                    binding.title.text = item.title.value(binding.root.context)
                    binding.subtitle.text = item.subtitle.value(binding.root.context)
                    binding.iconImageview.setImageResource(item.iconRes)
                    binding.root.setOnClickListener { item.onClick() }
                }
            }
        }
    }
}
