/*
 * Turns a TrailCameraCreateState into a TrailCameraCreateSaved analytics event by reducing
 * optional and enum fields to strings, booleans and nullable counts. The Context is used only to
 * resolve the chosen brand's string resource.
 */
package com.galrotra.hunt.trailcameras.create

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.hunt.trailcameras.TrailCamera

class TrailCameraCreateAnalyticsTransformer(
    private val appContext: Context
) {
    /**
     * Arguments follow the event's constructor order. A null inField counts as false, and nickname
     * and notes report only whether any text was entered.
     */
    operator fun invoke(state: TrailCameraCreateState) =
        AnalyticsEvent.TrailCameraCreateSaved(
            state.uuid,
            state.inField == true,
            getType(state),
            state.nickname.isNotEmpty(),
            getBrand(state),
            state.modelName,
            getDirection(state.orientation.direction),
            getBatteryCount(state),
            getSDCardCapacity(state),
            state.notes.isNotEmpty(),
        )

    private fun getType(state: TrailCameraCreateState): String {
        return when (state.cameraType) {
            TrailCamera.TrailCameraType.SD_CARD -> "sd card"
            TrailCamera.TrailCameraType.CELLULAR -> "cellular"
            else -> "unknown"
        }
    }

    private fun getDirection(direction: CompassDirection?): String {
        // A missing direction is sent as the literal text "null".
        return direction?.name ?: "null"
    }

    private fun getBrand(state: TrailCameraCreateState): String {
        // A selected brand's resource string takes priority over the free-text otherBrand.
        return state.brand?.let { appContext.getString(it.id) } ?: state.otherBrand
    }

    private fun getBatteryCount(state: TrailCameraCreateState): Int? {
        return state.batteryCount?.amount
    }

    private fun getSDCardCapacity(state: TrailCameraCreateState): Int? {
        return state.sdCardCapacity?.amount?.toInt()
    }
}
