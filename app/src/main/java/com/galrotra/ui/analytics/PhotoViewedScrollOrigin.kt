package com.galrotra.ui.analytics

/**
 * Where the scroll to a viewed photo came from, tied to the analytics origin that it reports.
 */
interface PhotoViewedScrollOrigin {
    val origin: PhotoViewerOrigin
}
