/*
 * Shows MarkupTypesListItem rows in a RecyclerView, and ListAdapter diffs each new list with
 * MarkupTypesListItem.DiffCallback. Every holder inflates ListItemMarkupTypesBinding. bind copies
 * the title and count text into the header views and connects the root, ellipsis and eyeball
 * buttons to the item's callbacks. There is only one view type, so onCreateViewHolder ignores
 * viewType.
 */
package com.galrotra.galrotra.content.presentation.myContent

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.content.presentation.myContent.MarkupTypesListItem.MarkupTypeHeader
import com.galrotra.galrotra.databinding.ListItemMarkupTypesBinding

internal class MarkupTypesAdapter: ListAdapter<MarkupTypesListItem, MarkupTypesAdapter.MarkupTypesListItemViewHolder>(
    MarkupTypesListItem.DiffCallback
) {
    /**
     * The constant's ordinal is the int that getItemViewType returns.
     */
    enum class ViewType {
        COLLECTION,
    }

    inner class MarkupTypesListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemMarkupTypesBinding = ListItemMarkupTypesBinding.inflate(
            parent.layoutInflater(),
            parent,
            false,
        ),
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MarkupTypesListItem) {
            when (item) {
                is MarkupTypeHeader -> binding.apply {
                    sectionHeaderTitle.text = item.title.value(binding.root.context)
                    sectionHeaderSubtext.text = item.count.value(binding.root.context)
                    // Listeners are set again on every bind, so a recycled holder never calls the
                    // callbacks of the item it showed before.
                    ellipsisButton.setOnClickListener {
                        item.ellipsisClicked()
                    }
                    // A null eyeballVisible counts as false, and GONE makes the button take no
                    // layout space.
                    eyeballButton.visibility = if(item.eyeballVisible == true) View.VISIBLE else View.GONE
                    eyeballButton.setOnClickListener {
                        item.eyeballClicked()
                    }
                    root.setOnClickListener {
                        item.onClick()
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is MarkupTypeHeader -> ViewType.COLLECTION
        }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MarkupTypesListItemViewHolder(parent)

    override fun onBindViewHolder(holder: MarkupTypesListItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
