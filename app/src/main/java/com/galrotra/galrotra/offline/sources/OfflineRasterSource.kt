/*
 * Builds a map raster source whose tiles load from a loopback address keyed by the identifier.
 */
package com.galrotra.galrotra.offline.sources

import com.mapbox.mapboxsdk.style.sources.RasterSource
import com.mapbox.mapboxsdk.style.sources.TileSet
import com.galrotra.galrotra.offline.mbtiles.MBTilesSource

@Suppress("PROPERTY_HIDES_JAVA_FIELD")
class OfflineRasterSource(
    override val identifier: String,
    override val mbTilesSource: MBTilesSource,
    override val imageFormat: String
): IOfflineSource, IOfflineRasterSource {
    val rasterSource: RasterSource
        get() {
            // The identifier is the first path segment, so each source has its own tile path on
            // the device.
            val url = "http://127.0.0.1/${identifier}/{z}/{x}/{y}"
            val tileSet = TileSet("2.1.0", url)
            // 85.05113 is the Web Mercator latitude limit, so this covers the whole projected
            // world.
            tileSet.setBounds(-180f, -85.05113f, 180f, 85.05113f)
            tileSet.minZoom = mbTilesSource.minZoom
            tileSet.maxZoom = mbTilesSource.maxZoom

            // 256 is the tile size; each read builds a new source.
            return RasterSource(
                identifier,
                tileSet,
                256
            )
        }
}
