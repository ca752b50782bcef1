/*
 * Receives the actions a user can trigger on an offline-map row, each one given the OfflineMap
 * shown in that row.
 */
package com.galrotra.galrotra.offline.recycler

import com.galrotra.galrotra.offline.data.OfflineMap

interface IOfflineMapsOfflineMap {
    fun panToRegion(offlineMap: OfflineMap)
    fun saveToDevice(offlineMap: OfflineMap)
    fun pauseDownload(offlineMap: OfflineMap)
    fun resumeDownload(offlineMap: OfflineMap)
    fun retryDownload(offlineMap: OfflineMap)
    fun updateMap(offlineMap: OfflineMap)
    fun moreOptions(offlineMap: OfflineMap)
}
