/*
 * Renders a BottomSheetRecyclerViewTip row: the adapter inflates the tip layout into a holder and
 * forwards each bind to it, and the holder sets the icon, header and body.
 */
package com.galrotra.galrotra.bottomsheet.recycler.tips

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class BottomSheetTipDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(parent)

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) = holder.bind(item)

    class ViewHolder(parent: ViewGroup) : BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_tip_item)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) = with(itemView) {
            // The cast throws for any other item class, so only tip items may reach this holder.
            item as BottomSheetRecyclerViewTip
            findViewById<ImageView>(R.id.bottom_sheet_tip_icon).setImageResource(item.icon)
            // setText with an Int takes a string resource id, so header is looked up rather than
            // shown as a number.
            findViewById<TextView>(R.id.bottom_sheet_tip_header).setText(item.header)
            findViewById<TextView>(R.id.bottom_sheet_tip_body).text = item.body
        }
    }
}
