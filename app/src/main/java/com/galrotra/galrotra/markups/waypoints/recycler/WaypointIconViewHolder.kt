/*
 * Inflates one waypoint icon row and fills it from a WaypointIconItem, setting its label, icon,
 * selection state and background.
 */
package com.galrotra.galrotra.markups.waypoints.recycler

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.waypointtemplate.WaypointTemplate
import com.galrotra.galrotra.utils.inflate

class WaypointIconViewHolder(parent: ViewGroup)
    : RecyclerView.ViewHolder(parent.inflate(galrotra.hunt.R.layout.waypoint_item_layout)) {

    fun bind(item: WaypointIconItem) {
        itemView.isSelected = item.isSelected
        itemView.findViewById<TextView>(R.id.waypoint_item_text).text = item.text
        // A colored background appears only on a selected item that has a color. Otherwise it is
        // reset, because a recycled holder could still show a previous item's background.
        if (item.isSelected && item.backgroundColor != null) {
            item.backgroundColor?.let {
                itemView.findViewById<WaypointTemplate>(R.id.waypoint_item_icon).setBackgroundBitmap(it)
            }
        } else {
            itemView.findViewById<WaypointTemplate>(R.id.waypoint_item_icon).resetBackgroundBitmap()
        }
        itemView.findViewById<WaypointTemplate>(R.id.waypoint_item_icon).setIconId(item.resourceID)
    }
}
