/*
 * Wraps one ByCategoryQuery place as a bottom sheet list item reporting the RIDES view type. The
 * activity-types delegate reads this place's attributes.
 */
package com.galrotra.galrotra.bottomsheet.recycler.richcontent.rides

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.supergraph.ByCategoryQuery

class BottomSheetRecyclerViewActivities(
    val place: ByCategoryQuery.Place,
) : IBottomSheetRecyclerViewItem {
    override val viewType: BottomSheetComponent
        get() = BottomSheetComponent.RIDES
}
