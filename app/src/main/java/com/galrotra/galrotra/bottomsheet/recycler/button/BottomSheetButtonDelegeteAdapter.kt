/*
 * Delegate for bottom-sheet rows of button type. onCreateViewHolder inflates the button layout
 * into a holder, and onBindViewHolder passes the item to that holder, which casts it to
 * BottomSheetRecyclerViewButton and applies its text, background and click callback.
 */
package com.galrotra.galrotra.bottomsheet.recycler.button

import android.view.ViewGroup
import android.widget.Button
import galrotra.hunt.R
import com.galrotra.galrotra.R as AppR
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.getDrawable
import com.galrotra.galrotra.utils.getString
import com.galrotra.galrotra.utils.inflate

class BottomSheetButtonDelegeteAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetButtonViewHolder {
        return BottomSheetButtonViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {

        holder.bind(item)
    }

    inner class BottomSheetButtonViewHolder
        (parent: ViewGroup)
        : BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_button_layout)) {

        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException for any other item type, so only items whose
            // viewType is BUTTON may reach this holder.
            val button = item as BottomSheetRecyclerViewButton

            itemView.findViewById<Button>(AppR.id.bottom_sheet_button)?.apply {
                // Each bind replaces the previous listener, so a recycled row calls only its
                // current item's onClick.
                setOnClickListener({item.onClick()})
                this.text = getString(button.buttonTextId)
                this.background = getDrawable(button.buttonBackgroundId)
            }

        }
    }
}
