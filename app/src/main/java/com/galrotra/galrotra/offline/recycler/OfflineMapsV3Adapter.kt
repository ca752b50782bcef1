/*
 * Backs the offline-maps list with a ListAdapter that hands each row to a delegate chosen by its
 * view type. getItemViewType maps the item's class to an enum ordinal. That same ordinal keys the
 * delegate registry filled in init, and both create and bind look up the delegate by it. DiffUtil
 * decides which rows move or rebind using the item rules in the callback below, and offline-map
 * row actions are forwarded to the interface passed to the constructor.
 */
package com.galrotra.galrotra.offline.recycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.galrotra.galrotra.offline.recycler.button.OfflineMapsV3Button
import com.galrotra.galrotra.offline.recycler.offlineMap.OfflineMapsV3OfflineMapViewItem
import com.galrotra.galrotra.offline.recycler.sorter.OfflineMapsV3Sorter

class OfflineMapsV3Adapter(
    private val offlineMapInterface: IOfflineMapsOfflineMap
) : ListAdapter<OfflineMapsV3RecyclerViewItem, OfflineMapsV3ItemViewHolder>(
    object : DiffUtil.ItemCallback<OfflineMapsV3RecyclerViewItem>() {
        override fun areItemsTheSame(
            oldItem: OfflineMapsV3RecyclerViewItem,
            newItem: OfflineMapsV3RecyclerViewItem
        ): Boolean {
            // shortcut if the type has changed
            if (oldItem.viewType != newItem.viewType) return false

            // Any button matches any button and any sorter matches any sorter, so each of those is
            // handled as one persistent row. Map rows match on uuid, and the casts hold because
            // the view types were found equal above.
            return when (oldItem.viewType) {
                OfflineMapsV3RecyclerViewItemType.BUTTON, OfflineMapsV3RecyclerViewItemType.SORTER -> true
                OfflineMapsV3RecyclerViewItemType.OFFLINE_MAP -> (oldItem as OfflineMapsV3OfflineMapViewItem).offlineMap.uuid == (newItem as OfflineMapsV3OfflineMapViewItem).offlineMap.uuid
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted. False makes the
         * RecyclerView rebind the row with the new item, and true keeps the old binding.
         */
        override fun areContentsTheSame(
            oldItem: OfflineMapsV3RecyclerViewItem,
            newItem: OfflineMapsV3RecyclerViewItem
        ): Boolean {
            if (oldItem.viewType != newItem.viewType) return false

            return when (oldItem.viewType) {
                OfflineMapsV3RecyclerViewItemType.OFFLINE_MAP -> {
                    val oldOfflineMap = oldItem as OfflineMapsV3OfflineMapViewItem
                    val newOfflineMap = newItem as OfflineMapsV3OfflineMapViewItem

                    // only a paused new item can keep the contents of a paused old item
                    if (oldOfflineMap is OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem) {
                        newOfflineMap is OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem &&
                            oldOfflineMap.let {
                                val newViewItem = (newItem as OfflineMapsV3OfflineMapViewItem.PausedOfflineMapViewItem)
                                // Every listed field must be equal. For example, a paused map
                                // whose downloadedInBytes goes from 500 to 600 compares unequal
                                // and its row rebinds, while a change in any field not listed here
                                // keeps the old binding.
                                it.index == newViewItem.index && it.total == newViewItem.total && it.downloadedInBytes == newViewItem.downloadedInBytes && it.totalSizeInBytes == newViewItem.totalSizeInBytes &&
                                    it.isOnline == newViewItem.isOnline && it.isSelected == newViewItem.isSelected && it.offlineMap.name == newViewItem.offlineMap.name
                            }
                    }
                    else {
                        // Every other state pair counts as changed, including downloading to
                        // downloading or paused. Those rows rebind on every submitted list.
                        false
                    }
                }
                // Sorter rows rebind only when their selection changes.
                OfflineMapsV3RecyclerViewItemType.SORTER -> {
                    (oldItem as OfflineMapsV3Sorter).selection == (newItem as OfflineMapsV3Sorter).selection
                }
                // Only the two flags that the button holder's bind reads are compared: offline and
                // canDownloadMap.
                OfflineMapsV3RecyclerViewItemType.BUTTON -> {
                    val oldButton = (oldItem as OfflineMapsV3Button)
                    val newButton = (newItem as OfflineMapsV3Button)

                    oldButton.offline == newButton.offline && oldButton.canDownloadMap == newButton.canDownloadMap
                }
            }
        }
    }
) {
    // Delegates are keyed by the ordinal of their row type, and getItemViewType must return these
    // same ordinals or the lookups below find nothing.
    private val delegateAdapters = SparseArrayCompat<OfflineMapsV3DelegateAdapter>()

    init {
        delegateAdapters.put(OfflineMapsV3RecyclerViewItemType.BUTTON.ordinal, OfflineMapsV3ButtonDelegateAdapter())
        delegateAdapters.put(OfflineMapsV3RecyclerViewItemType.SORTER.ordinal, OfflineMapsV3SorterDelegateAdapter())
        // Each lambda forwards one offline-map row action to the interface given to the
        // constructor.
        delegateAdapters.put(
            OfflineMapsV3RecyclerViewItemType.OFFLINE_MAP.ordinal, OfflineMapsV3OfflineMapDelegateAdapter(
                { offlineMap -> offlineMapInterface.panToRegion(offlineMap) },
                { offlineMap -> offlineMapInterface.saveToDevice(offlineMap) },
                { offlineMap -> offlineMapInterface.pauseDownload(offlineMap) },
                { offlineMap -> offlineMapInterface.resumeDownload(offlineMap) },
                { offlineMap -> offlineMapInterface.retryDownload(offlineMap) },
                { offlineMap -> offlineMapInterface.updateMap(offlineMap) },
                { offlineMap -> offlineMapInterface.moreOptions(offlineMap) }
            )
        )
    }

    // viewType is the ordinal from getItemViewType. An unregistered value makes get return null
    // and the !! throw.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfflineMapsV3ItemViewHolder {
        val adapter = delegateAdapters.get(viewType)
        return adapter!!.onCreateViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    override fun onBindViewHolder(holder: OfflineMapsV3ItemViewHolder, position: Int) {
        // The delegate is looked up again from the item's type, and RecyclerView reuses holders
        // per view type, so the holder was created by this same delegate and its casts hold.
        val delegateAdapter = delegateAdapters.get(getItemViewType(position))
        delegateAdapter!!.onBindViewHolder(holder, currentList[position])
    }

    // Any item class other than the three listed throws, so a submitted list may contain only
    // these kinds of rows.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is OfflineMapsV3Button -> OfflineMapsV3RecyclerViewItemType.BUTTON.ordinal
            is OfflineMapsV3Sorter -> OfflineMapsV3RecyclerViewItemType.SORTER.ordinal
            is OfflineMapsV3OfflineMapViewItem -> OfflineMapsV3RecyclerViewItemType.OFFLINE_MAP.ordinal
            else -> throw IllegalArgumentException("Unsupported Type")
        }
    }
}
