/*
 * Converts GraphQL trail camera fragments into TrailCamera objects, filling in defaults wherever
 * the response leaves a field null. invoke maps a whole list through transform, which builds each
 * camera and hands the notes, the current placement, the historical placements and the orientation
 * ranges to private helpers. Placements without a location are discarded, and an orientation
 * missing either bound becomes UNKNOWN. The class holds no state, so its calls can run in any
 * order.
 */
package com.galrotra.galrotra.trailcameras

import com.galrotra.common.color.RGBAColor
import com.galrotra.map.geometry.ONXGeometry.ONXPoint
import com.galrotra.map.location.compass.CompassDirection
import com.galrotra.supergraph.fragment.TrailCameraModel
import com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement as CurrentPlacementModel
import com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement as HistoricalPlacementModel
import com.galrotra.supergraph.fragment.TrailCameraModel.Note as NoteModel
import com.galrotra.supergraph.fragment.TrailCameraModel.Orientation as OrientationModel
import com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1 as OrientationModel1

/**
 * Transforms a list of graphql results of trail cameras into [TrailCamera] data
 */
class TrailCameraTransformer {
    /**
     * Lets the transformer be called like a function; the output keeps the input order, and an
     * empty list gives an empty list.
     */
    operator fun invoke(trailCameraModels: List<TrailCameraModel>) =
        trailCameraModels.map(::transform)

    /**
     * A null inField counts as not deployed, and any set removedFromInventoryAt marks the camera
     * retired. Null historical entries are filtered out before conversion.
     */
    fun transform(trailCameraModel: TrailCameraModel) =
        TrailCamera(
            id                = trailCameraModel.id,
            name              = trailCameraModel.name ?: "",
            make              = trailCameraModel.deviceInformation?.make?.brand ?: "",
            model             = trailCameraModel.deviceInformation?.make?.model ?: "",
            batteriesReplaced = trailCameraModel.lastChangedBatteries,
            sdCardReplaced    = trailCameraModel.sdCard?.replacedAt,
            isRetired         = trailCameraModel.removedFromInventoryAt != null,
            isDeployed        = trailCameraModel.inField == true,
            currentPlacement  = transformCurrentPlacement(trailCameraModel.currentPlacement),
            pastPlacements    = transformHistoricalPlacements(trailCameraModel.historicalPlacements?.filterNotNull() ?: emptyList()),
            notes             = transformNotes(trailCameraModel.notes),
            color             = trailCameraModel.presentation?.color ?: RGBAColor.ORANGE
        )

    /**
     * A null list gives an empty list, but a null note still yields a Note with empty content and
     * null timestamps, so the note count matches the input.
     */
    private fun transformNotes(notes: List<NoteModel?>?) =
        notes?.map { note ->
            TrailCamera.Note(
                content = note?.content ?: "",
                createdAt = note?.createdAt,
                updatedAt = note?.updatedAt
            )
        } ?: emptyList()

    /**
     * Returns null whenever the placement or its location is null, even if a name or orientation
     * is present.
     */
    private fun transformCurrentPlacement(currentPlacementModel: CurrentPlacementModel?) =
        currentPlacementModel?.location?.let {
            TrailCamera.Placement(
                name        = currentPlacementModel.name ?: "",
                placedAt    = currentPlacementModel.placedAt,
                point       = ONXPoint(it.lat, it.lon),
                orientation = transformOrientation(currentPlacementModel.orientation)
            )
        }

    // Placements without a location are dropped
    private fun transformHistoricalPlacements(historicalPlacementModels: List<HistoricalPlacementModel>) =
        historicalPlacementModels.mapNotNull{
            // The outer it is the historical placement, and location is the non-null location it
            // carries.
            it.location?.let { location ->
                TrailCamera.HistoricalPlacement(
                    name        = it.name ?: "",
                    placedAt    = it.placedAt,
                    removedAt   = it.removedAt,
                    point       = ONXPoint(location.lat, location.lon),
                    orientation = transformOrientation(it.orientation)
                )
            }
        }

    /**
     * Both bounds must be non-null, or the result is UNKNOWN. For example, bounds 90 and 180 are
     * passed to fromDegreeRange as 90.0 and 180.0.
     */
    private fun transformOrientation(orientationModel: OrientationModel?) =
        if (orientationModel?.beginning != null && orientationModel.end != null) {
            TrailCamera.Orientation(
                CompassDirection.fromDegreeRange(
                    orientationModel.beginning?.toDouble() ?: 0.0,
                    orientationModel.end?.toDouble() ?: 0.0
                )
            )
        } else {
            TrailCamera.Orientation.UNKNOWN
        }

    /**
     * Same rule as the other overload, but for the second generated orientation type; the
     * argument's static type picks which overload runs.
     */
    private fun transformOrientation(orientationModel: OrientationModel1?) =
        if (orientationModel?.beginning != null && orientationModel.end != null) {
            TrailCamera.Orientation(
                CompassDirection.fromDegreeRange(
                    orientationModel.beginning?.toDouble() ?: 0.0,
                    orientationModel.end?.toDouble() ?: 0.0
                )
            )
        } else {
            TrailCamera.Orientation.UNKNOWN
        }

}
