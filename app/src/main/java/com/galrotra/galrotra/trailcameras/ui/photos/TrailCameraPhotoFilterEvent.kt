/*
 * Each event carries one user change from the photo filter screen. The two data objects carry no
 * data and only pick the all-dates or custom-dates mode. Dates arrive as Long values and times as
 * TimePickerData.
 */
package com.galrotra.galrotra.trailcameras.ui.photos

import com.galrotra.hunt.trailcameras.TrailCamPhotoTag
import com.galrotra.ui.compose.customcomposables.datetimepickers.TimePickerData

/**
 * What the user does on the trail camera photo filter screen.
 */
sealed class TrailCameraPhotoFilterEvent {
    data class TrailCameraSelected(val cameraId: String, val included: Boolean) : TrailCameraPhotoFilterEvent()
    data object AllDateTimesSelected : TrailCameraPhotoFilterEvent()
    data object CustomDateTimesSelected : TrailCameraPhotoFilterEvent()
    data class StartDateUpdated(val startDateLong: Long) : TrailCameraPhotoFilterEvent()
    data class StartTimeUpdated(val startTime: TimePickerData) : TrailCameraPhotoFilterEvent()
    data class EndDateUpdated(val endDateLong: Long) : TrailCameraPhotoFilterEvent()
    data class EndTimeUpdated(val endTime: TimePickerData) : TrailCameraPhotoFilterEvent()
    /**
     * Unlike TrailCameraSelected, this carries no included flag, only the tag.
     */
    data class PhotoTagSelected(val tag: TrailCamPhotoTag) : TrailCameraPhotoFilterEvent()
}
