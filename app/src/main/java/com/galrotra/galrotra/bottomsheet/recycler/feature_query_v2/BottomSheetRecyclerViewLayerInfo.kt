/*
 * A bottom-sheet list item for a generic layer, with an optional display name and its attributes;
 * the comparator places it after loading and empty items.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.featurequery.LayerAttribute

class BottomSheetRecyclerViewLayerInfo(
    val displayName: CharSequence?, val attributes: List<LayerAttribute>
): IBottomSheetRecyclerViewItem {
    override val viewType = BottomSheetComponent.FEATURE_QUERY_GENERIC_LAYER
}
