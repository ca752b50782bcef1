/*
 * Models one offline-map row as a sealed family in which each subclass fixes a numeric status from
 * 0 to 6 for its state. Only the downloading and paused items add index, total and byte counts.
 * All of them share the OFFLINE_MAP view type, so the subclass or status, not the view type, tells
 * the states apart.
 */
package com.galrotra.galrotra.offline.recycler.offlineMap

import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItem
import com.galrotra.galrotra.offline.recycler.OfflineMapsV3RecyclerViewItemType

/**
 * Sealed, so every subclass lives in this file and a when over them can be exhaustive. The
 * subclasses are plain classes, so two items with equal fields still compare unequal, unlike the
 * data-class button and sorter rows.
 */
sealed class OfflineMapsV3OfflineMapViewItem(
    val offlineMap: OfflineMap,
    val isOnline: Boolean,
    val isSelected: Boolean,
    val status: Int
) : OfflineMapsV3RecyclerViewItem {

    override val viewType = OfflineMapsV3RecyclerViewItemType.OFFLINE_MAP

    /**
     * Status 0, with only the map, the online flag and the selection.
     */
    class NewOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 0
    )

    /**
     * Status 1; index, total and the two byte counts are held here, not in the sealed base.
     */
    class DownloadingOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        val index: Int,
        val total: Int,
        val downloadedInBytes: Long,
        val totalSizeInBytes: Long,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 1
    )

    /**
     * Status 2; it declares the same extra fields as the downloading item but stays a separate
     * class, so a type check separates them.
     */
    class PausedOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        val index: Int,
        val total: Int,
        val downloadedInBytes: Long,
        val totalSizeInBytes: Long,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 2
    )

    /**
     * Status 3, with no progress fields.
     */
    class CompletedOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 3
    )

    /**
     * Status 4, with no progress fields.
     */
    class FailedOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 4
    )

    /**
     * Status 5, with no progress fields.
     */
    class UpdateAvailableOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 5
    )

    /**
     * Status 6, with no progress fields.
     */
    class PendingOfflineMapViewItem(
        offlineMap: OfflineMap,
        isOnline: Boolean,
        isSelected: Boolean
    ) : OfflineMapsV3OfflineMapViewItem(
        offlineMap = offlineMap,
        isOnline = isOnline,
        isSelected = isSelected,
        status = 6
    )
}
