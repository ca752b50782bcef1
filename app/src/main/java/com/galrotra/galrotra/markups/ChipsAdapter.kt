/*
 * Shows ChipListItem entries as Material chips in a RecyclerView. The ListAdapter diffs each new
 * list by handing the comparisons to the items' own isSameItem and hasSameContents. It then binds
 * each changed position by setting the icon, text, click action and either a primary or a plain
 * color scheme on the chip view.
 */
package com.galrotra.galrotra.markups

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import galrotra.hunt.R

class ChipsAdapter : ListAdapter<ChipListItem, ChipsAdapter.ChipViewHolder>(
    object : DiffUtil.ItemCallback<ChipListItem>() {
        override fun areItemsTheSame(
            oldItem: ChipListItem,
            newItem: ChipListItem
        ): Boolean =
            oldItem.isSameItem(newItem)

        /**
         * Only consulted for pairs that areItemsTheSame accepted; false makes the row rebind.
         */
        override fun areContentsTheSame(
            oldItem: ChipListItem,
            newItem: ChipListItem
        ): Boolean =
            oldItem.hasSameContents(newItem)

    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_chip, parent, false)
        return ChipViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ChipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ChipListItem) {
            if (item is ChipListItem.Chip) {
                with(itemView) {
                    // The root of list_item_chip must be a Material Chip, or this cast throws
                    // ClassCastException.
                    this as Chip
                    this.setChipIconResource(item.icon)
                    this.text = item.text.value(context)
                    // Replaces any listener from an earlier bind, since views are recycled.
                    setOnClickListener { item.onClick() }

                    // Both branches set every color, so a recycled view that was primary never
                    // keeps its old colors.
                    if (item.isPrimary) {
                        setChipBackgroundColorResource(R.color.app_theme_color)
                        setChipStrokeColorResource(R.color.app_theme_color)
                        setChipIconTintResource(R.color.base_white)
                        setTextColor(ContextCompat.getColor(this.context, R.color.base_white))
                    } else {
                        setChipBackgroundColorResource(R.color.base_white)
                        setChipStrokeColorResource(R.color.grey_lighten_25)
                        setChipIconTintResource(R.color.base_grey_darken)
                        setTextColor(ContextCompat.getColor(this.context, R.color.base_grey_darken))
                    }
                }
            }
        }
    }
}
