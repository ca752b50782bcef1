/*
 * Bundles two callbacks and two flags for the list's button row, tagged with the BUTTON view type
 * to tell it apart from other rows.
 */
package com.galrotra.galrotra.offline.recycler.button

import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItem
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItemType

data class OfflineMapsV3Button(
    val newMapFunction: () -> Unit,
    val offlineModeFunction: (Boolean) -> Unit,
    val offline: Boolean,
    val canDownloadMap: Boolean
) : OfflineMapsV3RecyclerViewItem {

    override val viewType = OfflineMapsV3RecyclerViewItemType.BUTTON
}
