/*
 * Declares the trail camera tabs, each with a string resource label; ordered() returns CAMERAS
 * followed by HISTORY.
 */
package com.galrotra.galrotra.trailcameras.ui

import com.galrotra.galrotra.R

enum class TrailCamerasTab(val labelID: Int) {
    CAMERAS(R.string.trail_cameras_tab_cameras),
    PHOTOS(R.string.trail_cameras_tab_photos),
    HISTORY(R.string.trail_cameras_tab_history);

    companion object {
        fun ordered() =
            listOf(CAMERAS, HISTORY)
    }
}
