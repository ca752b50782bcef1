/*
 * Defines the tabs of the trail camera detail view, each with the string resource for its label.
 */
package com.galrotra.galrotra.trailcameras.ui.read

import androidx.annotation.StringRes
import com.galrotra.hunt.R

enum class TrailCameraDetailTab(@StringRes val labelID: Int) {

    OVERVIEW(R.string.trail_cameras_tab_overview),

    PHOTOS(R.string.trail_cameras_tab_photos),

    HISTORY(R.string.trail_cameras_tab_history);

    companion object {
        /**
         * Same order as the declarations.
         */
        fun ordered(): List<TrailCameraDetailTab> = listOf(OVERVIEW, PHOTOS, HISTORY)
    }
}
