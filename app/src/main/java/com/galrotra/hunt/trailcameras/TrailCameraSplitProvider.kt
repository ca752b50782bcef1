package com.galrotra.hunt.trailcameras

/**
 * Hunt side interface on which to check if the trail camera whitetail filter is enabled.
 */
interface TrailCameraSplitProvider {
    /**
     * Declared suspend, so callers need a coroutine.
     */
    suspend fun fetchIsTrailCamWhitetailFilterEnabled(): Boolean
}
