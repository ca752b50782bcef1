package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType

class WrapperMarkupRepository constructor(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository
) {

    suspend fun fetchAllUndeletedMarkupsWithGeometryOldRepo(
        type: MarkupType,
        origin: String
    ): List<Markup> {
        val hasAreaRolloutAccess = hasRolloutAccessForType(RolloutType.AREA)
        val hasDistanceRolloutAccess = hasRolloutAccessForType(RolloutType.LINE)
        val hasWaypointRolloutAccess = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val hasTrackRolloutAccess = hasRolloutAccessForType(RolloutType.TRACK)

        // When the requested type is NONE, each flag reduces to rollout access alone.
        val shouldFetchArea = hasAreaRolloutAccess || type == MarkupType.AREA
        val shouldFetchDistance = hasDistanceRolloutAccess || type == MarkupType.DISTANCE
        val shouldFetchWaypoint = hasWaypointRolloutAccess || type == MarkupType.WAYPOINT
        // ROUTE has no rollout flag, so for NONE it always stays in the exclusion list and is kept
        // from legacy.
        val shouldFetchRoute = type == MarkupType.ROUTE
        val shouldFetchTrack = hasTrackRolloutAccess || type == MarkupType.TRACK

        // Types not yet served by the new repositories; only these are kept from the legacy results
        val rolloutExclusionList = mutableListOf<MarkupType>()

        if (!shouldFetchArea) {
            rolloutExclusionList.add(MarkupType.AREA)
        }
        if (!shouldFetchDistance) {
            rolloutExclusionList.add(MarkupType.DISTANCE)
        }
        if (!shouldFetchRoute) {
            rolloutExclusionList.add(MarkupType.ROUTE)
        }
        if (!shouldFetchTrack) {
            rolloutExclusionList.add(MarkupType.TRACK)
        }
        if (!shouldFetchWaypoint) {
            rolloutExclusionList.add(MarkupType.WAYPOINT)
        }
        // Only NONE is filtered: the legacy list keeps just the types in rolloutExclusionList.
        // Example: with only AREA rolled out, the list is DISTANCE, ROUTE, TRACK, WAYPOINT, so
        // legacy areas are dropped. A specific type is returned unfiltered.
        return if (type == MarkupType.NONE) {
            val list = mutableListOf<Markup>()
            val markups = legacyMarkupRepository.fetchAllUndeletedMarkups(type, origin)
            // Results come out grouped by type in exclusion-list order, not in legacy order.
            rolloutExclusionList.forEach { type ->
                val ofType = markups.filter { it.type == type }
                list.addAll(ofType)
            }
            return list
        } else {
            legacyMarkupRepository.fetchAllUndeletedMarkups(type, origin)
        }
    }

    suspend fun fetchMarkupForUUID(uuid: String): ONXResult<out Markup?> {
        val markupFromNewRepos = fetchMarkupForUUIDNewRepos(uuid)
        // New repositories take priority. Null from them, meaning no rollout access or an
        // unmatched type, falls back to legacy.
        return markupFromNewRepos?.let {
            Success(it)
        } ?: legacyMarkupRepository.fetchMarkupForUUID(uuid)
    }

    suspend fun fetchMarkupsForUUIDs(uuids: List<String>): ONXResult<List<Markup>> {

        // Empty input returns without querying either store.
        if (uuids.isEmpty()) {
            return Success(listOf())
        }

        val markups = mutableListOf<Markup>()

        val markupsFromNewDb = maybeFetchMarkupsFromNewDb(uuids)
        val markupsFromOldDb =
            legacyMarkupRepository.fetchMarkups(uuids).getOrNull() ?: listOf()

        markups += markupsFromNewDb
        markups += markupsFromOldDb


        // distinct() keeps the first equal occurrence, so new-DB entries win over legacy copies
        // that compare equal.
        return Success(markups.distinct())
    }

    private suspend fun fetchMarkupForUUIDNewRepos(uuid: String): Markup? {
        val typeOfContentItem = contentItemRepository.getContentItemTypeByID(uuid)
        return when (typeOfContentItem) {
            ContentItemType.AREA ->
                if (hasRolloutAccessForType(RolloutType.AREA)) areaRepository.getAreaByIdNoGeometry(uuid) else null

            ContentItemType.LINE ->
                if (hasRolloutAccessForType(RolloutType.LINE)) lineRepository.getLineByIdNoGeometry(uuid) else null

            ContentItemType.WAYPOINT ->
                if (hasRolloutAccessForType(RolloutType.WAYPOINT)) waypointRepository.getWaypointByIdNoGeometry(uuid) else null

            ContentItemType.TRACK ->
                if (hasRolloutAccessForType(RolloutType.TRACK)) trackRepository.getTrackByIdNoGeometry(
                    uuid
                ) else null

            else -> null
        }
    }

}
