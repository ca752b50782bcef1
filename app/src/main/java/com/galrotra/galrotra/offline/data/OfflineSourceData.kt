/*
 * Names an offline source by a string identifier and flags whether it is a basemap.
 */
package com.galrotra.galrotra.offline.data

data class OfflineSourceData(
    val identifier: String,
    val isBasemap: Boolean
)
