/*
 * Displays one hunt-info row in a bottom sheet list. The adapter only creates the view holder and
 * passes each item to its bind method. bind casts the item to BottomSheetRecyclerViewHuntInfo and
 * sets the title and subtitle. If the item is an overview, it fills the overview section;
 * otherwise it clears and hides that section. It then loads the thumbnail with Glide into the icon
 * view.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.show

class BottomSheetHuntInfoAdapter: BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetHuntInfoViewHolder {
        return BottomSheetHuntInfoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    class BottomSheetHuntInfoViewHolder(parent: ViewGroup) :
        BottomSheetItemViewHolder(parent.inflate(R.layout.feature_query_hunt_info)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException if any other item type is bound through this
            // holder.
            val bathVm = item as BottomSheetRecyclerViewHuntInfo
            itemView.findViewById<MaterialTextView>(R.id.hunt_info_title)?.text = bathVm.title
            itemView.findViewById<MaterialTextView>(R.id.hunt_info_subtitle)?.text = bathVm.subtitle

            // Both branches write the same views because holders are recycled. Without the else
            // branch, a non-overview item could keep the text, click listener and visible group
            // left by an earlier overview item.
            if (bathVm.isOverview) {
                // Only the first attribute is shown. With an empty list the block is skipped, so
                // the two attribute text views are not written.
                bathVm.attributes.firstOrNull()?.let { layAttr ->
                    itemView.findViewById<TextView>(R.id.layer_attribute_title)?.text = layAttr.displayName
                    itemView.findViewById<TextView>(R.id.layer_attribute_value)?.text = layAttr.displayValue
                }
                // The listener calls seeDetails lazily, so a null seeDetails makes the button
                // click do nothing.
                itemView.findViewById<MaterialButton>(R.id.hunt_info_button)?.setOnClickListener {
                    bathVm.seeDetails?.invoke()
                }
                itemView.findViewById<Group>(R.id.hunt_info_overview_items)?.show()
            } else {
                itemView.findViewById<TextView>(R.id.layer_attribute_title)?.text = null
                itemView.findViewById<TextView>(R.id.layer_attribute_value)?.text = null
                itemView.findViewById<MaterialButton>(R.id.hunt_info_button)?.setOnClickListener(null)
                itemView.findViewById<Group>(R.id.hunt_info_overview_items)?.visibility = View.GONE
            }

            // The Glide target overrides setResource so the icon view is made visible whenever
            // Glide hands it a drawable, after the parent class has set that drawable on the view.
            Glide.with(itemView.context).load(bathVm.thumbnailUrl).into(object : DrawableImageViewTarget(itemView.findViewById(R.id.hunt_info_icon)) {
                override fun setResource(resource: Drawable?) {
                    super.setResource(resource)
                    val iconView: ImageView = itemView.findViewById(R.id.hunt_info_icon)
                    iconView.show()
                }
            })
        }
    }
}
