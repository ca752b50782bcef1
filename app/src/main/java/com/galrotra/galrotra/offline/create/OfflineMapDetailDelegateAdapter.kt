/*
 * Creates and binds the view holder for a detail row of CreateOfflineMapAdapter. Binding builds a
 * horizontal child list of the item's detail entries, scrolls it to the selected entry and pads
 * both sides so an entry can rest in the middle of the screen. Taps on the question icon are
 * passed to the constructor's callback.
 */
package com.galrotra.galrotra.offline.create

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.utils.inflate
import galrotra.hunt.R

class OfflineMapDetailDelegateAdapter(
    val onQuestionIconClick: () -> Unit
) {

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = OfflineMapDetailDelegateViewHolder(parent)

    /**
     * The holder must come from onCreateViewHolder here, or the cast throws.
     */
    fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: CreateOfflineMapAdapter.CreateOfflineMapItem.CreateOfflineMapDetailItem
    ) {
        (holder as OfflineMapDetailDelegateViewHolder).bind(item)
    }

    inner class OfflineMapDetailDelegateViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.create_offline_map_detail_item_holder)) {

        /**
         * Returns null when the layout has no question icon.
         */
        fun bind(item: CreateOfflineMapAdapter.CreateOfflineMapItem): Unit? {
            item as CreateOfflineMapAdapter.CreateOfflineMapItem.CreateOfflineMapDetailItem
            // Adapter for the child item detail recycler view
            val adapter = OfflineMapDetailItemAdapter(detailItems = item.detailItems)
            // Getting selected item to manually center that position
            val selectedPosition =
                item.detailItems.indexOfFirst { detailItem -> detailItem.isSelected }
            val layoutManager =
                LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            layoutManager.scrollToPosition(selectedPosition)
            val detailRecycler =
                itemView.findViewById<RecyclerView>(R.id.create_offline_map_detail_item_recycler)
            detailRecycler?.let { recyclerView ->
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val paddingPixels =
                    itemView.resources.getDimensionPixelSize(
                        R.dimen.offline_map_create_detail_item_width
                    ) / 2
                // The padding is half the screen width less half an item width. For example, a
                // 1080 px screen and a 300 px item give 540 - 150 = 390 px per side, which lets
                // the first and last entries center.
                val recyclerSidePadding = ((screenWidth / 2) - paddingPixels)
                recyclerView.setPadding(recyclerSidePadding, 0, recyclerSidePadding, 0)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = layoutManager
            }

            return itemView.findViewById<ImageView>(R.id.create_offline_v2_question_icon)
                ?.setOnClickListener { onQuestionIconClick() }
        }
    }
}
