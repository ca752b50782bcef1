package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.ui.attributes.area.AreaAttributes
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Sends each call to the legacy repository or to the newer area and track repositories, depending
 * on rollout access per markup type (AREA or TRACK). Routes always use the legacy repository.
 */
class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val areaRepository: AreaRepository,
    private val trackRepository: TrackRepository,
) {
    /**
     * Fetches the area points for the given UUID.
     *
     * @param uuid The UUID of the area.
     * @return The result of the area points fetch.
     */
    suspend fun fetchAreaPoints(uuid: String): ONXResult<List<ONXPoint>> =
        withContext(ioDispatcher) {
            // Only this method switches to ioDispatcher. The other fetches run on the caller's
            // dispatcher.
            if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
                legacyMarkupRepository.fetchAreaPoints(uuid)
            } else {
                // The new repository returns plain points, so this branch always yields Success.
                // Any exception propagates to the caller instead of becoming a failure result.
                Success(areaRepository.getAreaPoints(uuid))
            }
        }

    /**
     * Fetches the last area fill color.
     *
     * @return The result of the last area fill color fetch.
     */
    suspend fun fetchLastAreaFillColor(): ONXResult<RGBAColor> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
            legacyMarkupRepository.fetchLastAreaFillColor()
        } else {
            // Both colours are loaded together and only the fill colour is kept. The line colour
            // fetch repeats the same load.
            Success(areaRepository.fetchLastAreaFillAndLineColor().fillColor)
        }

    /**
     * Fetches the last area line color.
     *
     * @return The result of the last area line color fetch.
     */
    suspend fun fetchLastAreaLineColor(): ONXResult<RGBAColor> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
            legacyMarkupRepository.fetchLastAreaLineColor()
        } else {
            Success(areaRepository.fetchLastAreaFillAndLineColor().lineColor)
        }

    /**
     * Fetches all the area colors.
     *
     * @return All the area colors.
     */
    fun getAllAreaColors(): List<Int> = AreaAttributes.allAreaColors

    /**
     * Checks if track trimming is enabled, which needs at least 4 track points.
     *
     * @param markup The markup object.
     * @return True if track trimming is enabled, false otherwise.
     */
    suspend fun checkIsTrackTrimmingEnabled(markup: Markup): Boolean =
        fetchTrackPoints(markup.uuid).getOrNull()
            ?.let { it.size >= 4 } ?: false

    /**
     * Fetches the track points for the given UUID.
     *
     * @param uuid The UUID of the track.
     * @return The result of the track points fetch.
     */
    suspend fun fetchTrackPoints(uuid: String): ONXResult<List<ONXPoint>> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
            legacyMarkupRepository.fetchTrackPoints(uuid)
        } else {
            // Track points and track DTOs check the same TRACK rollout, so both come from one
            // source.
            Success(trackRepository.getTrackONXPoints(uuid))
        }

    /**
     * Fetches the track points for the given UUID.
     *
     * @param uuid The UUID of the track.
     * @return The result of the track points fetch.
     */
    suspend fun fetchTrackTrackPoints(uuid: String): ONXResult<List<TrackpointDto>> =
        if (!hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
            legacyMarkupRepository.fetchTrackTrackPoints(uuid)
        } else {
            Success(trackRepository.getTrackPointDTOs(uuid))
        }

    /**
     * Deletes the routes for the given UUIDs.
     *
     * @param uuid The UUIDs of the routes to delete.
     */
    suspend fun deleteRoutes(uuid: List<String>) {
        // Content-item rows are deleted before the legacy routes, and both run whatever the
        // rollout state. If the first call throws, the legacy deletion does not run.
        contentItemRepository.deleteContentItems(uuid)
        legacyMarkupRepository.deleteRoutes(uuid)
    }

    /**
     * Fetches the route points for the given UUID.
     *
     * @param uuid The UUID of the route.
     * @return The result of the route points fetch.
     */
    fun fetchRoutePoints(uuid: String): ONXResult<List<ONXPoint>> =
        legacyMarkupRepository.fetchRoutePoints(uuid)

}
