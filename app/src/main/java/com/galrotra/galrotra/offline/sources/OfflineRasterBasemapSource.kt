/*
 * A raster source with no extra behaviour whose contentType comes from the interface default.
 */
package com.galrotra.galrotra.offline.sources

import com.galrotra.galrotra.offline.mbtiles.MBTilesSource

class OfflineRasterBasemapSource(
    override val identifier: String,
    override val mbTilesSource: MBTilesSource,
    override val imageFormat: String
) : IOfflineRasterSource
