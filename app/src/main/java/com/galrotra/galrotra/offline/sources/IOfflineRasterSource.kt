/*
 * Raster sources name an image format, and contentType turns png into image/png.
 */
package com.galrotra.galrotra.offline.sources

interface IOfflineRasterSource : IOfflineSource {
    val imageFormat: String
    val contentType: String
        get() = "image/${imageFormat}"

    companion object
}
