/*
 * Implements TrailCameraPlugin for an OnxOnyxView map. Every method body is only a call to
 * OnyxStub(), and its result is not kept. Because each method runs the same body, neither the
 * order of calls nor the arguments change what happens, including an empty list or a null id.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.map.onyx.OnxOnyxView
import com.galrotra.map.onyx.OnyxStub

internal class OnyxTrailCameraPlugin(map: OnxOnyxView) : TrailCameraPlugin {
    override fun addTrailCamerasLayer() {
        OnyxStub()
    }

    override fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>) {
        OnyxStub()
    }

    override fun addTrailCamerasDirectionLayer() {
        OnyxStub()
    }

    override fun loadTrailCameraImages(cameras: List<TrailCamera>) {
        OnyxStub()
    }

    /**
     * The listener is not stored, so nothing here ever invokes it with a camera id.
     */
    override fun setOnTrailCameraSelectedListener(listener: (String) -> Unit) {
        OnyxStub()
    }

    override fun setTrailCamerasVisible(show: Boolean) {
        OnyxStub()
    }

    override fun setHighlightedTrailCamera(trailCamera: TrailCamera) {
        OnyxStub()
    }

    override fun removeHighlightedTrailCamera() {
        OnyxStub()
    }

    override fun showTrailCameraHighlight(show: Boolean) {
        OnyxStub()
    }

    override fun startMovingTrailCamera(trailCamera: TrailCamera) {
        OnyxStub()
    }

    override fun stopMovingTrailCamera() {
        OnyxStub()
    }

    override fun showTrailCameraHistory(show: Boolean) {
        OnyxStub()
    }

    /**
     * A null trailCameraId reaches the same OnyxStub() call as any other id.
     */
    override fun startOrientingTrailCamera(trailCameraId: String?) {
        OnyxStub()
    }

    override fun stopOrientingTrailCamera() {
        OnyxStub()
    }
}
