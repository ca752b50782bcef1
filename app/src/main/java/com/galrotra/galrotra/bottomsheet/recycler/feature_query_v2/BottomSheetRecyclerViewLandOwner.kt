/*
 * A bottom-sheet list item that holds an owner label and its attributes, tagged with the
 * land-owner view type; the comparator ranks it first.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.featurequery.LayerAttribute

class BottomSheetRecyclerViewLandOwner(
    val owner: CharSequence, val attributes: List<LayerAttribute>
): IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.FEATURE_QUERY_LAND_OWNER
}
