/*
 * Shows a selectable list of waypoint colors and reports, through the constructor callback,
 * whether none, some or all of them are selected. Each row is bound from an Item, and the adapter
 * writes the selected flag back into that Item on every tap. The list passed in therefore also
 * holds the filter state that the caller reads later.
 */
package com.galrotra.galrotra.content

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R.id
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.customviews.waypointtemplate.WaypointTemplate
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

/**
 * Recycler view adapter for filtering markup waypoint colors
 */
class FilterWaypointColorAdapter(
    val waypointColors: List<Item>,
    private val selectionChanged: (SelectionState) -> Unit
) : RecyclerView.Adapter<FilterWaypointColorAdapter.FilterWaypointViewHolder>() {

    data class Item(var selected: Boolean, val backgroundColor: RGBAColor, val name: String)

    /**
     * Updates contents to match whether none, some or all values are selected
     */
    fun selectionChanged() {
        /**
         * Because all is true for an empty list, an empty color list yields EVERYTHING; with three
         * colors and one selected, all fails and any passes, giving SOMETHING.
         */
        val state = when {
            waypointColors.all { it.selected } -> SelectionState.EVERYTHING
            waypointColors.any { it.selected } -> SelectionState.SOMETHING
            else -> SelectionState.NOTHING
        }
        selectionChanged.invoke(state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterWaypointViewHolder {
        return FilterWaypointViewHolder(parent)
    }

    override fun onBindViewHolder(holder: FilterWaypointViewHolder, position: Int) {
        holder.bind(waypointColors[position])
        // The tap flips the view's selection first and copies it into the item, so the view and
        // the model match without a rebind.
        holder.itemView.setOnClickListener {
            it.isSelected = !it.isSelected
            waypointColors[position].selected = it.isSelected
            selectionChanged()
        }
    }

    override fun getItemCount(): Int = waypointColors.size

    /**
     * Enumeration for selection state of whether none, some or all values are selected
     */
    enum class SelectionState {
        EVERYTHING,
        SOMETHING,
        NOTHING
    }

    class FilterWaypointViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.filter_waypoint_color_item, false)) {

        /**
         * Returns null when the icon view is absent from the layout, otherwise whatever
         * setBackgroundBitmap returns.
         */
        fun bind(item: Item): Unit? {
            itemView.isSelected = item.selected
            val waypoint =
                itemView.findViewById<WaypointTemplate?>(id.filter_waypoint_color_item_icon)

            // Update the iconography to match the item
            return waypoint?.setBackgroundBitmap(item.backgroundColor)
        }
    }
}
