/*
 * Binds a list of waypoint icons to a RecyclerView and tracks selection by icon name. A click
 * marks the clicked name as selected, clears the others and then tells the listener the name and
 * position.
 */
package com.galrotra.galrotra.markups.waypoints.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class WaypointIconAdapter(
    val waypointIcons: List<WaypointIconItem>,
    val listener: WaypointIconInteractionListener
) : RecyclerView.Adapter<WaypointIconViewHolder>() {

    override fun onBindViewHolder(holder: WaypointIconViewHolder, position: Int) {
        holder.bind(waypointIcons[position])
        holder.itemView.setOnClickListener {
            val waypoint = waypointIcons[position]
            // Items with null text ignore clicks entirely.
            waypoint.text?.let { clickedIconName ->
                setSelectedIcon(clickedIconName)
                listener.onWaypointIconClicked(clickedIconName, position)
            }
        }
    }

    /**
     * Selects every item whose text equals the name and deselects all others, including null-text
     * items. Only rows whose flag actually flips get notifyItemChanged, so unchanged rows are not
     * rebound.
     */
    fun setSelectedIcon(selectedIconName: String) {
        waypointIcons.forEachIndexed { index, waypointItem ->
            if (waypointItem.text == selectedIconName) {
                if (!waypointItem.isSelected) {
                    waypointItem.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (waypointItem.isSelected) {
                    waypointItem.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaypointIconViewHolder {
        return WaypointIconViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return waypointIcons.size
    }

    /**
     * Returns -1 when no item has that name, or the first match if names repeat.
     */
    fun getItemPosition(iconName: String): Int {
        return waypointIcons.indexOfFirst { it.text == iconName }
    }

}
