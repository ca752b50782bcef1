package com.galrotra.galrotra.offline.storage.v2

import com.galrotra.core.measurement.bytes.Bytes

/** How far a map's download has come while one of its tilesets streams. */
data class TilesetDownloadProgress(
    val tileset: String,
    val completedTiles: Int,
    val totalTiles: Int,
    val downloaded: Bytes,
)
