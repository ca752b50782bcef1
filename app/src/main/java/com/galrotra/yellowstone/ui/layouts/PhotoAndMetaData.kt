package com.galrotra.yellowstone.ui.layouts

/**
 * A photo for the photo layouts: where its image is ([photoData], a URL the image loader reads)
 * and what the screen shows beside it.
 */
data class PhotoAndMetaData<T>(
    val photoData: String,
    val metaData: T,
)
