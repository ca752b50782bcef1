/*
 * Immutable snapshot of a trail camera detail view; only status and hiddenOnMap must be given,
 * while the error, camera and hard-delete flag default to null or false.
 */
package com.galrotra.hunt.trailcameras.ui

import com.galrotra.hunt.trailcameras.TrailCamera

data class TrailCameraDetailState(
    val status: TrailCameraDetailState.Status,
    val errorMessage: Int? = null,
    val trailCamera: TrailCamera? = null,
    val hiddenOnMap: Boolean,
    val showHardDeleteNotification: Boolean = false
) {
    enum class Status {
        LOADING,
        READY;
    }

}
