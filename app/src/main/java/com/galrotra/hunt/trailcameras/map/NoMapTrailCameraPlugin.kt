/*
 * Implements TrailCameraPlugin with an empty body for every method, so callers can use the whole
 * trail camera API when there is no map. Nothing is drawn or stored, and calls may come in any
 * order.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.hunt.trailcameras.TrailCamera

internal class NoMapTrailCameraPlugin : TrailCameraPlugin {
    override fun addTrailCamerasLayer() {}
    override fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>) {}
    override fun addTrailCamerasDirectionLayer() {}
    override fun loadTrailCameraImages(cameras: List<TrailCamera>) {}
    /**
     * The listener is dropped, so no selection callback ever fires from this class.
     */
    override fun setOnTrailCameraSelectedListener(listener: (String) -> Unit) {}
    override fun setTrailCamerasVisible(show: Boolean) {}
    override fun setHighlightedTrailCamera(trailCamera: TrailCamera) {}
    override fun removeHighlightedTrailCamera() {}
    override fun showTrailCameraHighlight(show: Boolean) {}
    override fun stopOrientingTrailCamera() {}
    override fun showTrailCameraHistory(show: Boolean) {}
    override fun startMovingTrailCamera(trailCamera: TrailCamera) {}
    override fun stopMovingTrailCamera() {}
    override fun startOrientingTrailCamera(trailCameraId: String?) {}
}
