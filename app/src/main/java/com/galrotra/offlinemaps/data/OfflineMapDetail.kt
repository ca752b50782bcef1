package com.galrotra.offlinemaps.data

/**
 * Detail level of an offline map. Stored and sent by its name; the map detail endpoints take the
 * name in lower case.
 */
enum class OfflineMapDetail {
    TOPO,
    LOW,
    MEDIUM,
    HIGH,
    HIGHEST,
}
