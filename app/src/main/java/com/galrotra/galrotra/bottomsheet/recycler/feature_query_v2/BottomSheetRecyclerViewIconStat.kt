/*
 * Holds the data for an icon-stat row: resource ids for the icon and heading, a value, and an
 * optional action.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem

class BottomSheetRecyclerViewIconStat(
    val iconId: Int,
    val headerId: Int,
    val value: CharSequence,
    val actionTextId: Int = 0,
    val actionClicked: ((CharSequence) -> Unit)? = null,
) : IBottomSheetRecyclerViewItem {
    /**
     * Every instance reports ICON_STAT as its component type.
     */
    override val viewType: BottomSheetComponent = BottomSheetComponent.ICON_STAT
}
