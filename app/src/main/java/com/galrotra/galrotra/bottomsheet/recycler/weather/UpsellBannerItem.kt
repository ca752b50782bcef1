package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

/**
 * [upgradeClicked] is read only when a click happens, by the listener UpsellBannerAdapter builds.
 */
class UpsellBannerItem(val upgradeClicked: (String) -> Unit) : IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.UPSELL_BANNER
}
