/*
 * Creates and binds holders for one row type, so the list adapter can route each view type to it.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup

interface OfflineMapsV3DelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): OfflineMapsV3ItemViewHolder
    fun onBindViewHolder(holder: OfflineMapsV3ItemViewHolder, item: OfflineMapsV3RecyclerViewItem)
}
