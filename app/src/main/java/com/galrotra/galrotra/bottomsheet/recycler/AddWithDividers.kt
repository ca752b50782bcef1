package com.galrotra.galrotra.bottomsheet.recycler

import androidx.annotation.ColorRes
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetRecyclerViewDivider

/** Adds the rows of [list] to [adapter] with a divider of the colour [divider] between each two. */
fun addWithDividers(
    adapter: MutableList<IBottomSheetRecyclerViewItem>,
    list: List<IBottomSheetRecyclerViewItem>,
    @ColorRes divider: Int,
) {
    list.forEachIndexed { index, item ->
        if (index > 0) adapter.add(BottomSheetRecyclerViewDivider(divider))
        adapter.add(item)
    }
}

/** Adds the rows of [list] to this list with a divider of the colour [divider] between each two. */
@JvmName("addWithDividersTo")
fun MutableList<IBottomSheetRecyclerViewItem>.addWithDividers(list: List<IBottomSheetRecyclerViewItem>, @ColorRes divider: Int) =
    addWithDividers(this, list, divider)
