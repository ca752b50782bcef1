/*
 * Lists the trail-camera screen's tabs, each with its label string resource.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.StringRes
import com.galrotra.hunt.R

enum class TrailCamerasTab(@StringRes val labelID: Int) {
    CAMERAS(R.string.trail_cameras_tab_cameras),
    PHOTOS(R.string.trail_cameras_tab_photos),
    HISTORY(R.string.trail_cameras_tab_history);

    companion object {
        /**
         * Display order differs from declaration order, with PHOTOS first, so tab positions should
         * come from this list rather than from values().
         */
        fun ordered(): List<TrailCamerasTab> = listOf(
            PHOTOS,
            CAMERAS,
            HISTORY
        )
    }
}
