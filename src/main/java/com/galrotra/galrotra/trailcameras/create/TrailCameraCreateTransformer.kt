/*
 * Converts the trail camera creation form state into an OnboardCamera GraphQL input built from
 * Apollo Optional fields. invoke fills the top-level fields and passes each nested group to a
 * private builder. Builders return Optional.absent when their source value is null or empty, so
 * that field is left out rather than sent empty. Note and SD card timestamps are taken at
 * conversion time, and each call makes a fresh placement uuid, so repeated calls on the same state
 * give different inputs. The app context is used only to resolve brand names from string
 * resources.
 */
package com.galrotra.galrotra.trailcameras.create

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.galrotra.trailcameras.TrailCamera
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
     * An empty nickname falls back to defaultName. A null inField counts as false for the
     * placement, so no placement is sent, and inField itself is then left absent.
     */
    operator fun invoke(
        trailCameraState: TrailCameraCreateState,
        location: ONXGeometry.ONXPoint,
        defaultName: String
    ) = OnboardCamera(
        uuid = Optional.present(trailCameraState.uuid),
        name = Optional.present(trailCameraState.nickname.ifEmpty { defaultName }),
        device = getDeviceInformation(trailCameraState),
        initialPlacement = getInitialPlacement(
            trailCameraState.inField?.equals(true) ?: false,
            trailCameraState.placedTime,
            trailCameraState.locationName,
            location,
            trailCameraState.orientation.direction
        ),
        sdCard = getSdCard(trailCameraState.sdCardCapacity),
        presentation = Optional.present(TrailcamPresentationInput(Optional.present(trailCameraState.color))),
        notes = getNotes(trailCameraState),
        inField = Optional.presentIfNotNull(trailCameraState.inField)
    )

    /**
     * isCellular is absent when no camera type is chosen, and otherwise is true only for CELLULAR;
     * brand and model are always present.
     */
    private fun getDeviceInformation(trailCameraState: TrailCameraCreateState): Optional<TrailcamDeviceInformationInput> {
        return Optional.present(
            TrailcamDeviceInformationInput(
                make = Optional.present(
                    TrailcamMakeInput(
                        brand = Optional.present(getBrand(trailCameraState)),
                        model = Optional.present(trailCameraState.modelName)
                    )
                ),
                batteryInformation = getBatteryInformation(trailCameraState.batteryCount),
                isCellular = Optional.presentIfNotNull(trailCameraState.cameraType?.equals(TrailCamera.TrailCameraType.CELLULAR))
            )
        )
    }

    /**
     * A null battery count leaves battery information absent; otherwise the count is the only
     * field sent.
     */
    private fun getBatteryInformation(batteryCount: TrailCamera.BatteryCount?): Optional<TrailcamBatteryInformationInput> {
        return Optional.presentIfNotNull(
            batteryCount?.let { value ->
                TrailcamBatteryInformationInput(
                    count = Optional.present(value.amount)
                )
            }
        )
    }

    /**
     * OTHER and an unselected brand both use the free-text otherBrand; any other brand is resolved
     * from its string resource id.
     */
    private fun getBrand(trailCameraState: TrailCameraCreateState): String {
        return if (trailCameraState.brand == TrailCamera.Brand.OTHER || trailCameraState.brand == null)
            trailCameraState.otherBrand
        else appContext.getString(trailCameraState.brand.id)
    }

    /**
     * No chosen capacity means no SD card input. Otherwise capacity is sent in megabytes through
     * the amount's unit conversions, and lastCheckedTime is stamped with the current time in the
     * system default zone.
     */
    private fun getSdCard(sdCardCapacity: TrailCamera.SDCardCapacity?): Optional<TrailcamSdCardInput> {
        return Optional.presentIfNotNull(sdCardCapacity?.let {
            TrailcamSdCardInput(
                capacity = Optional.present(
                    it.amount.toBytes().toMegaBytes().toInt()
                ),
                lastCheckedTime = Optional.present(ZonedDateTime.now())
            )
        })
    }

    /**
     * Non-empty notes become a single note stamped with the current time; empty notes are left
     * absent rather than sent as an empty list.
     */
    private fun getNotes(trailCameraState: TrailCameraCreateState) =
        if (trailCameraState.notes.isNotEmpty()) {
            Optional.present(
                listOf(
                    TrailcamNoteInput(
                        text = Optional.present(trailCameraState.notes),
                        time = Optional.present(ZonedDateTime.now())
                    )
                )
            )
        } else {
            Optional.absent()
        }

    /**
     * Only cameras already in the field get a placement, and each one gets a new random uuid.
     */
    private fun getInitialPlacement(
        inField: Boolean,
        placedAt: Long,
        locationName: String?,
        location: ONXGeometry.ONXPoint,
        orientation: CompassDirection?
    ): Optional<TrailcamPlacementInput> {
        return if (inField) {
            // placedAt is in milliseconds and is divided by 1000 into whole UTC epoch seconds,
            // dropping the remainder: 5999 ms becomes 5 s.
            Optional.present(
                TrailcamPlacementInput(
                    uuid = UUID.randomUUID().toString(),
                    locationName = Optional.present(locationName),
                    point = Optional.present(
                        PointInput(
                            latitude = location.latitude,
                            longitude = location.longitude
                        )
                    ),
                    placedAt = Optional.present(
                        ZonedDateTime.of(
                            LocalDateTime.ofEpochSecond(
                                placedAt / 1000,
                                0,
                                ZoneOffset.UTC
                            ),
                            ZoneId.of("UTC")
                        )
                    ),
                    orientation = if (orientation?.range == null) {
                        // No direction, or a direction without a range, sends no orientation.
                        Optional.absent()
                    } else {
                        // The start and end degrees come from the range's first and last values.
                        Optional.present(
                            TrailcamOrientationInput(
                                startDegree = Optional.presentIfNotNull(orientation.range?.first),
                                endDegree = Optional.presentIfNotNull(orientation.range?.last)
                            )
                        )
                    }
                )
            )
        } else {
            Optional.absent()
        }
    }
}
