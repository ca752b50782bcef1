package com.galrotra.galrotra.bottomsheet.divider

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/** A thin line between a bottom sheet's rows. */
class BottomSheetRecyclerViewDivider : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.DIVIDER
}
