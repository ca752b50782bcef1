/*
 * Shows a selectable list of waypoint icons and reports, through the constructor callback, whether
 * none, some or all of them are selected. The Item list passed in is changed in place on each tap,
 * so it carries the chosen types back to the caller. Binding sets every visual from an item's
 * selected flag, and a tap binds the row again so the highlight follows the new state.
 */
package com.galrotra.galrotra.content

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R.id
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

/**
 * Recycler view adapter for filtering markup waypoint types
 */
class FilterWaypointTypeAdapter(
    val waypointTypes: List<Item>,
    private val selectionChanged: (SelectionState) -> Unit,
) : RecyclerView.Adapter<FilterWaypointTypeAdapter.FilterWaypointViewHolder>() {
    data class Item(var selected: Boolean, val icon: WaypointIcon)

    /**
     * Updates contents to match whether none, some or all values are selected
     */
    fun selectionChanged() {
        /**
         * An empty type list counts as EVERYTHING, since all holds when there are no elements; two
         * types with none selected give NOTHING.
         */
        val state = when {
            waypointTypes.all { it.selected } -> SelectionState.EVERYTHING
            waypointTypes.any { it.selected } -> SelectionState.SOMETHING
            else -> SelectionState.NOTHING
        }

        selectionChanged.invoke(state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterWaypointViewHolder {
        return FilterWaypointViewHolder(parent)
    }

    override fun onBindViewHolder(holder: FilterWaypointViewHolder, position: Int) {
        holder.bind(waypointTypes[position])
        holder.itemView.setOnClickListener {
            // A ViewGroup passes setSelected on to its children; the container tint is refreshed
            // by binding the row again.
            it.isSelected = !it.isSelected
            waypointTypes[position].selected = it.isSelected
            holder.bind(waypointTypes[position])
            // The callback runs after the item is updated, so the computed state already includes
            // this tap.
            selectionChanged()
        }
    }

    override fun getItemCount(): Int = waypointTypes.size

    /**
     * Enumeration for selection state of whether none, some or all values are selected
     */
    enum class SelectionState {
        EVERYTHING,
        SOMETHING,
        NOTHING,
    }

    class FilterWaypointViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.list_item_filter_waypoint_type, false)) {

        fun bind(item: Item): TextView {
            itemView.isSelected = item.selected
            val container = itemView.findViewById<FrameLayout>(id.filter_waypoint_type_icon_container)
            // A selected row gets the app theme color as its container tint, while a null tint
            // list removes any tint left on a recycled holder from an earlier binding.
            container.backgroundTintList = when {
                item.selected -> ContextCompat.getColorStateList(itemView.context, R.color.app_theme_color)
                else -> null
            }
            val iconView = itemView.findViewById<ImageView>(id.filter_waypoint_type_icon)
            iconView.isSelected = item.selected
            iconView.setImageResource(item.icon.drawableId)

            val labelView = itemView.findViewById<TextView>(id.filter_waypoint_type_label)
            labelView.isSelected = item.selected
            labelView.text = item.icon.name

            // Both calls in this adapter ignore the returned label view.
            return labelView
        }
    }
}
