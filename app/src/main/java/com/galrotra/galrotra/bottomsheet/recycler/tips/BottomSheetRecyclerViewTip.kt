package com.galrotra.galrotra.bottomsheet.recycler.tips

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/** A short tip: an icon, a header and a line of text. */
class BottomSheetRecyclerViewTip(
    @StringRes val header: Int,
    val body: String,
    @DrawableRes val icon: Int,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.TIP
}
