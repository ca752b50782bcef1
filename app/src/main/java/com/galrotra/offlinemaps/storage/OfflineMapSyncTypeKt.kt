/*
 * Gives each sync type a fixed analytics string; the exhaustive when forces a label for any new
 * constant.
 */
@file:JvmName("OfflineMapSyncTypeKt")

package com.galrotra.offlinemaps.storage

val OfflineMapSyncType.analyticsValue: String
    get() = when (this) {
        OfflineMapSyncType.Full -> "full map"
        OfflineMapSyncType.UpdateManual -> "update manual"
        OfflineMapSyncType.UpdateAuto -> "update auto"
    }
