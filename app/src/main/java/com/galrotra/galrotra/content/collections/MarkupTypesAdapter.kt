/*
 * Lists one header row per markup type in a RecyclerView, with updates diffed through
 * MarkupTypesListItem.DiffCallback. Each holder inflates its binding once when it is created. On
 * bind it writes the header's title and count and routes row, ellipsis and eyeball clicks to the
 * item's callbacks.
 */
package com.galrotra.galrotra.content.collections

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.common.utils.layoutInflater
import com.galrotra.galrotra.databinding.ListItemMarkupTypesBinding

class MarkupTypesAdapter : ListAdapter<MarkupTypesListItem, MarkupTypesAdapter.MarkupTypesListItemViewHolder>(
    MarkupTypesListItem.DiffCallback
) {

    enum class ViewType {
        COLLECTION,
    }

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is MarkupTypesListItem.MarkupTypeHeader -> ViewType.COLLECTION
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MarkupTypesListItemViewHolder(parent)

    override fun onBindViewHolder(holder: MarkupTypesListItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * The default binding inflates against parent without attaching, because RecyclerView adds the
     * view itself; the holder then reuses this binding for every later bind.
     */
    inner class MarkupTypesListItemViewHolder(
        parent: ViewGroup,
        private val binding: ListItemMarkupTypesBinding =
            ListItemMarkupTypesBinding.inflate(parent.layoutInflater(), parent, false)
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MarkupTypesListItem) {
            if (item is MarkupTypesListItem.MarkupTypeHeader) {
                binding.sectionHeaderTitle.text = item.title.value(binding.root.context)
                binding.sectionHeaderSubtext.text = item.count.value(binding.root.context)
                // Listeners are set again on each bind, so a recycled holder calls the callbacks
                // of the item it now shows and not those of an earlier one.
                binding.ellipsisButton.setOnClickListener {
                    item.ellipsisClicked()
                }
                // A null eyeballVisible counts as false, so the eyeball button is hidden and,
                // because it is GONE, takes no space.
                binding.eyeballButton.visibility = if (item.eyeballVisible == true) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.eyeballButton.setOnClickListener {
                    item.eyeballClicked()
                }
                binding.root.setOnClickListener {
                    item.onClick()
                }
            }
        }
    }
}
