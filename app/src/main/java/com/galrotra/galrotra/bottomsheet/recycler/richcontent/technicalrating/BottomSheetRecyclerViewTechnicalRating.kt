/*
 * Holds the data for one technical-rating row in the bottom sheet: a numeric rating and a callback
 * to run when more information is requested.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewTechnicalRating(
    val rating: Int,
    val onMoreInfo: () -> Unit
) : IBottomSheetRecyclerViewItem {
    /**
     * Marks this item as a TECHNICAL_RATING row for the bottom sheet list.
     */
    override val viewType: BottomSheetComponent = BottomSheetComponent.TECHNICAL_RATING

    override fun hasSameContent(other: IBottomSheetRecyclerViewItem): Boolean {
        return super.hasSameContent(other)
    }
}
