/*
 * A QUICK_STATS row item carrying a list of QuickStat.
 */
package com.galrotra.galrotra.bottomsheet.recycler.quickstats

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.details.quickstats.QuickStat

class BottomSheetRecyclerViewQuickStats(
    val quickStats: List<QuickStat>,
) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.QUICK_STATS

    /**
     * Equal when both are quick stats rows whose lists are equal under List equality, element by
     * element, so an unchanged list skips rebinding.
     */
    override fun hasSameContent(other: IBottomSheetRecyclerViewItem) =
        other is BottomSheetRecyclerViewQuickStats && other.quickStats == quickStats
}
