package com.galrotra.galrotra.content.data.repository

import android.net.Uri
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.collections.CollectionsCommon
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.data.api.markups.PublicProfileModel
import kotlinx.coroutines.Job

// Visibility updates fan out to the area, line, waypoint and track repositories and then to the
// legacy markup repository; collection, sharing and photo operations delegate to the legacy one.
class WrapperMarkupRepository(
    private val legacyMarkupRepository: MarkupRepository,
    private val areaRepository: AreaRepository,
    private val lineRepository: LineRepository,
    private val waypointRepository: WaypointRepository,
    private val trackRepository: TrackRepository
) {

    /**
     * The full UUID list is passed unsplit to every typed repository, so callers can mix areas,
     * lines, waypoints and tracks in one call. The calls run one after another: if one throws, the
     * later repositories, including the legacy one, are not updated, and visibility is left split
     * between stores.
     */
    suspend fun updateVisibleMarkups(markupUUIDs: List<String>, visible: Boolean) {
        areaRepository.updateAreasVisibility(markupUUIDs, visible)
        lineRepository.updateLinesVisibility(markupUUIDs, visible)
        waypointRepository.updateWaypointsVisibility(markupUUIDs, visible)
        trackRepository.updateTracksVisibility(markupUUIDs, visible)
        // The legacy store is always updated last, after all four typed repositories.
        legacyMarkupRepository.updateVisibleMarkups(markupUUIDs, visible)
    }

    suspend fun fetchCollectionsForMarkup(markupUUID: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchCollectionsForMarkup(markupUUID)

    suspend fun fetchCollectionMarkups(collectionUUID: String): ONXResult<List<Markup>> = legacyMarkupRepository.fetchCollectionMarkups(collectionUUID)

    /**
     * The Job from the legacy repository is returned without being joined here, so waiting for it
     * to finish is left to the caller.
     */
    suspend fun deleteSharedCollectionRoutes(collectionUUID: String): Job = legacyMarkupRepository.deleteSharedCollectionRoutes(collectionUUID)

    /**
     * isLandAreaCollection defaults to false unless the caller asks for a land area collection.
     */
    suspend fun createCollection(userUUID: String, collectionName: String, isLandAreaCollection: Boolean = false): ONXResult<ContentCollection> = legacyMarkupRepository.createCollection(userUUID, collectionName, isLandAreaCollection)

    suspend fun deleteCollection(collectionUUID: String): ONXResult<Unit> = legacyMarkupRepository.deleteCollection(collectionUUID)

    /**
     * With no argument, only the folder collection type is requested. Pass a wider list to include
     * other collection types.
     */
    suspend fun fetchAllCollections(
        collectionTypeFilter: List<String> = listOf(CollectionsCommon.collectionProductTypeForFolders)
    ): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchAllCollections(collectionTypeFilter)

    suspend fun addCollectionMarkupEntity(collectionUUID: String, entityUUID: String, markupType: MarkupType): ONXResult<ContentCollection> = legacyMarkupRepository.addCollectionMarkupEntity(collectionUUID, entityUUID, markupType)

    suspend fun addCollectionMarkupEntities(
        collectionUUID: String,
        markupIdTypePairs: List<MarkupIdTypePair>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.addCollectionMarkupEntities(collectionUUID, markupIdTypePairs)

    /**
     * Markups to add are whole Markup objects, while markups to remove are given by UUID only.
     */
    suspend fun updateCollectionMarkupEntities(
        collectionUUID: String,
        markupsToAdd: List<Markup>,
        markupsToRemove: List<String>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionMarkupEntities(collectionUUID, markupsToAdd, markupsToRemove)

    suspend fun updateCollectionRouteEntities(
        collectionUUID: String,
        routesToAdd: List<String>,
        routesToRemove: List<String>
    ): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionRouteEntities(collectionUUID, routesToAdd, routesToRemove)

    suspend fun fetchCollection(collectionUUID: String): ONXResult<ContentCollection> = legacyMarkupRepository.fetchCollection(collectionUUID)

    /**
     * Unlike most methods here, this returns the collection directly rather than an ONXResult, so
     * no result value wraps a failure.
     */
    suspend fun fetchAndSaveSharedCollection(collectionUUID: String): ContentCollection = legacyMarkupRepository.fetchAndSaveSharedCollection(collectionUUID)

    suspend fun removeCollectionEntity(collectionUUID: String, entityUUID: String): ONXResult<ContentCollection> = legacyMarkupRepository.removeCollectionEntity(collectionUUID, entityUUID)

    suspend fun updateCollectionMetadata(collectionUUID: String, name: String): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionMetadata(collectionUUID, name)

    suspend fun updateCollectionNotes(collectionUUID: String, notes: String): ONXResult<ContentCollection> = legacyMarkupRepository.updateCollectionNotes(collectionUUID, notes)

    suspend fun fetchSharedCollectionsForMarkup(markupUUID: String, viewUUID: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchSharedCollectionsForMarkup(markupUUID, viewUUID)

    suspend fun fetchSharedCollectionsForMarkups(
        markupUUIDList: List<String>,
        viewUUID: String
    ): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchSharedCollectionsForMarkups(markupUUIDList, viewUUID)

    suspend fun fetchShareAuthors(userUUIDs: List<String>): ONXResult<List<OtherAccountInfo>> = legacyMarkupRepository.fetchShareAuthors(userUUIDs)

    /**
     * Internal, so it can only be called from within this module.
     */
    internal suspend fun fetchShareAuthorFromServer(uuid: String): PublicProfileModel = legacyMarkupRepository.fetchShareAuthorFromServer(uuid)

    suspend fun fetchShareAuthorById(uuid: String): ONXResult<OtherAccountInfo> = legacyMarkupRepository.fetchShareAuthorById(uuid)

    suspend fun fetchAllCollectionsWithWriteAccess(userId: String): ONXResult<List<ContentCollection>> = legacyMarkupRepository.fetchAllCollectionsWithWriteAccess(userId)

    suspend fun saveMarkupPhotos(markup: Markup, addedPhotos: List<PhotoModel>, removedPhotoUUIDs: List<String>): ONXResult<Unit> = legacyMarkupRepository.saveMarkupPhotos(markup, addedPhotos, removedPhotoUUIDs)

    suspend fun createPhotoModelFromURI(uri: Uri): PhotoModel = legacyMarkupRepository.createPhotoModelFromURI(uri)

    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID: String): List<PhotoModel> = legacyMarkupRepository.fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID)

    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Map<String, List<PhotoModel>> = legacyMarkupRepository.fetchPhotosNotRemovedAndDisplayableForMarkups(uuids)

    suspend fun copyMarkupPhotos(copiedMarkup: Markup, originalMarkup: Markup): List<Unit> = legacyMarkupRepository.copyMarkupPhotos(copiedMarkup, originalMarkup)

    suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Int = legacyMarkupRepository.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids)

    /**
     * The block body makes this return Unit whatever the legacy method returns.
     */
    suspend fun markPhotoOperationsAsSyncedForMarkup(markupUUID: String) {
        legacyMarkupRepository.markPhotoOperationsAsSyncedForMarkup(markupUUID)
    }
}
