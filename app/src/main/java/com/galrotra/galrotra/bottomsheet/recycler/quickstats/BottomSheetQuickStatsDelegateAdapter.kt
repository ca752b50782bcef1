/*
 * Renders the quick-stats row of the bottom sheet list. The delegate inflates a holder whose
 * layout contains a nested RecyclerView, and each bind passes the item's quickStats to a
 * QuickStatAdapter on that list. When a recycled holder already has a QuickStatAdapter, only its
 * data is replaced, so the nested list keeps the same adapter across binds.
 */
package com.galrotra.galrotra.bottomsheet.recycler.quickstats

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.details.quickstats.QuickStatAdapter
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class BottomSheetQuickStatsDelegateAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): RichContentQuickStatsViewHolder =
        RichContentQuickStatsViewHolder(parent)

    override fun onBindViewHolder(
        holder: BottomSheetItemViewHolder,
        item: IBottomSheetRecyclerViewItem,
    ) {
        // The delegate keeps no state and leaves all drawing to the holder's bind.
        holder.bind(item)
    }

    inner class RichContentQuickStatsViewHolder(
        parent: ViewGroup,
    ) : BottomSheetItemViewHolder(parent.inflate(R.layout.bottom_sheet_recycler_item)) {

        override fun bind(item: IBottomSheetRecyclerViewItem) {
            with(itemView) {
                // This is a hard cast: any item that is not BottomSheetRecyclerViewQuickStats
                // throws ClassCastException, so only quick-stats items may be routed here.
                item as BottomSheetRecyclerViewQuickStats
                val recyclerView =
                    findViewById<RecyclerView>(R.id.bottom_sheet_recycler_item_recycler)
                // The safe cast gives null when a freshly inflated holder has no adapter yet, or
                // has one of another type. Either case sends control to the create branch.
                val quickStatAdapter = recyclerView.adapter as? QuickStatAdapter
                // reuse the existing adapter, otherwise create one and attach it to the list
                if (quickStatAdapter != null) {
                    quickStatAdapter.setQuickStats(item.quickStats)
                } else {
                    QuickStatAdapter.createAndSetAdapter(
                        context,
                        item.quickStats,
                        findViewById(R.id.bottom_sheet_recycler_item_recycler),
                    )
                }
            }
        }
    }
}
