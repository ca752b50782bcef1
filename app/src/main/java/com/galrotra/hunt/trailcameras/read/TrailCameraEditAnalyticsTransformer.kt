/*
 * Builds the analytics event recorded when a trail camera edit is saved. It turns the edit-form
 * state and the stored camera into plain strings, flags and counts. Field placement, direction, SD
 * card capacity and notes come from the camera. The other fields come from the edit state.
 */
package com.galrotra.hunt.trailcameras.read

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState

class TrailCameraEditAnalyticsTransformer(
    private val appContext: Context,
) {
    /**
     * The nickname and notes are reported only as whether they are non-empty, never as their text.
     */
    operator fun invoke(state: TrailCameraEditState, trailCamera: TrailCamera) =
        AnalyticsEvent.TrailCameraEditSaved(
            uuid = state.trailCameraId,
            placedInField = trailCamera.currentlyInField,

            type = getType(state),
            customName = state.nickname.isNotEmpty(),

            brand = getBrand(state),
            model = state.model,

            direction = getDirection(trailCamera.currentPlacement?.orientation?.direction),

            batteryCount = getBatteryCount(state),

            sdCardCapacity = getSDCardCapacity(trailCamera),
            notesPopulated = trailCamera.notes.isNotEmpty()
        )

    private fun getType(state: TrailCameraEditState) = when (state.cameraType) {
        TrailCamera.TrailCameraType.SD_CARD -> "sd card"
        TrailCamera.TrailCameraType.CELLULAR -> "cellular"
        else -> "unknown"
    }

    /**
     * An OTHER brand reports the typed otherBrand text, and any other brand resolves to its
     * localized string resource. No brand at all yields "unknown".
     */
    private fun getBrand(state: TrailCameraEditState) = if (state.brand == TrailCamera.Brand.OTHER) {
        state.otherBrand
    } else {
        state.brand?.let { appContext.getString(it.id) } ?: "unknown"
    }

    /**
     * A missing direction is sent as the literal string "null", not as a null value.
     */
    private fun getDirection(direction: CompassDirection?) = direction?.name ?: "null"

    private fun getBatteryCount(state: TrailCameraEditState) = state.batteryCount?.amount

    private fun getSDCardCapacity(trailCamera: TrailCamera) = trailCamera.sdCardCapacity?.amount?.toInt()
}
