package com.galrotra.galrotra.content.data.repository

import com.talretro.domain.data.ContentItemType
import com.talretro.domain.repository.ContentItemRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.featureaccess.features.MarkupsRefactorFeatureAccessLiveUpdate.Companion.RolloutType
import java.util.UUID

class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val contentItemRepository: ContentItemRepository,
    private val userRepository: UserRepository
) {

    /**
     * Without rollout access for the markup's type, the legacy repository copies it.
     * Otherwise we copy the markup under a new id for the current user, then update the geoJson
     * with the full geometry, then store it, copy its photos and mark the shared markup deleted.
     */
    suspend fun copySharedMarkup(sharedMarkup: Markup): Markup? = sharedMarkup.let {
        val hasAccessToRefactor = when (it.type) {
            MarkupType.WAYPOINT -> hasRolloutAccessForType(
                RolloutType.WAYPOINT
            )
            MarkupType.AREA -> hasRolloutAccessForType(
                 RolloutType.AREA
            )
            // DISTANCE markups are gated by the LINE rollout.
            MarkupType.DISTANCE -> hasRolloutAccessForType(
                 RolloutType.LINE
            )
            MarkupType.TRACK -> hasRolloutAccessForType(
                RolloutType.TRACK
            )
            // Routes and NONE always take the legacy path, whatever the rollout.
            MarkupType.ROUTE -> false
            MarkupType.NONE -> false
        }
        if (!hasAccessToRefactor) {
            legacyMarkupRepository.copySharedMarkup(it)
        } else {
            // Without a current user nothing is copied and null is returned.
            val currentUserId = userRepository.getCurrentUser()?.userId ?: return null
            val copiedContentItemId = UUID.randomUUID().toString()
            val copiedContentItem = sharedMarkup.copyMarkup(
                ownerId = currentUserId,
                markupUUID = copiedContentItemId,
                keepGeoJson = false,
                conn = null
            )
            val geoJsonFull = fetchMarkupFullGeoJson(
                sharedMarkup.uuid
            ).getOrNull() ?: return null
            // The copy was made without geoJson, so its geometry comes only from the full fetch; a
            // failed fetch returns null before anything is stored.
            copiedContentItem.geoJson.add("geometry", geoJsonFull["geometry"])

            if (!saveMarkup(
                    markup = copiedContentItem
                )) {
                // Returning here leaves photos uncopied and the shared markup not deleted, so a
                // failed save removes nothing.
                return null
            }
            copyMarkupPhotos(copiedContentItem, sharedMarkup)
            setMarkupDeleted(sharedMarkup)
            copiedContentItem
        }
    }

    @Deprecated(message = "")
    suspend fun deleteMarkupFromDBAsync(markupUUIDs: List<String>) {
        // The same uuids are removed from both the content-item store and the legacy store.
        contentItemRepository.deleteContentItems(markupUUIDs)
        legacyMarkupRepository.deleteMarkupFromDBAsync(markupUUIDs)
    }

    suspend fun doDBMarkupCountsMatch(): Boolean {
        // Routes are left out here as well, matching the filter on the legacy counts.
        val localMarkupContentTypes = listOf(
            ContentItemType.AREA, ContentItemType.DISTANCE, ContentItemType.TRACK,
            ContentItemType.WAYPOINT
        )
        val refactoredMarkupRepositoryCount = contentItemRepository.countByTypes(
            localMarkupContentTypes
        )
        val legacyMarkupRepositoryCountMigration = legacyMarkupRepository.fetchMarkupTypeCountsFromDataSource()
            .getOrNull()

        // Routes are left out; a failed fetch of the legacy counts counts as zero.
        return (
            legacyMarkupRepositoryCountMigration?.filter {
                it.type != MarkupType.ROUTE
            }?.sumOf { it.count } ?: 0
            )
            .toLong() == refactoredMarkupRepositoryCount
    }

    /**
     * New-repository results come first, so for a uuid present in both stores distinctBy keeps the
     * new-repository markup.
     */
    suspend fun fetchAllUndeletedMarkupsNoGeometry(
        type: MarkupType = MarkupType.NONE
    ): List<Markup> = (
        fetchAllUndeletedMarkupsNoGeometryNewRepos(
            type
        ) + fetchAllUndeletedMarkupsNoGeometryOldRepo(
            type
        )
        ).distinctBy { it.uuid }
}
