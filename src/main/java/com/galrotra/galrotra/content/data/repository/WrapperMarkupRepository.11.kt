package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.google.gson.JsonObject
import com.galrotra.common.migration.MarkupType
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate
import kotlinx.coroutines.flow.first

// Wraps the legacy markup repository and the newer content item repositories, choosing the
// source for each markup type by rollout access.
class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository,
) {
    /**
     * Returns null when the stored type is not one of the four handled, when that type's rollout
     * is off (there is no legacy fallback here), or when the repository finds no item.
     */
    private suspend fun fetchMarkupGeoJsonNewRepo(uuid: String): JsonObject? {
        val markupResult = when (contentItemRepository.getContentItemTypeByID(uuid)) {
            ContentItemType.AREA -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) areaRepository.getAreaByIdWithGeometry(
                uuid
            ) else null

            // DISTANCE content items are gated by the LINE rollout, not by a DISTANCE one.
            ContentItemType.DISTANCE -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) lineRepository.getLineByIdWithGeometry(
                uuid
            ) else null

            ContentItemType.WAYPOINT -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) waypointRepository.getWaypointByIdWithGeometry(
                uuid
            ) else null

            ContentItemType.TRACK -> if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) trackRepository.getTrackByIdWithGeometry(
                uuid
            ) else null

            else -> null
        }
        return markupResult?.geoJson
    }

    /**
     * Uses the content item repositories only when the combined rollout check passes; otherwise
     * the legacy repository answers for every type. Returns null when there are no items.
     */
    suspend fun fetchMostRecentMarkup(): Markup? =
        if (allImplementedRolloutsEnabled()) {
            // first() takes one snapshot of the flow rather than observing it, and suspends until
            // it emits once.
            contentItemRepository.getContentItemsOfMultipleTypes(
                listOf(
                    ContentItemType.AREA,
                    ContentItemType.DISTANCE,
                    ContentItemType.WAYPOINT,
                    ContentItemType.TRACK,
                ),
            ).first()
                .maxByOrNull { it.createdAt }?.let { mostRecentItem ->
                    val correctMarkupType =
                        when (mostRecentItem.contentItemType) {
                            // The type is mapped before the geometry lookup, so any content item
                            // type outside these four ends with a null result.
                            ContentItemType.AREA -> MarkupType.AREA
                            ContentItemType.DISTANCE -> MarkupType.DISTANCE
                            ContentItemType.WAYPOINT -> MarkupType.WAYPOINT
                            ContentItemType.TRACK -> MarkupType.TRACK
                            else -> null
                        }

                    val itemWithGeometry = when (correctMarkupType) {
                        MarkupType.WAYPOINT -> waypointRepository.getWaypointByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.AREA -> areaRepository.getAreaByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.DISTANCE -> lineRepository.getLineByIdWithGeometry(
                            mostRecentItem.contentItemId,
                        )

                        MarkupType.TRACK -> trackRepository.getTrackByIdWithGeometry(mostRecentItem.contentItemId)
                        else -> null
                    }

                    itemWithGeometry
                }
        } else {
            legacyMarkupRepository.fetchMostRecentMarkup()
        }

    /**
     * Each type falls back to the legacy repository only when its own rollout is off, so types can
     * be migrated one at a time.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun fetchPoints(markup: Markup): List<ONXPoint> =
        when (markup.type) {
            MarkupType.WAYPOINT -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.WAYPOINT)) {
                    // A missing waypoint yields an empty list, not a list holding null.
                    val point = waypointRepository.getWaypointPoint(markup.uuid)
                    listOfNotNull(point)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.AREA -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.AREA)) {
                    areaRepository.getAreaPoints(markup.uuid)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.DISTANCE -> {
                // Same LINE rollout gates DISTANCE as in the GeoJSON lookup; keep the two in step.
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.LINE)) {
                    val points = lineRepository.getLinePoints(markup.uuid)
                    points
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            MarkupType.TRACK -> {
                if (hasRolloutAccessForType(MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType.TRACK)) {
                    trackRepository.getTrackONXPoints(markup.uuid)
                } else {
                    legacyMarkupRepository.fetchPoints(markup)
                }
            }

            // ROUTE and NONE give an empty list on both paths and never reach the legacy
            // repository.
            MarkupType.ROUTE -> {
                emptyList()
            }

            MarkupType.NONE -> {
                emptyList()
            }
        }
}
