package com.galrotra.galrotra.bottomsheet.divider

import androidx.annotation.ColorRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import galrotra.hunt.R

/** A thin line between a bottom sheet's rows, in the colour [color]. */
class BottomSheetRecyclerViewDivider(@ColorRes val color: Int = R.color.base_grey_darken) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.DIVIDER
}
