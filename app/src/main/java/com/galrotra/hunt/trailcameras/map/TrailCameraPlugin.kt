/*
 * Declares the map plugin contract for trail cameras. It covers the camera and direction layers,
 * camera lists and images, visibility, highlighting, history, selection callbacks, and the move
 * and orient modes.
 */
package com.galrotra.hunt.trailcameras.map

import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.map.plugins.MapPlugin

interface TrailCameraPlugin : MapPlugin {
    fun addTrailCamerasLayer()
    fun applyTrailCameraFeatures(trailCameras: List<TrailCamera>)
    fun addTrailCamerasDirectionLayer()
    fun loadTrailCameraImages(cameras: List<TrailCamera>)
    /**
     * The listener receives a String, and neither implementation shown calls it.
     */
    fun setOnTrailCameraSelectedListener(listener: (String) -> Unit)
    fun setTrailCamerasVisible(show: Boolean)
    fun showTrailCameraHistory(show: Boolean)
    fun setHighlightedTrailCamera(trailCamera: TrailCamera)
    fun removeHighlightedTrailCamera()
    fun showTrailCameraHighlight(show: Boolean)
    fun startMovingTrailCamera(trailCamera: TrailCamera)
    fun stopMovingTrailCamera()
    /**
     * The signature allows a null trailCameraId, and both implementations shown accept it.
     */
    fun startOrientingTrailCamera(trailCameraId: String?)
    fun stopOrientingTrailCamera()
}
