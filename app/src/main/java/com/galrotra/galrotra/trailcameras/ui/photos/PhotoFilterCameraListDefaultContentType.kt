/*
 * Content type lambda that ignores its argument and always returns null.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

internal val PhotoFilterCameraListDefaultContentType = { _: Any? -> null }
