/*
 * Holds the row model for dialog action lists and the DiffUtil callback that a ListAdapter uses to
 * match and compare those rows.
 */
package com.galrotra.galrotra.content

import androidx.recyclerview.widget.DiffUtil

sealed class DialogActionListItem {
    object DiffCallback : DiffUtil.ItemCallback<ActionListItem>() {
        override fun areItemsTheSame(
            oldItem: ActionListItem,
            newItem: ActionListItem,
        ): Boolean {
            // Only the title is compared, so duplicate titles count as one item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: ActionListItem,
            newItem: ActionListItem,
        ): Boolean {
            // Data class equality also compares the onPress lambda, so a row rebuilt with a new
            // lambda instance counts as changed and is bound again.
            return oldItem == newItem
        }
    }

    data class ActionListItem(val title: String, val onPress: () -> Unit) : DialogActionListItem()
}
