/*
 * Button row item holding a text resource id, a background drawable id and a click callback; its
 * BUTTON viewType selects the button delegate.
 */
package com.galrotra.galrotra.bottomsheet.recycler.button

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewButton(val buttonTextId : Int,
                                    val buttonBackgroundId : Int,
                                    val onClick : () -> Unit) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.BUTTON
}
