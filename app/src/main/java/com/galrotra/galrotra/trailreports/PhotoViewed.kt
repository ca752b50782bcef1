/*
 * Tracks a photo id with a mutable, initially null view start time and scroll origin.
 */
package com.galrotra.galrotra.trailreports

import com.galrotra.ui.analytics.PhotoViewedScrollOrigin

data class PhotoViewed(
    val photoId: String,
    var startViewingTime: Long? = null,
    var scrollDirection: PhotoViewedScrollOrigin? = null,
)
