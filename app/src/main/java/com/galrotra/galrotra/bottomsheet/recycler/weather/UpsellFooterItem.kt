package com.galrotra.galrotra.bottomsheet.recycler.weather

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class UpsellFooterItem : IBottomSheetRecyclerViewItem {
    /**
     * Read only when a click happens, by the listener UpsellFooterAdapter builds.
     */
    override val viewType = BottomSheetComponent.UPSELL_FOOTER
    lateinit var upgradeClicked: (String) -> Unit
        private set
}
