/*
 * Maps each trail-camera photo viewer entry point (archive, previous photo, next photo) to its
 * PhotoViewerOrigin through the PhotoViewedScrollOrigin interface.
 */
package com.galrotra.hunt.trailcameras.analytics

import com.galrotra.ui.analytics.PhotoViewedScrollOrigin
import com.galrotra.ui.analytics.PhotoViewerOrigin

internal enum class TrailCamsPhotoViewedScrollOrigin(override val origin: PhotoViewerOrigin): PhotoViewedScrollOrigin {
    ARCHIVE(PhotoViewerOrigin.TRAIL_CAMS_PHOTO_ARCHIVE),
    PREV(PhotoViewerOrigin.TRAIL_CAMS_PREV_PHOTO),
    NEXT(PhotoViewerOrigin.TRAIL_CAMS_NEXT_PHOTO),
}
