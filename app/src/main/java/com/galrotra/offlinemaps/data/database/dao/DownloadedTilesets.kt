/*
 * Holds a tileset name with its downloaded byte count, which may be null.
 */
package com.galrotra.offlinemaps.data.database.dao

import com.galrotra.core.measurement.bytes.Bytes

data class DownloadedTilesets(
    val tileset: String,
    val currentlyDownloadedInBytes: Bytes?
)
