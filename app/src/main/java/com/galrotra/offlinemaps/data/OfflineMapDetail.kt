package com.galrotra.offlinemaps.data

import com.galrotra.common.units.KilometerSquare
import java.util.Locale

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
    ;

    /** What the server gives for a detail level: the largest area and the tilesets with their zooms. */
    data class MapDetailInfo(
        val detail: OfflineMapDetail,
        val maxAreaKms: KilometerSquare,
        val tilesets: List<TilesetZoomExtent>,
    )

    companion object {
        /**
         * The detail a map [meters] wide is drawn at: the narrower the map, the closer its zoom
         * (at most 10 km wide the highest, 25 km high, 60 km medium, 150 km low, wider topo only).
         */
        fun getOfflineMapDetailByMeters(meters: Double): OfflineMapDetail = when {
            meters <= 10_000 -> HIGHEST
            meters <= 25_000 -> HIGH
            meters <= 60_000 -> MEDIUM
            meters <= 150_000 -> LOW
            else -> TOPO
        }
    }
}

/** The detail level the server names, in any case; null for a name it doesn't have. */
fun String.asOfflineMapDetailOrNull(): OfflineMapDetail? =
    OfflineMapDetail.entries.firstOrNull { it.name == uppercase(Locale.ROOT) }
