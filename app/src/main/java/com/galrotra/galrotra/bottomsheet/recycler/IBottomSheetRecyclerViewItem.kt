package com.galrotra.galrotra.bottomsheet.recycler

/**
 * Row in a bottom sheet list. viewType picks the delegate adapter that draws it.
 */
interface IBottomSheetRecyclerViewItem {
    val viewType: BottomSheetComponent

    fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean = false
}
