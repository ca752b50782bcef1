package com.galrotra.galrotra.bottomsheet.recycler.title

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.common.StringWrapper

/** A bottom sheet's title row, with a line under it when [subtitle] is given. */
class BottomSheetRecyclerViewTitle(
    val title: StringWrapper,
    val subtitle: StringWrapper?,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TITLE
}
