/*
 * Holds the photo ID, plus an optional start time and scroll direction that can be set later.
 */
package com.galrotra.ui.analytics

data class PhotoViewed(
    val photoId: String,
    var startViewingTime: Long? = null,
    var scrollDirection: PhotoViewedScrollOrigin? = null,
)
