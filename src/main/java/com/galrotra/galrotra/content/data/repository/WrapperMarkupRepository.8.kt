package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import com.galrotra.galrotra.performance.api.TraceAttribute
import com.galrotra.galrotra.performance.api.TraceName
import com.galrotra.galrotra.performance.api.Tracer
import kotlinx.coroutines.flow.first

// Fetches markups with geometry from the new and old repositories and merges them.
// The new-repository fetch picks its sources by rollout access.
class WrapperMarkupRepository(
    private val tracer: Tracer,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
) {
    suspend fun fetchAllUndeletedMarkupsWithGeometry(type: MarkupType, origin: String?) : List<Markup> {
        // A null origin skips tracing entirely, and newTrace may also return null, so every later
        // trace call is null-safe and the fetch runs untraced.
        val trace = when(origin) {
            null -> null
            else -> tracer.newTrace(TraceName.FetchAllUndeletedMarkups.key)?.apply {
                putAttribute(TraceAttribute.Type.key, type.name)
                putAttribute(TraceAttribute.Origin.key, origin)
                start()
            }
        }

        // The new repositories are read first on purpose: the merge below keeps the first copy per
        // uuid, so new-repository entries win over old ones.
        val newDbList = fetchAllUndeletedMarkupsWithGeometryNewRepos(type).also {
            trace?.putAttribute(TraceAttribute.NewDBCount.key, it.size.toString())
        }

        val oldDbList = fetchAllUndeletedMarkupsWithGeometryOldRepo(type, origin).also {
            trace?.putAttribute(TraceAttribute.OldDBCount.key, it.size.toString())
            trace?.stop()
        }

        // distinctBy keeps the first occurrence, e.g. new [A, B] plus old [B', C] gives [A, B, C].
        return (newDbList + oldDbList).distinctBy { it.uuid }.also {
            trace?.stop()
        }
    }

    /**
     * Returns an empty list for a type whose repository lacks rollout access, and for any type not
     * handled below.
     */
    suspend fun fetchAllUndeletedMarkupsWithGeometryNewRepos(type: MarkupType) : List<Markup> {
        // Check rollout access for each new repository
        val hasAreaAccess = hasRolloutAccessForType(RolloutType.AREA)
        val hasLineAccess = hasRolloutAccessForType(RolloutType.LINE)
        val hasWaypointAccess = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val hasTrackAccess = hasRolloutAccessForType(RolloutType.TRACK)

        // Fetch only the markups for the provided type
        return when (type) {
            MarkupType.WAYPOINT ->
                if (hasWaypointAccess)
                // first() takes one snapshot of the flow, suspending until it emits, rather than
                // observing later changes.
                waypointRepository.getAllWaypointsWithGeometry().first()
                else emptyList()
            MarkupType.AREA ->
                if (hasAreaAccess)
                areaRepository.getAllAreasWithGeometry().first()
                else emptyList()
            MarkupType.DISTANCE ->
                if (hasLineAccess)
                lineRepository.getAllLinesWithGeometry().first()
                else emptyList()
            MarkupType.TRACK ->
                if (hasTrackAccess)
                trackRepository.getAllTracksWithGeometry().first()
                else emptyList()
            // NONE means every type, concatenated as areas, lines, waypoints, then tracks,
            // skipping those without access.
            MarkupType.NONE -> {
                buildList {
                    if (hasAreaAccess)
                        addAll(areaRepository.getAllAreasWithGeometry().first())
                    if (hasLineAccess)
                        addAll(lineRepository.getAllLinesWithGeometry().first())
                    if (hasWaypointAccess)
                        addAll(waypointRepository.getAllWaypointsWithGeometry().first())
                    if (hasTrackAccess)
                        addAll(trackRepository.getAllTracksWithGeometry().first())
                }
            }
            else -> emptyList()
        }
    }

}
