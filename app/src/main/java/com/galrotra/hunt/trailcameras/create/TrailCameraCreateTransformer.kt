/*
 * Builds the OnboardCamera GraphQL input from the create-camera form state, a map point and a
 * fallback name. invoke fills the top-level fields and hands each nested input to a private
 * helper. Each helper wraps its input in an Optional: present when there is data, absent when the
 * form left it null, or for notes and placement when they are empty or the camera is not in the
 * field. The only held state is the application context, which turns a chosen brand into display
 * text. Note and SD card timestamps come from the clock at call time.
 */
package com.galrotra.hunt.trailcameras.create

import android.content.Context
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Companion.absent
import com.apollographql.apollo.api.Optional.Companion.present
import com.apollographql.apollo.api.Optional.Companion.presentIfNotNull
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.geometry.ONXPoint
import com.galrotra.hunt.trailcameras.TrailCamera
import com.galrotra.supergraph.type.OnboardCamera
import com.galrotra.supergraph.type.PointInput
import com.galrotra.supergraph.type.TrailcamBatteryInformationInput
import com.galrotra.supergraph.type.TrailcamDeviceInformationInput
import com.galrotra.supergraph.type.TrailcamMakeInput
import com.galrotra.supergraph.type.TrailcamNoteInput
import com.galrotra.supergraph.type.TrailcamOrientationInput
import com.galrotra.supergraph.type.TrailcamPlacementInput
import com.galrotra.supergraph.type.TrailcamPresentationInput
import com.galrotra.supergraph.type.TrailcamSdCardInput
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID

class TrailCameraCreateTransformer(private val appContext: Context) {

    /**
     * The nickname falls back to defaultName only when it is exactly empty, so a nickname made of
     * spaces is sent as typed. A null inField counts as false for placement, so no initial
     * placement is sent, and inField itself is then omitted rather than sent as false.
     */
    operator fun invoke(trailCameraState: TrailCameraCreateState, location: ONXPoint, defaultName: String): OnboardCamera {
        return OnboardCamera(
            id = present(trailCameraState.uuid),
            name = present(trailCameraState.nickname.ifEmpty { defaultName }),
            deviceInformation = getDeviceInformation(trailCameraState),
            initialPlacement = getInitialPlacement(
                trailCameraState.inField == true,
                trailCameraState.placedTime,
                trailCameraState.locationName,
                location,
                trailCameraState.orientation.direction,
            ),
            sdCard = getSdCard(trailCameraState.sdCardCapacity),
            presentation = present(
                TrailcamPresentationInput(
                    color = present(trailCameraState.color),
                ),
            ),
            notes = getNotes(trailCameraState),
            inField = presentIfNotNull(trailCameraState.inField),
        )
    }

    /**
     * Brand and model are always present. isCellular is omitted when cameraType is null and is
     * otherwise true only for CELLULAR.
     */
    private fun getDeviceInformation(state: TrailCameraCreateState): Optional<TrailcamDeviceInformationInput> {
        return present(
            TrailcamDeviceInformationInput(
                make = present(
                    TrailcamMakeInput(
                        brand = present(getBrand(state)),
                        model = present(state.modelName),
                    ),
                ),
                batteryInformation = getBatteryInformation(state.batteryCount),
                isCellular = presentIfNotNull(state.cameraType?.let { it == TrailCamera.TrailCameraType.CELLULAR }),
            ),
        )
    }

    /**
     * A null batteryCount omits battery information; otherwise quantity is the count's amount.
     */
    private fun getBatteryInformation(batteryCount: TrailCamera.BatteryCount?): Optional<TrailcamBatteryInformationInput> {
        return presentIfNotNull(
            batteryCount?.let {
                TrailcamBatteryInformationInput(
                    quantity = present(it.amount),
                )
            },
        )
    }

    /**
     * Both null and OTHER fall back to the free-text otherBrand. Any other brand resolves brand.id
     * as a string resource through the app context, so what is sent is that resource's text.
     */
    private fun getBrand(state: TrailCameraCreateState): String {
        return when (val brand = state.brand) {
            null,
            TrailCamera.Brand.OTHER,
            -> state.otherBrand

            else -> appContext.getString(brand.id)
        }
    }

    /**
     * Convert the gb capacity to mb
     */
    private fun getSdCard(sdCardCapacity: TrailCamera.SDCardCapacity?): Optional<TrailcamSdCardInput> {
        // A null capacity omits the SD card. Otherwise the megabyte value is narrowed to Int, and
        // replacedAt is stamped with the current time in the system default zone.
        return presentIfNotNull(
            sdCardCapacity?.let {
                TrailcamSdCardInput(
                    capacity = present(
                        it.amount.toBytes().toMegaBytes().toInt(),
                    ),
                    replacedAt = present(ZonedDateTime.now()),
                )
            },
        )
    }

    private fun getNotes(state: TrailCameraCreateState): Optional<List<TrailcamNoteInput>> {
        // The whole notes text becomes one note dated now; an empty string sends no notes field at
        // all.
        return if (state.notes.isNotEmpty()) {
            present(
                listOf(
                    TrailcamNoteInput(
                        content = present(state.notes),
                        createdAt = present(ZonedDateTime.now()),
                    ),
                ),
            )
        } else {
            absent()
        }
    }

    private fun getInitialPlacement(
        inField: Boolean,
        placedAt: Long,
        locationName: String,
        location: ONXPoint,
        orientation: CompassDirection?,
    ): Optional<TrailcamPlacementInput> {
        // placedAt is in milliseconds, and dividing by 1000 drops the sub-second part, so 5_500
        // becomes 5 seconds after the epoch, read as UTC. Each call generates a fresh random
        // placement id. Orientation is absent when the direction or its range is null; otherwise
        // the range's first and last become watchStart and watchEnd.
        return if (inField) {
            present(
                TrailcamPlacementInput(
                    id = UUID.randomUUID().toString(),
                    name = present(locationName),
                    location = present(PointInput(latitude = location.latitude, longitude = location.longitude)),
                    placedAt = present(
                        ZonedDateTime.of(
                            LocalDateTime.ofEpochSecond(placedAt / 1000, 0, ZoneOffset.UTC),
                            ZoneId.of("UTC"),
                        ),
                    ),
                    orientation = orientation?.range?.let { range ->
                        present(
                            TrailcamOrientationInput(
                                watchStart = presentIfNotNull(range.first),
                                watchEnd = presentIfNotNull(range.last),
                            ),
                        )
                    } ?: absent(),
                ),
            )
        } else {
            // A camera that is not in the field gets no initial placement, so the location,
            // location name and placed time are not sent.
            absent()
        }
    }
}
