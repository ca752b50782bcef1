/*
 * Delegate adapter for the sorter row: creates an OfflineMapsV3SorterViewHolder and binds the item
 * to it. A holder of any other type throws ClassCastException.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup

class OfflineMapsV3SorterDelegateAdapter : OfflineMapsV3DelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): OfflineMapsV3ItemViewHolder =
        OfflineMapsV3SorterViewHolder(parent)

    override fun onBindViewHolder(holder: OfflineMapsV3ItemViewHolder, item: OfflineMapsV3RecyclerViewItem) {
        (holder as OfflineMapsV3SorterViewHolder).bind(item)
    }
}
