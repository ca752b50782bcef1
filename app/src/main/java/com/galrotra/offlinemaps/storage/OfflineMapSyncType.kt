/*
 * Three sync kinds, each given a fixed analytics string by the analyticsValue extension.
 */
package com.galrotra.offlinemaps.storage

enum class OfflineMapSyncType {
    Full,
    UpdateManual,
    UpdateAuto;
}
