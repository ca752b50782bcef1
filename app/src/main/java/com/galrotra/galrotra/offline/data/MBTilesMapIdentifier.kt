/*
 * Pairs an offline source with an image format string, compared by value.
 */
package com.galrotra.galrotra.offline.data

data class MBTilesMapIdentifier(
    val offlineSourceData: OfflineSourceData,
    val imageFormat: String
)
