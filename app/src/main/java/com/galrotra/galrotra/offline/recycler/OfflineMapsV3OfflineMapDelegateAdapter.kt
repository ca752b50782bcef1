/*
 * Creates and binds the offline map rows of the list, wiring each row to the callbacks passed in,
 * each of which is called with the row's OfflineMap. Three click targets are set: the row itself
 * pans to the region, the ellipsis opens more options, and the status button picks its callback
 * from the item's raw status code. The holder draws codes 5 and 6 as button statuses 3 and 1, but
 * here code 5 calls updateMap and code 6 matches no branch.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup
import android.widget.ImageView
import com.galrotra.galrotra.R
import com.galrotra.galrotra.customviews.offlinemaps.OfflineMapStatusButton
import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.recycler.offlineMap.OfflineMapsV3OfflineMapViewItem

class OfflineMapsV3OfflineMapDelegateAdapter(
    private val panToRegion: (OfflineMap) -> Unit,
    private val saveToDevice: (OfflineMap) -> Unit,
    private val pauseDownload: (OfflineMap) -> Unit,
    private val resumeDownload: (OfflineMap) -> Unit,
    private val retryDownload: (OfflineMap) -> Unit,
    private val updateMap: (OfflineMap) -> Unit,
    private val moreOptions: (OfflineMap) -> Unit
) : OfflineMapsV3DelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): OfflineMapsV3ItemViewHolder =
            OfflineMapsV3OfflineMapViewHolder(parent)

    override fun onBindViewHolder(holder: OfflineMapsV3ItemViewHolder, item: OfflineMapsV3RecyclerViewItem) {
        // Smart cast; an item of any other type routed here throws ClassCastException before any
        // listener is set.
        item as OfflineMapsV3OfflineMapViewItem
        (holder as OfflineMapsV3OfflineMapViewHolder).bind(item = item)
        // Listeners are set again on every bind, replacing those left by the previous item in this
        // recycled holder, so each closure captures the item now shown.
        holder.itemView.setOnClickListener {
            item.offlineMap.also(panToRegion)
        }
        holder.itemView.findViewById<OfflineMapStatusButton>(R.id.item_offline_map_status_button)?.setOnClickListener {
            // Raw item status codes; any other code does nothing
            when (item.status) {
                0 -> item.offlineMap.also(saveToDevice)
                1 -> item.offlineMap.also(pauseDownload)
                2 -> item.offlineMap.also(resumeDownload)
                3 -> item.offlineMap.also(panToRegion)
                4 -> item.offlineMap.also(retryDownload)
                5 -> item.offlineMap.also(updateMap)
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.item_offline_map_ellipsis)?.setOnClickListener {
            item.offlineMap.also(moreOptions)
        }
    }
}
