package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.content.data.repository.displayedmarkups.impl.DisplayedMarkupManager
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import javax.inject.Inject

class WrapperMarkupRepository @Inject constructor(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val displayedMarkupManager: DisplayedMarkupManager,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
) {
    /**
     * Returns a markup from both the legacy and new databases based on the provided [uuid], prioritizing the new database if it exists.
     * */
    suspend fun getAnyMarkupFromDb(uuid: String): ONXResult<Markup> {
        // All four rollout flags are read on every call, even though at most one of them decides
        // the branch.
        val areaFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.AREA)
        val lineFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.LINE)
        val waypointFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.WAYPOINT)
        val trackFeatureAccessLiveUpdate = hasRolloutAccessForType(RolloutType.TRACK)
        // Only a type whose rollout flag is on is read from the new repositories. Any other type,
        // or a rollout that is off, goes to displayedMarkupManager.
        val contentItemType = contentItemRepository.getContentItemTypeByID(uuid)
        return if (contentItemType == ContentItemType.AREA && areaFeatureAccessLiveUpdate) {
            val newArea = areaRepository.getAreaByIdWithGeometry(uuid)
            // A null from the new repository becomes a Failure; it does not fall back to
            // displayedMarkupManager.
            if (newArea != null) {
                Success(newArea)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.DISTANCE && lineFeatureAccessLiveUpdate) {
            val newLine = lineRepository.getLineByIdWithGeometry(uuid)
            if (newLine != null) {
                Success(newLine)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.WAYPOINT && waypointFeatureAccessLiveUpdate) {
            val newWaypoint = waypointRepository.getWaypointByIdWithGeometry(uuid)
            if (newWaypoint != null) {
                Success(newWaypoint)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else if (contentItemType == ContentItemType.TRACK && trackFeatureAccessLiveUpdate) {
            val newTrack = trackRepository.getTrackByIdWithGeometry(uuid)
            if (newTrack != null) {
                Success(newTrack)
            } else {
                Failure(Exception("Markup not found"))
            }
        } else {
            // Also reached when the type lookup matches none of the four types handled above.
            displayedMarkupManager.getAnyMarkupFromDb(uuid)
        }
    }

    /**
     * Returns a markup from the new database based on the provided [uuid].
     * */
    internal suspend fun getAnyMarkupFromNewDb(uuid: String): Markup? {
        // No rollout flag is checked here, so new-store data is returned whether or not its
        // rollout is on. Unmatched types yield null.
        return when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.AREA -> areaRepository.getAreaByIdWithGeometry(uuid)
            ContentItemType.DISTANCE -> lineRepository.getLineByIdWithGeometry(uuid)
            ContentItemType.WAYPOINT -> waypointRepository.getWaypointByIdWithGeometry(uuid)
            ContentItemType.TRACK -> trackRepository.getTrackByIdWithGeometry(uuid)
            else -> null
        }
    }

    /**
     * Sets the deleted state of the provided [markup].
     */
    suspend fun setMarkupDeleted(markup: Markup) {
        // The content item is deleted first; the legacy markup is then marked deleted too, so both
        // stores change.
        contentItemRepository.deleteContentItem(markup.uuid)
        legacyMarkupRepository.setMarkupDeleted(markup)
    }

    /**
     * Sets the deleted state of the provided [markups].
     */
    suspend fun setMarkupsDeleted(markups: List<Markup>): ONXResult<Unit> {
        val uuids = markups.map { it.uuid }
        // The returned result only reflects the legacy update.
        contentItemRepository.setContentItemsDeletedStatus(uuids, true)
        return legacyMarkupRepository.setMarkupsDeleted(markups)
    }

    /**
     * Sets the deleted state of the markups with the provided [markups] uuids.
     */
    suspend fun setMarkupsDeletedByUuid(markups: List<String>) {
        // Items are flagged deleted before they are deleted.
        contentItemRepository.setContentItemsDeletedStatus(markups, true)
        contentItemRepository.deleteContentItems(markups)

        // Mark old objects
        legacyMarkupRepository.setMarkupsDeletedByUuid(markups)
    }

}
