/*
 * Displays a layer-info row: an optional bold title above a nested list of layer attributes. The
 * adapter creates the holder and delegates binding to it. bind casts the item to
 * BottomSheetRecyclerViewLayerInfo and shows or hides the title based on displayName. It adds
 * spacing decoration to the nested RecyclerView only on the first bind. It then gives the list a
 * new LinearLayoutManager and a new LayerAttributeAdapter filled with the item's attributes.
 */
package com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetItemViewHolder
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.customviews.recyclerviews.SpaceItemDecoration
import com.galrotra.galrotra.utils.inflate
import com.galrotra.galrotra.utils.show

class BottomSheetLayerInfoAdapter : BottomSheetDelegateAdapter {
    override fun onCreateViewHolder(parent: ViewGroup): BottomSheetLayerInfoViewHolder {
        return BottomSheetLayerInfoViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BottomSheetItemViewHolder, item: IBottomSheetRecyclerViewItem) {
        holder.bind(item)
    }

    class BottomSheetLayerInfoViewHolder(parent: ViewGroup) :
        BottomSheetItemViewHolder(parent.inflate(R.layout.feature_query_layer_info_layout)) {
        override fun bind(item: IBottomSheetRecyclerViewItem) {
            // The cast throws ClassCastException if another item type reaches this holder.
            val layerInfo = item as BottomSheetRecyclerViewLayerInfo
            // The title is set and shown only for a non-null displayName. Otherwise the title view
            // is hidden.
            layerInfo.displayName?.let {
                itemView.findViewById<TextView>(R.id.bold_title).apply {
                    text = it
                    show()
                }
            }
            // This explicit hide is needed on recycled holders. A title made visible for an
            // earlier item would otherwise stay on screen.
            if (layerInfo.displayName == null) {
                itemView.findViewById<TextView>(R.id.bold_title).visibility = View.GONE
            }

            val recyclerView = itemView.findViewById<RecyclerView>(R.id.layer_list)
            // The count check keeps repeated binds of a recycled holder from stacking extra
            // spacing. For example, a third bind without it would leave three decorations and
            // triple the gaps.
            if (recyclerView?.itemDecorationCount == 0) {
                val spacing = itemView.resources.getDimensionPixelSize(R.dimen.spacing_medium_large)
                itemView.findViewById<RecyclerView>(R.id.layer_list)?.addItemDecoration(
                    SpaceItemDecoration(
                        spaceVertical = spacing,
                        spaceBottom = spacing,
                    ),
                )
            }

            itemView.findViewById<RecyclerView>(R.id.layer_list)?.layoutManager = LinearLayoutManager(itemView.context)
            // The nested adapter is replaced on every bind, so the list holds only the current
            // item's attributes.
            itemView.findViewById<RecyclerView>(R.id.layer_list)?.adapter = LayerAttributeAdapter().apply {
                submitList(layerInfo.attributes)
            }
        }
    }
}
