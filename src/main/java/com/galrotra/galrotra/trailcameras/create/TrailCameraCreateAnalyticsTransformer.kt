/*
 * Builds the analytics event for a saved trail camera from the create-form state. It turns
 * nullable picks into strings or nullable numbers, and reduces free text to whether it was filled
 * in. invoke fills the event while private helpers resolve type, brand, direction, battery count
 * and SD-card capacity. Brand text needs the application Context to load a string resource.
 */
package com.galrotra.galrotra.trailcameras.create

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.trailcameras.TrailCamera

/**
 * Maps [TrailCameraCreateState] to analytics event.
 */
class TrailCameraCreateAnalyticsTransformer(private val appContext: Context) {

    fun invoke(state: TrailCameraCreateState): AnalyticsEvent.TrailCameraCreateSaved {
        // Arguments are positional, so their order must match the event constructor. inField ==
        // true reports an unanswered (null) field as false.
        return AnalyticsEvent.TrailCameraCreateSaved(
            state.uuid,
            state.inField == true,
            getType(state),
            state.nickname.isNotEmpty(),
            getBrand(state),
            state.modelName,
            getDirection(state.orientation.direction),
            getBatteryCount(state),
            getSDCardCapacity(state),
            state.notes.isNotEmpty()
        )
    }

    private fun getType(state: TrailCameraCreateState): String {
        // Null, or any type besides these two, is reported as "unknown".
        return when (state.cameraType) {
            TrailCamera.TrailCameraType.SD_CARD -> "sd card"
            TrailCamera.TrailCameraType.CELLULAR -> "cellular"
            else -> "unknown"
        }
    }

    private fun getDirection(direction: CompassDirection?): String {
        // A missing direction is sent as the literal text "null", not as a null value.
        return direction?.let { it.name } ?: "null"
    }

    private fun getBrand(state: TrailCameraCreateState) =
        state.brand
            ?.run {
                // A picked brand, OTHER included, reports its resource string. otherBrand is used
                // only when brand is null, and it may be empty.
                appContext.getString(id)
            } ?: state.otherBrand

    /**
     * This is null when no battery count was picked.
     */
    private fun getBatteryCount(state: TrailCameraCreateState) = state.batteryCount?.amount

    /**
     * The capacity amount is narrowed to Int. It is null when nothing was picked.
     */
    private fun getSDCardCapacity(state: TrailCameraCreateState) =
        state.sdCardCapacity?.amount?.toInt()
}
