package com.galrotra.galrotra.bottomsheet.recycler.misc.loading

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/**
 * Shown while a feature query runs; the comparator ranks it 10.
 */
class FeatureQueryLoadingItem : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.LOADING
}
