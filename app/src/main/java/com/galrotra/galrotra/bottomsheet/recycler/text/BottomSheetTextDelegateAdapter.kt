/*
 * Renders a BottomSheetRecyclerViewText row: the adapter builds a holder from the text item layout
 * and hands each bind straight to it. The holder then fills in the header, an optional chip and a
 * body, and an expandable body stays clipped to a few lines until it is tapped.
 */
package com.galrotra.galrotra.bottomsheet.recycler.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class BottomSheetTextDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    class ViewHolder(parent: ViewGroup) : BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_text_item)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) = with(itemView) {
            // The cast throws for any other item class, so only text items may reach this holder;
            // after it, item is smart-cast for the lines below.
            item as BottomSheetRecyclerViewText
            findViewById<TextView>(R.id.bottom_sheet_text_header).setText(item.header)
            findViewById<TextView>(R.id.bottom_sheet_text_chip).apply {
                // The chip is hidden whenever chipText is null, even if chipIcon is set; a null
                // icon passes 0, which clears the start drawable.
                visibility = if (item.chipText != null) View.VISIBLE else View.GONE
                text = item.chipText
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.chipIcon ?: 0, 0, 0, 0)
            }
            val body = findViewById<TextView>(R.id.bottom_sheet_text_body)
            body.text = item.body
            // A collapsed body shows at most COLLAPSED_LINES (4) lines, and Int.MAX_VALUE acts as
            // no limit.
            body.maxLines = if (item.isExpanded) Int.MAX_VALUE else COLLAPSED_LINES
            // A collapsed block opens in full when tapped.
            setOnClickListener(if (item.isExpandable) View.OnClickListener { body.maxLines = Int.MAX_VALUE } else null)
        }
    }

    private companion object {
        const val COLLAPSED_LINES = 4
    }
}
