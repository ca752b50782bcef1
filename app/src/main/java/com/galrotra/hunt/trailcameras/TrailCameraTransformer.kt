/*
 * Converts TrailCameraModel fragments into TrailCamera domain objects, filling absent text with
 * empty strings and absent flags with false. transform builds the camera directly and hands
 * placements, notes and orientations to private helpers. A placement without a location is dropped
 * from the history, or makes the current placement null. A missing orientation bound yields
 * Orientation.UNKNOWN.
 */
package com.galrotra.hunt.trailcameras

import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.location.compass.CompassDirection
import com.galrotra.core.measurement.bytes.MegaBytes
import com.galrotra.geometry.ONXPoint
import com.galrotra.supergraph.fragment.TrailCameraModel

class TrailCameraTransformer() {
    /**
     * Transforms [TrailCameraModel] to the corresponding [TrailCamera] domain models.
     */
    operator fun invoke(trailCameraModels: List<TrailCameraModel>): List<TrailCamera> =
        trailCameraModels.map { transform(it) }

    fun transform(trailCameraModel: TrailCameraModel): TrailCamera {
        // Null history entries are discarded here, so the helper receives a non-null list.
        val historicalPlacementModels = trailCameraModel.historicalPlacements.orEmpty().filterNotNull()
        // SD card capacity is read as megabytes and converted to gigabytes before fromGBCapacity
        // picks a bucket. isArchived is true whenever removedFromInventoryAt is set.
        // currentlyInField needs inField to be exactly true, so null counts as false. The color
        // falls back to ORANGE.
        return TrailCamera(
            id = trailCameraModel.id,
            name = trailCameraModel.name.orEmpty(),
            brand = trailCameraModel.deviceInformation?.make?.brand.orEmpty(),
            integrationPartner = TrailCamera.IntegrationPartner.fromKey(
                trailCameraModel.integrationInformation?.partnerBrand
            ),
            model = trailCameraModel.deviceInformation?.make?.model.orEmpty(),
            isCellular = trailCameraModel.deviceInformation?.isCellular ?: false,
            batteryCount = trailCameraModel.deviceInformation?.batteryInformation?.numberOfBatteries?.toInt()
                ?.let { batteryCount -> TrailCamera.BatteryCount.fromBatteryCount(batteryCount) },
            lastChangedBatteriesUTC = trailCameraModel.lastChangedBatteries,
            sdCardCapacity = trailCameraModel.sdCard?.capacity?.let { capacity ->
                TrailCamera.SDCardCapacity
                    .fromGBCapacity(MegaBytes(capacity).toBytes().toGigaBytes().value)
            },
            lastChangedSDCardUTC = trailCameraModel.sdCard?.replacedAt,
            isArchived = trailCameraModel.removedFromInventoryAt != null,
            currentlyInField = trailCameraModel.inField == true,
            currentPlacement = transformCurrentPlacement(trailCameraModel.currentPlacement),
            historicalPlacements = transformHistoricalPlacements(historicalPlacementModels),
            notes = transformNotes(trailCameraModel.notes),
            color = trailCameraModel.presentation?.color ?: RGBAColor.ORANGE
        )
    }

    /**
     * A null list gives an empty list. A null entry inside the list still yields a Note with empty
     * content and null timestamps, so the output has as many notes as the input.
     */
    private fun transformNotes(notes: List<TrailCameraModel.Note?>?): List<TrailCamera.Note> {
        return notes?.let {
            notes.map { note ->
                TrailCamera.Note(
                    content = note?.content.orEmpty(),
                    createdAt = note?.createdAt,
                    updatedAt = note?.updatedAt,
                )
            }
        } ?: emptyList()
    }

    private fun transformCurrentPlacement(currentPlacementModel: TrailCameraModel.CurrentPlacement?): TrailCamera.Placement? {
        val location = currentPlacementModel?.location
        // Both the placement and its location must be present; a placement without a location
        // returns null rather than a partial Placement.
        return if (currentPlacementModel != null && location != null) {
            TrailCamera.Placement(
                name = currentPlacementModel.name.orEmpty(),
                placedAtUTC = currentPlacementModel.placedAt,
                location = ONXPoint(
                    latitude = location.lat,
                    longitude = location.lon
                ),
                orientation = transformOrientation(currentPlacementModel.orientation),
            )
        } else {
            null
        }
    }

    /**
     * Entries without a location map to null and are filtered out, so the result can be shorter
     * than the input while keeping the order of the rest.
     */
    private fun transformHistoricalPlacements(historicalPlacementModels: List<TrailCameraModel.HistoricalPlacement>): List<TrailCamera.HistoricalPlacement> =
        historicalPlacementModels
            .map { placement ->
                placement.location?.let { location ->
                    TrailCamera.HistoricalPlacement(
                        name = placement.name.orEmpty(),
                        placedAtUTC = placement.placedAt,
                        removedAtUTC = placement.removedAt,
                        location = ONXPoint(
                            latitude = location.lat,
                            longitude = location.lon
                        ),
                        orientation = transformOrientation(placement.orientation)
                    )

                }
            }
            .filterNotNull()

    /**
     * If either the beginning or the end bound is null the result is UNKNOWN. Otherwise both
     * bounds are widened to Double and passed as a degree range to
     * CompassDirection.fromDegreeRange.
     */
    private fun transformOrientation(orientationModel: TrailCameraModel.Orientation1?): TrailCamera.Orientation {
        val begin = orientationModel?.beginning
        val end = orientationModel?.end
        return if (begin == null || end == null) {
            TrailCamera.Orientation.UNKNOWN
        } else {
            TrailCamera.Orientation(CompassDirection.fromDegreeRange(begin.toDouble(), end.toDouble()))
        }
    }

    /**
     * Applies exactly the same rule as the Orientation1 overload to this input type, so both
     * placement kinds resolve their bounds the same way.
     */
    private fun transformOrientation(orientationModel: TrailCameraModel.Orientation?): TrailCamera.Orientation {
        val begin = orientationModel?.beginning
        val end = orientationModel?.end
        return if (begin == null || end == null) {
            TrailCamera.Orientation.UNKNOWN
        } else {
            TrailCamera.Orientation(CompassDirection.fromDegreeRange(begin.toDouble(), end.toDouble()))
        }
    }
}
