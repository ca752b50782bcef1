/*
 * Orders feature query bottom-sheet items by a fixed rank for each item class, so the list reads
 * land owner, icon stats, loading, empty, layer info, hunt info, then anything else. The companion
 * object is itself the Comparator, so callers can pass the class name wherever one is expected.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingItem

class FeatureQueryBottomSheetItemComparator {
    companion object : Comparator<IBottomSheetRecyclerViewItem> {
        override fun compare(
            first: IBottomSheetRecyclerViewItem?,
            second: IBottomSheetRecyclerViewItem?
        ): Int {
            // Null items are ranked after every non-null item.
            if (first == null) return 1
            if (second == null) return -1
            // Subtracting ranks gives the sign directly: land owner (-10) against layer info (30)
            // gives -40, so land owner comes first, and two items of the same class give 0.
            return toSortOrder(first) - toSortOrder(second)
        }

        // Lower values are shown first in the bottom sheet
        private fun toSortOrder(item: IBottomSheetRecyclerViewItem): Int {
            return when (item) {
                is BottomSheetRecyclerViewLandOwner -> -10
                is BottomSheetRecyclerViewIconStat -> 0
                is FeatureQueryLoadingItem -> 10
                is FeatureQueryEmptyItem -> 20
                is BottomSheetRecyclerViewLayerInfo -> 30
                is BottomSheetRecyclerViewHuntInfo -> 40
                else -> 50
            }
        }
    }
}
