/*
 * Turns a trail camera creation form state into a TrailCameraCreateSaved analytics event, reducing
 * free text to presence flags and nullable picks to labels or amounts. invoke builds the event,
 * and each private helper reads one field of the state.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.trailcameras.TrailCamera.TrailCameraType

class TrailCameraCreateAnalyticsTransformer(
    private val appContext: Context,
) {
    operator fun invoke(
        state: TrailCameraCreateState,
    ) = AnalyticsEvent.TrailCameraCreateSaved(
        uuid = state.uuid,
        isInTheField = state.inField == true,
        type = getType(state),
        hasNickName = state.nickname.isNotEmpty(),
        brand = getBrand(state),
        model = state.modelName,
        price = "",
        batteryNumber = getBatteryCount(state),
        sdCardSize = getSDCardCapacity(state),
        hasNote = state.notes.isNotEmpty()
    )

    private fun getType(state: TrailCameraCreateState): String {
        // A null cameraType falls into the else branch and is reported as "unknown".
        return when (state.cameraType) {
            TrailCameraType.SD_CARD -> "sd card"
            TrailCameraType.CELLULAR -> "cellular"
            else -> "unknown"
        }
    }

    private fun getBrand(state: TrailCameraCreateState): String {
        // Any picked brand, OTHER included, is reported by its string resource from appContext,
        // and the typed otherBrand text is used only when no brand is picked.
        return state.brand?.let { appContext.getString(it.id) } ?: state.otherBrand
    }

    private fun getBatteryCount(state: TrailCameraCreateState): Int? {
        return state.batteryCount?.amount
    }

    private fun getSDCardCapacity(state: TrailCameraCreateState): Int? {
        return state.sdCardCapacity?.amount
    }
}
