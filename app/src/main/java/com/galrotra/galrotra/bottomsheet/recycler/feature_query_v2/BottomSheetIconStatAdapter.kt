/*
 * Displays an icon-stat row in a bottom sheet list: an icon, a heading and a value, plus an
 * optional action text. The adapter creates the view holder and delegates binding to it. bind
 * casts the item to BottomSheetRecyclerViewIconStat. It resolves iconId, headerId and actionTextId
 * as resources through the view and its context. It then shows or hides the action view depending
 * on actionTextId.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.show

class BottomSheetIconStatAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetIconStatViewHolder {
        return BottomSheetIconStatViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter instance that created it.
     */
    inner class BottomSheetIconStatViewHolder(parent: ViewGroup) :
            BottomSheetItemViewHolder(parent.inflate(R.layout.feature_query_icon_stat)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException if another item type reaches this holder.
            val impactToIconModel = item as BottomSheetRecyclerViewIconStat
            itemView.findViewById<ImageView>(R.id.quick_stat_icon)?.setImageResource(impactToIconModel.iconId)
            // headerId must be a valid string resource id, or getText throws
            // Resources.NotFoundException.
            itemView.findViewById<TextView>(R.id.quick_stat_heading)?.text = itemView.context.getText(impactToIconModel.headerId)
            itemView.findViewById<TextView>(R.id.quick_stat_value)?.text = impactToIconModel.value

            // An actionTextId of 0 is the default and means no action, so the action view is hidden
            // and its listener cleared.
            if (impactToIconModel.actionTextId != 0) {
                itemView.findViewById<TextView>(R.id.quick_stat_action)?.apply {
                    text = context.getText(impactToIconModel.actionTextId)
                    show()
                    setOnClickListener {
                        // The callback receives the same value that is shown in quick_stat_value,
                        // not the action text. A null actionClicked makes the tap a no-op.
                        impactToIconModel.actionClicked?.invoke(impactToIconModel.value)
                    }
                }
            } else {
                itemView.findViewById<TextView>(R.id.quick_stat_action)?.apply {
                    setOnClickListener(null)
                    visibility = View.GONE
                }
            }
        }
    }
}
