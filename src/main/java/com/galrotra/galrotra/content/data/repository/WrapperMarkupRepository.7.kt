package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import kotlinx.coroutines.flow.first

// Suspend helpers that fetch markups without geometry, choosing the per-type repositories or the
// displayed markup manager according to rollout access.
class WrapperMarkupRepository(
    private val displayedMarkupManager: DisplayedMarkupManager,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository
) {
    private suspend fun fetchAllUndeletedMarkupsNoGeometryOldRepo(
        returnMarkups: MarkupType
    ): List<Markup> {
        // Access is read once per call so every branch below decides on the same values.
        val hasAccessToAreaRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasAccessToLineRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasAccessToWaypointRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasAccessToTrackRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        val isFetchingAreas = returnMarkups == MarkupType.AREA
        val isFetchingLines = returnMarkups == MarkupType.DISTANCE
        val isFetchingWaypoints = returnMarkups == MarkupType.WAYPOINT
        val isFetchingRoutes = returnMarkups == MarkupType.ROUTE
        val isFetchingTracks = returnMarkups == MarkupType.TRACK
        val isFetchingAll = returnMarkups == MarkupType.NONE

        val shouldFetchAreasOld = (!hasAccessToAreaRollout && isFetchingAreas)
        val shouldFetchLinesOld = (!hasAccessToLineRollout && isFetchingLines)
        val shouldFetchWaypointsOld = (!hasAccessToWaypointRollout && isFetchingWaypoints)
        // Routes have no rollout type, so they are always read from the displayed markup manager.
        val shouldFetchRoutesOld = isFetchingRoutes
        val shouldFetchTracksOld = (!hasAccessToTrackRollout && isFetchingTracks)

        // A single requested type that has not been rolled out goes straight to the displayed
        // markup manager.
        if (shouldFetchAreasOld ||
            shouldFetchLinesOld ||
            shouldFetchWaypointsOld ||
            shouldFetchRoutesOld ||
            shouldFetchTracksOld
        ) {
            return displayedMarkupManager.findByType(returnMarkups)
        }

        // NONE means every type. The result is concatenated in list order: areas, lines, routes,
        // tracks, waypoints.
        if (isFetchingAll) {
            // Only the types that still live in the old context are fetched from the displayed markup manager
            val markupTypesToFetch = listOfNotNull(
                if (hasAccessToAreaRollout) null else MarkupType.AREA,
                if (hasAccessToLineRollout) null else MarkupType.DISTANCE,
                MarkupType.ROUTE,
                if (hasAccessToTrackRollout) null else MarkupType.TRACK,
                if (hasAccessToWaypointRollout) null else MarkupType.WAYPOINT
            )
            val collectedMarkups = mutableListOf<Markup>()
            for (markupType in markupTypesToFetch) {
                collectedMarkups.addAll(displayedMarkupManager.findByType(markupType))
            }
            return collectedMarkups
        }

        // Reached for a single rolled-out type or any other type. It is still read from the
        // displayed markup manager.
        return displayedMarkupManager.findByType(returnMarkups)
    }

    private suspend fun fetchAllUndeletedMarkupsNoGeometryNewRepos(
        returnMarkups: MarkupType
    ): List<Markup> {
        val hasAccessToAreaRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)
        val hasAccessToLineRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)
        val hasAccessToWaypointRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)
        val hasAccessToTrackRollout = hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)

        // Any type whose rollout is off, and ROUTE, yields an empty list here because the old-repo
        // fetch serves it.
        return when (returnMarkups) {
            // first() takes one snapshot of the flow rather than keeping a subscription open.
            MarkupType.AREA -> if (hasAccessToAreaRollout) areaRepository.getAllAreasNoGeometry().first() else emptyList()
            MarkupType.DISTANCE -> if (hasAccessToLineRollout) lineRepository.getAllLinesNoGeometry().first() else emptyList()
            MarkupType.WAYPOINT -> if (hasAccessToWaypointRollout) waypointRepository.getAllWaypointsNoGeometry().first() else emptyList()
            MarkupType.TRACK -> if (hasAccessToTrackRollout) trackRepository.getAllTracksNoGeometry().first() else emptyList()
            // NONE gathers only the rolled-out types. Combined with the NONE branch of the
            // old-repo fetch, each type is then read from exactly one source, and routes only from
            // the old one.
            MarkupType.NONE -> {
                val list = mutableListOf<Markup>()
                if (hasAccessToAreaRollout) list.addAll(areaRepository.getAllAreasNoGeometry().first())
                if (hasAccessToLineRollout) list.addAll(lineRepository.getAllLinesNoGeometry().first())
                if (hasAccessToWaypointRollout) list.addAll(waypointRepository.getAllWaypointsNoGeometry().first())
                if (hasAccessToTrackRollout) list.addAll(trackRepository.getAllTracksNoGeometry().first())
                list

            }
            else -> emptyList()
        }
    }

}
