/*
 * Converts the trail camera edit form state into the GraphQL mutation that updates a camera's
 * name, make, battery count, cellular flag and color. Name, make and color are always wrapped with
 * present, so they are sent exactly as the form holds them. Battery information and the cellular
 * flag use presentIfNotNull and are left out of the request when the form value is null.
 */
package com.galrotra.hunt.trailcameras.read

import android.content.Context
import com.apollographql.apollo.api.Optional.Companion.present
import com.apollographql.apollo.api.Optional.Companion.presentIfNotNull
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.hunt.trailcameras.ui.TrailCameraEditState
import com.galrotra.supergraph.UpdateTrailCameraMetadataMutation
import com.galrotra.supergraph.type.TrailcamBatteryInformationInput
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput
import com.galrotra.supergraph.type.TrailcamMakeInput
import com.galrotra.supergraph.type.TrailcamPresentationInput

class TrailCameraEditMetadataTransformer(
    private val appContext: Context,
) {
    operator fun invoke(updateMetadataState: TrailCameraEditState): UpdateTrailCameraMetadataMutation {
        return UpdateTrailCameraMetadataMutation(
            trailCameraId = updateMetadataState.trailCameraId,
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
                            // Only the quantity is set here, and a null battery count skips this
                            // whole input.
                            TrailcamBatteryInformationInput(
                                quantity = present(it.amount)
                            )
                        }
                    ),
                    isCellular = presentIfNotNull(
                        updateMetadataState.cameraType?.let {
                            // Any non-null type other than CELLULAR, such as SD_CARD, sends false.
                            it == TrailCamera.TrailCameraType.CELLULAR
                        }
                    )
                )
            ),
            presentation = present(
                TrailcamPresentationInput(
                    color = present(updateMetadataState.color)
                )
            )
        )
    }

    /**
     * When no brand is selected, this falls back to otherBrand rather than "unknown" as the
     * analytics transformer does. So an unset brand and an OTHER brand both send the typed text.
     */
    private fun getBrand(updateMetadataState: TrailCameraEditState) =
        if (updateMetadataState.brand == TrailCamera.Brand.OTHER) {
            updateMetadataState.otherBrand
        } else {
            updateMetadataState.brand?.let { brand ->
                appContext.getString(brand.id)
            } ?: updateMetadataState.otherBrand
        }
}
