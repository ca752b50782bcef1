/*
 * Builds the Apollo UpdateTrailCameraMetadataMutation from the edit form state. present always
 * sends its value, so nickname, brand, model and color are sent even when empty. presentIfNotNull
 * leaves a field absent when its value is null, so battery information and the cellular flag are
 * omitted when the form has no battery count or no camera type. The cellular flag is true only for
 * CELLULAR, so SD_CARD sends false.
 */
package com.galrotra.galrotra.trailcameras.read

import android.content.Context
import com.apollographql.apollo3.api.Optional.Companion.present
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull
import com.galrotra.galrotra.trailcameras.TrailCamera
import com.galrotra.galrotra.trailcameras.ui.TrailCameraEditState
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.type.TrailcamBatteryInformationInput
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput
import com.galrotra.supergraph.type.TrailcamMakeInput
import com.galrotra.supergraph.type.TrailcamPresentationInput

class TrailCameraEditMetadataTransformer(private val appContext: Context) {
    operator fun invoke(updateMetadataState: TrailCameraEditState) = UpdateTrailCameraMetadataMutation(
        trailcamId = updateMetadataState.trailCameraId,
        name = present(updateMetadataState.nickname),
        deviceInformation = present(
            TrailcamDeviceInformationInput(
                make = present(
                    TrailcamMakeInput(
                        brand = present(getBrand(updateMetadataState)),
                        model = present(updateMetadataState.model)
                    )
                ),
                batteryInformation = presentIfNotNull(
                    updateMetadataState.batteryCount?.let {
                        // Built only when batteryCount is non-null. Otherwise the let yields null
                        // and the battery block is left out of the mutation.
                        TrailcamBatteryInformationInput(
                            currentBatteryCount = present(it.amount)
                        )
                    }
                ),
                isCellular = presentIfNotNull(
                    updateMetadataState.cameraType?.let { it == TrailCamera.TrailCameraType.CELLULAR }
                )
            )
        ),
        presentation = present(
            TrailcamPresentationInput(
                color = present(updateMetadataState.color)
            )
        )
    )

    /**
     * Both OTHER and a null brand send the free-text otherBrand, unlike the analytics mapping,
     * which reports "unknown" for null. Because this branch catches null, the else branch only
     * sees a set brand and sends its string resource text.
     */
    private fun getBrand(state: TrailCameraEditState) = when (state.brand) {
        TrailCamera.Brand.OTHER,
        null -> state.otherBrand
        else -> appContext.getString(state.brand!!.id)
    }
}
