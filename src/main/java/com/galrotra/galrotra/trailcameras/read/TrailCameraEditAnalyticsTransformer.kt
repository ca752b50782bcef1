/*
 * Maps a saved trail camera edit into a TrailCameraEditSaved analytics event. Type, brand, model,
 * nickname and battery count come from the TrailCameraEditState, while deployment, orientation, SD
 * card capacity and notes come from the TrailCamera. The private helpers turn missing values into
 * fixed labels or nulls.
 */
package com.galrotra.galrotra.trailcameras.read

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.trailcameras.ui.TrailCameraEditState

class TrailCameraEditAnalyticsTransformer(private val appContext: Context) {
    operator fun invoke(state: TrailCameraEditState, trailCamera: TrailCamera) = AnalyticsEvent.TrailCameraEditSaved(
        id = state.trailCameraId,
        deployed = trailCamera.currentlyInField,
        cameraType = getType(state),
        nicknameChanged = state.nickname.isNotEmpty(),
        brand = getBrand(state),
        model = state.model,
        orientation = getDirection(trailCamera.currentPlacement?.orientation?.direction),
        batteryCount = getBatteryCount(state),
        sdCardCapacity = getSDCardCapacity(trailCamera),
        noteAdded = trailCamera.notes.isNotEmpty()
    )

    private fun getType(state: TrailCameraEditState) = when (state.cameraType) {
        TrailCamera.TrailCameraType.CELLULAR -> "cellular"
        TrailCamera.TrailCameraType.SD_CARD -> "sd card"
        else -> "unknown"
    }

    /**
     * OTHER reports the free-text otherBrand. Any other brand is looked up through its string
     * resource id, and a null brand becomes "unknown".
     */
    private fun getBrand(state: TrailCameraEditState) = when (state.brand) {
        TrailCamera.Brand.OTHER -> state.otherBrand
        else -> state.brand?.let { appContext.getString(it.id) } ?: "unknown"
    }

    /**
     * A missing orientation is reported as the literal text "null", not as a null value.
     */
    private fun getDirection(direction: CompassDirection?) = direction?.name ?: "null"

    private fun getBatteryCount(state: TrailCameraEditState) = state.batteryCount?.amount

    private fun getSDCardCapacity(trailCamera: TrailCamera) = trailCamera.sdCardCapacity?.amount?.toInt()
}
