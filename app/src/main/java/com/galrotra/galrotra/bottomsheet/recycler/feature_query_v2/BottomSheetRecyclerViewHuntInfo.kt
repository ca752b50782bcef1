/*
 * Holds the data for a hunt-info row: title, subtitle, attributes and an optional thumbnail URL.
 * With isOverview true, the holder also shows the first attribute and a button that calls
 * seeDetails.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetComponent
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.featurequery.LayerAttribute

class BottomSheetRecyclerViewHuntInfo(
    val title: CharSequence,
    val subtitle: CharSequence,
    val attributes: List<LayerAttribute>,
    val thumbnailUrl: String?,
    val isOverview:Boolean = false,
    val seeDetails: (() -> Unit)? = null,
) : IBottomSheetRecyclerViewItem {
    /**
     * The viewType is fixed for every instance, so all hunt-info items share the
     * FEATURE_QUERY_HUNT component type.
     */
    override val viewType: BottomSheetComponent = BottomSheetComponent.FEATURE_QUERY_HUNT
}
