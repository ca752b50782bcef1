/*
 * Builds the OnboardCamera GraphQL input for creating a trail camera from a form state and a map
 * point. invoke hands each part of the state to a private helper that wraps it in Apollo's
 * Optional. Uuid, nickname, brand and model are always present, nullable picks are present only
 * when set, and notes and placement are absent unless there is text or the camera is in the field.
 * Timestamps come from LocalDateTime.now() at call time, so two calls for one state give different
 * dates and, for in-field cameras, different placement uuids.
 */
package com.galrotra.galrotra.trailcameras

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Companion.absent
import com.apollographql.apollo3.api.Optional.Companion.present
import com.apollographql.apollo3.api.Optional.Companion.presentIfNotNull
import com.galrotra.map.geometry.ONXGeometry
import com.galrotra.galrotra.trailcameras.TrailCamera.BatteryCount
import com.galrotra.galrotra.trailcameras.TrailCamera.Brand
import com.galrotra.galrotra.trailcameras.TrailCamera.SDCardCapacity
import com.galrotra.galrotra.trailcameras.TrailCamera.TrailCameraType
import com.galrotra.supergraph.type.OnboardCamera
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.TrailcamBatteryInformationInput
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput
import com.galrotra.supergraph.type.TrailcamMakeInput
import com.galrotra.supergraph.type.TrailcamNoteInput
import com.galrotra.supergraph.type.TrailcamPlacementInput
import com.galrotra.supergraph.type.TrailcamSdCardInput
import java.time.LocalDateTime
import java.util.UUID

class TrailCameraCreateTransformer(
    private val appContext: Context,
) {

    operator fun invoke(trailCameraState: TrailCameraCreateState, location: ONXGeometry.ONXPoint): OnboardCamera {
        return OnboardCamera(
            uuid = present(trailCameraState.uuid),
            nickname = present(trailCameraState.nickname),
            deviceInformation = getDeviceInformation(trailCameraState),
            placement = getInitialPlacement(trailCameraState.inField == true, trailCameraState.locationName, location),
            sdCard = getSdCard(trailCameraState.sdCardCapacity),
            notes = getNotes(trailCameraState),
            inTheField = presentIfNotNull(trailCameraState.inField),
        )
    }

    private fun getDeviceInformation(
        trailCameraState: TrailCameraCreateState,
    ): Optional<TrailcamDeviceInformationInput> = present(
        TrailcamDeviceInformationInput(
            make = present(
                TrailcamMakeInput(
                    present(getBrand(trailCameraState)),
                    present(trailCameraState.modelName),
                )
            ),
            batteryInformation = getBatteryInformation(trailCameraState.batteryCount),
            isCellular = presentIfNotNull(trailCameraState.cameraType?.let { it == TrailCameraType.CELLULAR }),
        )
    )

    /**
     * A null count yields an absent battery block rather than a block with an absent amount.
     */
    private fun getBatteryInformation(batteryCount: BatteryCount?): Optional<TrailcamBatteryInformationInput> =
        presentIfNotNull(
            batteryCount?.let {
                TrailcamBatteryInformationInput(
                    numberOfBatteries = present(it.amount)
                )
            }
        )

    private fun getBrand(
        trailCameraState: TrailCameraCreateState,
    ): String = (trailCameraState.brand?.takeIf { it != Brand.OTHER }?.let { appContext.getString(it.id) }
        ?: trailCameraState.otherBrand)

    private fun getSdCard(sdCardCapacity: SDCardCapacity?): Optional<TrailcamSdCardInput> {
        return presentIfNotNull(
            sdCardCapacity?.let {
                TrailcamSdCardInput(
                    totalStorage = present(it.amount)
                )
            }
        )
    }

    private fun getNotes(trailCameraState: TrailCameraCreateState): Optional<List<TrailcamNoteInput>> {
        // Sends at most one note, stamped with the current time; an empty string leaves the notes
        // field absent.
        return if (trailCameraState.notes.isNotEmpty()) {
            present(
                listOf(
                    TrailcamNoteInput(
                        present(trailCameraState.notes),
                        present(LocalDateTime.now())
                    )
                )
            )
        } else {
            absent()
        }
    }

    private fun getInitialPlacement(
        inTheField: Boolean,
        locationName: String,
        location: ONXGeometry.ONXPoint,
    ): Optional<TrailcamPlacementInput> {
        // Outside the field the location argument is ignored; inside, the placement gets a fresh
        // random uuid and the point's latitude and longitude.
        return if (inTheField) {
            return present(
                TrailcamPlacementInput(
                    uuid = UUID.randomUUID().toString(),
                    name = present(locationName),
                    location = present(
                        PointInput(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                    ),
                    placedAt = present(LocalDateTime.now()),
                )
            )
        } else {
            absent()
        }
    }
}
