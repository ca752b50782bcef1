/*
 * A marker item with no data that selects the empty-result view in the bottom sheet; the
 * comparator ranks it after loading items.
 */
package com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class FeatureQueryEmptyItem: IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.EMPTY
}
