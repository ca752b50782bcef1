/*
 * Bundles one page of trail camera photos with a nullable cursor for the next page.
 */
package com.galrotra.hunt.trailcameras

data class PhotosAndPage(
    val photos: List<TrailCameraPhoto>,
    val nextCursor: String?,
)
