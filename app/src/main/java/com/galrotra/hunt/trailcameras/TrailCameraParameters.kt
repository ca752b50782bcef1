package com.galrotra.hunt.trailcameras

import android.os.Parcelable
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import kotlinx.parcelize.Parcelize

/**
 * What a trail camera screen is opened with; its view model reads it from the "params" entry of
 * its saved state.
 */
sealed class TrailCameraParameters : Parcelable {
    /** A new camera, placed at [location]. */
    @Parcelize
    data class TrailCameraCreateParameters(val location: ONXPoint) : TrailCameraParameters()

    /** One camera's details, optionally opening one of its photos. */
    @Parcelize
    data class TrailCameraDetailParameters(
        val id: String,
        val requestedPhotoId: String? = null,
    ) : TrailCameraParameters()

    /**
     * Picking the direction a camera at [location] faces; with [trailCameraId] the picked
     * direction moves that camera, else it goes back to the create form.
     */
    @Parcelize
    data class TrailCameraDirectionParameters(
        val location: ONXPoint,
        val color: String,
        val direction: CompassDirection?,
        val locationName: String = "",
        val trailCameraId: String? = null,
        val fieldPositions: Int = 0,
    ) : TrailCameraParameters()

    @Parcelize
    data class TrailCameraEditParameters(val id: String) : TrailCameraParameters()

    @Parcelize
    data class TrailCameraMoveParameters(val id: String) : TrailCameraParameters()

    /** Replacing a camera's SD card, whose capacity is given in gigabytes. */
    @Parcelize
    data class TrailCameraSDCardParameters(
        val id: String,
        val sdCardCapacity: Double?,
    ) : TrailCameraParameters()

    /** The full-screen photo viewer, opened on [photoId] from [origin]. */
    @Parcelize
    data class TrailCamerasPhotoViewerParameters(
        val photoId: String,
        val origin: AnalyticsEvent.TrailCameraOrigin,
    ) : TrailCameraParameters()

    /** The photos of one camera, or of all when [cameraID] is null, opened on [photoID]. */
    @Parcelize
    data class TrailCamerasPhotosParameters(
        val cameraID: String?,
        val photoID: String,
    ) : TrailCameraParameters()
}
