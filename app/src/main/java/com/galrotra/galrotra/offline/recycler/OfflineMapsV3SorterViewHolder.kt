/*
 * Holder for the sorter row: inflates the sorter layout and, on each bind, hands the item's
 * sortAdapter, onSelectedItemListener and selection to its spinner.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSpinner
import com.galrotra.galrotra.R as AppR
import com.galrotra.galrotra.offline.recycler.sorter.OfflineMapsV3Sorter
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class OfflineMapsV3SorterViewHolder(
    parent: ViewGroup
) : OfflineMapsV3ItemViewHolder(
    itemView = parent.inflate(R.layout.layout_offline_map_item_sorter)
) {
    override fun bind(item: OfflineMapsV3RecyclerViewItem): Unit = with(itemView) {
        // The item must be an OfflineMapsV3Sorter; any other item throws ClassCastException.
        with(item as OfflineMapsV3Sorter) {
            findViewById<AppCompatSpinner>(AppR.id.fragment_offline_maps_v3_sort_selector)?.adapter = this.sortAdapter
            findViewById<AppCompatSpinner>(AppR.id.fragment_offline_maps_v3_sort_selector)?.onItemSelectedListener = this.onSelectedItemListener
            // The listener is attached before setSelection, so a selection change made here is
            // reported to the current item's listener.
            findViewById<AppCompatSpinner>(AppR.id.fragment_offline_maps_v3_sort_selector)?.setSelection(this.selection)
        }
    }
}
