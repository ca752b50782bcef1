package com.galrotra.galrotra.bottomsheet.recycler.text

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/**
 * A block of text under a header, with an optional chip (icon and text) beside the header. An
 * expandable block shows its first lines until it is tapped, unless it starts [isExpanded].
 */
class BottomSheetRecyclerViewText(
    @StringRes val header: Int,
    val body: String,
    val isExpandable: Boolean,
    @DrawableRes val chipIcon: Int? = null,
    val chipText: String? = null,
    val isExpanded: Boolean = !isExpandable,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TEXT
}
