/*
 * Names how an offline map is being fetched and maps it to and from the storage sync type. None
 * has no storage counterpart, so toSyncType returns null for it and fromSyncType never returns it.
 */
package com.galrotra.offlinemaps

import com.galrotra.offlinemaps.storage.OfflineMapSyncType

enum class OfflineMapUpdateType(private val id: Int) {
    None(0),
    DownloadManual(1),
    UpdateManual(2),
    UpdateAutomatic(3),
    ;

    /**
     * True only for the manual and automatic update kinds; a first download is not an update.
     */
    val isUpdate: Boolean
        get() = this == UpdateManual || this == UpdateAutomatic

    fun toSyncType(): OfflineMapSyncType? = when (this) {
        None -> null
        DownloadManual -> OfflineMapSyncType.Full
        UpdateManual -> OfflineMapSyncType.UpdateManual
        UpdateAutomatic -> OfflineMapSyncType.UpdateAuto
    }

    companion object {
        /**
         * DownloadManual pairs with Full, so a round trip through toSyncType and back keeps every
         * value except None.
         */
        fun fromSyncType(syncType: com.galrotra.offlinemaps.storage.OfflineMapSyncType): OfflineMapUpdateType = when (syncType) {
            com.galrotra.offlinemaps.storage.OfflineMapSyncType.Full -> DownloadManual
            com.galrotra.offlinemaps.storage.OfflineMapSyncType.UpdateManual -> UpdateManual
            com.galrotra.offlinemaps.storage.OfflineMapSyncType.UpdateAuto -> UpdateAutomatic
        }
    }
}
