package com.galrotra.galrotra.offline.download

/** Why a download ended without the map. */
enum class MapDownloadError {
    FAILED,
}
