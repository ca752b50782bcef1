package com.galrotra.galrotra.offline.download

import com.galrotra.offlinemaps.data.dto.OfflineMap

/**
 * The state of an offline map's download, as the download reports it.
 */
sealed class OfflineMapDownloadStatus {
    abstract val offlineMap: OfflineMap

    /** Tiles are coming in: [currentIndex] of [totalTiles], [downloadedInBytes] of [totalSizeInBytes]. */
    data class Streaming(
        override val offlineMap: OfflineMap,
        val currentIndex: Int,
        val totalTiles: Int,
        val downloadedInBytes: Long,
        val totalSizeInBytes: Long,
    ) : OfflineMapDownloadStatus()

    data class Done(
        override val offlineMap: OfflineMap,
        val isInitialDownload: Boolean,
    ) : OfflineMapDownloadStatus()

    data class Error(
        override val offlineMap: OfflineMap,
        val error: MapDownloadError,
    ) : OfflineMapDownloadStatus()
}
