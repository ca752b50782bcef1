package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class UpsellBannerItem : IBottomSheetRecyclerViewItem {
    /**
     * Read only when a click happens, by the listener UpsellBannerAdapter builds.
     */
    override val viewType = BottomSheetComponent.UPSELL_BANNER
    lateinit var upgradeClicked: (String) -> Unit
        private set
}
