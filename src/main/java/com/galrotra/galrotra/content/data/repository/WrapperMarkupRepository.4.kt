package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.talretro.ui.attributes.lines.LineAttributes
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import kotlinx.coroutines.flow.firstOrNull

class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository
) {
    // Loads markups from the new repositories, only for the types whose rollout is enabled.
    private suspend fun maybeFetchMarkupsFromNewDb(uuids: List<String>): List<Markup> {

        val retVal = mutableListOf<Markup>()

        // Types without rollout access contribute nothing. This method has no legacy fallback for
        // them.
        val hasAreaAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasLineAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasWaypointAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasTrackAccess = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        // Uuids whose content item type lookup returns null are dropped here and never appear in
        // the result.
        val ciTypeUuidPairs: List<Pair<String, ContentItemType>> = uuids.mapNotNull {
            val ciType = contentItemRepository.getContentItemTypeByID(it)
            if (ciType != null) {
                Pair(it, ciType)
            } else {
                null
            }
        }

        val uuidsOfAreas = ciTypeUuidPairs.filter { it.second == ContentItemType.AREA }.map { it.first }

        // Lines are matched by the DISTANCE content item type, not a separate line type.
        val uuidsOfLines = ciTypeUuidPairs.filter { it.second == ContentItemType.DISTANCE }.map { it.first }

        val uuidsOfWaypoints = ciTypeUuidPairs.filter { it.second == ContentItemType.WAYPOINT }.map { it.first }

        val uuidsOfTracks = ciTypeUuidPairs.filter { it.second == ContentItemType.TRACK }.map { it.first }

        // Results come out grouped by type (areas, lines, waypoints, tracks), not in input order.
        // Duplicate input uuids still yield each markup at most once.
        if (hasAreaAccess) {
            // Only the first emission of the flow is read. If the flow ends without emitting, no
            // areas are added. The whole list is loaded and then filtered by uuid.
            areaRepository.getAllAreasNoGeometry().firstOrNull()?.let { areas ->
                retVal.addAll(areas.filter { uuidsOfAreas.contains(it.uuid) })
            }
        }

        if (hasLineAccess) {
            lineRepository.getAllLinesNoGeometry().firstOrNull()?.let { lines ->
                retVal.addAll(lines.filter { uuidsOfLines.contains(it.uuid) })
            }
        }

        if (hasWaypointAccess) {
            waypointRepository.getAllWaypointsNoGeometry().firstOrNull()?.let { waypoints ->
                retVal.addAll(waypoints.filter { uuidsOfWaypoints.contains(it.uuid) })
            }
        }

        if (hasTrackAccess) {
            trackRepository.getAllTracksNoGeometry().firstOrNull()?.let { tracks ->
                retVal.addAll(tracks.filter { uuidsOfTracks.contains(it.uuid) })
            }
        }

        // Returns a copy, so callers cannot change the list built here.
        return retVal.toList()
    }

    suspend fun fetchLinePoints(uuid: String): ONXResult<List<ONXPoint>> {
        // Line
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) {
            return legacyMarkupRepository.fetchLinePoints(uuid)
        }
        // The result is always wrapped in Success on this path.
        return Success(lineRepository.getLinePoints(uuid))
    }

    fun getAllLineColors(): List<Int> {
        return LineAttributes.getLineColors()
    }

    fun getAllLineStyles(): List<LineStyle>  {
        return LineAttributes.getLineStyles()
    }

    fun getAllLineWeights(): List<LineWeight> {
        return LineAttributes.getLineWeights()
    }

}
