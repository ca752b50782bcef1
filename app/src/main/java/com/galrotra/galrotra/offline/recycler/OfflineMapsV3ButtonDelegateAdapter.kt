/*
 * Creates and binds the row holding the new-map and go-offline buttons. Binding updates the views
 * first, then wires both clicks to the callbacks of the item being bound.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.View
import android.view.ViewGroup
import com.galrotra.galrotra.R
import com.galrotra.galrotra.offline.recycler.button.OfflineMapsV3Button

class OfflineMapsV3ButtonDelegateAdapter : OfflineMapsV3DelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): OfflineMapsV3ItemViewHolder {
        return OfflineMapsV3ButtonViewHolder(parent)
    }

    override fun onBindViewHolder(holder: OfflineMapsV3ItemViewHolder, item: OfflineMapsV3RecyclerViewItem) {
        (holder as OfflineMapsV3ButtonViewHolder).bind(item)
        (item as OfflineMapsV3Button).also {
            holder.itemView.findViewById<View>(R.id.offline_maps_v3_new_button).setOnClickListener { item.newMapFunction.invoke() }
            // The switch's isSelected was just set by bind, so a click reports that bound state:
            // offline=false leaves it selected and invokes offlineModeFunction(true).
            holder.itemView.findViewById<View>(R.id.offline_maps_v3_go_offline_button).setOnClickListener { view -> item.offlineModeFunction.invoke(view.isSelected) }
        }
    }
}
