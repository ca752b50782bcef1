package com.galrotra.galrotra.trailcameras.ui.photos

// Content type for camera list items: always null.
internal val PhotoFilterCameraListNoKey: (Any?) -> Any? = { null }
