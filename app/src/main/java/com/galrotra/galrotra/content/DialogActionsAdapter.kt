/*
 * Shows ActionListItem rows as clickable text and diffs each submitted list with
 * DialogActionListItem.DiffCallback. Each bound row shows the item's title in actionItem, and a
 * click on it runs that item's onPress.
 */
package com.galrotra.galrotra.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.content.DialogActionListItem.ActionListItem
import com.galrotra.galrotra.databinding.ListItemDialogActionBinding

class DialogActionsAdapter  : ListAdapter<ActionListItem, DialogActionsAdapter.ActionsViewHolder>(DialogActionListItem.DiffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionsViewHolder {
        // The row is inflated with attachToParent set to false because RecyclerView attaches the
        // row view itself.
        val binding = ListItemDialogActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ActionsViewHolder(private val binding: ListItemDialogActionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ActionListItem) {
            binding.actionItem.text = item.title
            // The listener is replaced on each bind, so a recycled view runs only the action of
            // the item it now shows.
            binding.actionItem.setOnClickListener {
                item.onPress.invoke()
            }

        }
    }
}
