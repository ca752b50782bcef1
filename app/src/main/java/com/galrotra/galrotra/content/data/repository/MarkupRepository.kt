/*
 * Reads and writes the user's markups, folders and markup photos over two stores. Markups go
 * through the four kind DAOs of the user-created-content database: lists are built from all four
 * kinds and filtered in memory, and single lookups try each kind in turn. Folders and photo joins
 * go through DBFlow queries on the main database, with folder entries removed softly by a removal
 * date. Visibility changes, deletions and updates end by refreshing visibleMarkups, and
 * markupsDeleted and collectionsModified tell listeners of deletions and folder changes. Auxiliary
 * data lives only in a map in this singleton.
 */
package com.galrotra.galrotra.content.data.repository

import android.net.Uri
import com.galrotra.common.migration.MarkupType
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.contentitem.data.localdata.converters.toArea
import com.galrotra.contentitem.data.localdata.converters.toAreaEntity
import com.galrotra.contentitem.data.localdata.converters.toContentItemEntity
import com.galrotra.contentitem.data.localdata.converters.toLine
import com.galrotra.contentitem.data.localdata.converters.toLineEntity
import com.galrotra.contentitem.data.localdata.converters.toTrack
import com.galrotra.contentitem.data.localdata.converters.toTrackEntity
import com.galrotra.contentitem.data.localdata.converters.toWaypoint
import com.galrotra.contentitem.data.localdata.converters.toWaypointEntity
import com.galrotra.contentitem.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.galrotra.account.domain.UserRepository
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.collections.ContentCollectionEntity
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table
import com.galrotra.galrotra.collections.ContentCollectionModel
import com.galrotra.galrotra.collections.ContentCollectionModel_Table
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.galrotra.content.data.repository.displayedmarkups.api.MarkupTypeVisibilityGrouping
import com.galrotra.galrotra.content.presentation.addToFolder.MarkupIdTypePair
import com.galrotra.galrotra.data.DatabaseManager
import com.galrotra.galrotra.data.deleteCollections
import com.galrotra.galrotra.data.deleteMarkupsFromDBAsync
import com.galrotra.galrotra.data.saveCollections
import com.galrotra.galrotra.markups.APIMarkup
import com.galrotra.galrotra.markups.auxiliary.MarkupAuxiliaryModel
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.markups.photos.PhotoModel
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.sharing.data.api.markups.PublicProfileModel
import com.galrotra.galrotra.waypoints.AppWaypointIcons
import com.galrotra.galrotra.waypoints.WaypointIcon
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.copyMarkup
import com.galrotra.routing.domain.model.RouteDesc
import com.google.gson.JsonObject
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The user's markups as the content screens read and change them, in the store's [Markup] form:
 * the markups in the user-created-content database, the folders (collections) and markup photos
 * in the main database, the share authors from the stored accounts and the server.
 */
@Singleton
class MarkupRepository @Inject constructor(
    private val database: UserCreatedContentDatabase,
    private val databaseManager: DatabaseManager,
    private val appWaypointIcons: AppWaypointIcons,
    private val userRepository: UserRepository,
    private val xgpsAPI: XgpsAPI,
) {
    /**
     * Holds only selected, undeleted markups; refreshVisibleMarkups replaces the whole list.
     */
    private val _visibleMarkups = MutableStateFlow<List<Markup>>(emptyList())

    /** The markups shown on the map, as of the last load or refresh. */
    val visibleMarkups: StateFlow<List<Markup>> = _visibleMarkups

    /**
     * Up to 16 lists can wait for slow collectors before emit suspends; with no collector,
     * emissions are dropped.
     */
    private val _markupsDeleted = MutableSharedFlow<List<String>>(extraBufferCapacity = 16)

    /** The uuids of markups as they are marked deleted. */
    val markupsDeleted: SharedFlow<List<String>> = _markupsDeleted

    /** Auxiliary data is kept for the running app only: no table holds it. */
    private val auxiliaryData = mutableMapOf<String, MarkupAuxiliaryModel>()

    /**
     * Takes the first value of each kind's flow, a snapshot rather than a live query. It joins
     * waypoints, lines, areas, then tracks in that order; callers filter out deleted markups.
     */
    private suspend fun allMarkups(): List<Markup> =
        database.waypointDao().getAllContentItemWaypointsWithGeometry().first().map { it.toWaypoint() } +
            database.lineDao().getAllContentItemLinesWithGeometry().first().map { it.toLine() } +
            database.areaDao().getAllContentItemAreasWithGeometry().first().map { it.toArea() } +
            database.trackDao().getAllContentItemTracksWithGeometry().first().map { it.toTrack() }

    /**
     * Tries the kinds in this order and stops at the first hit, so one uuid may cost up to four
     * lookups; null when no kind has it.
     */
    private suspend fun markupForUUID(uuid: String): Markup? =
        database.waypointDao().getContentItemWaypointWithGeometry(uuid)?.toWaypoint()
            ?: database.lineDao().getContentItemLineWithGeometry(uuid)?.toLine()
            ?: database.areaDao().getContentItemAreaWithGeometry(uuid)?.toArea()
            ?: database.trackDao().getContentItemTrackWithGeometry(uuid)?.toTrack()

    /** The markups not deleted, of [type], or of every type for NONE. */
    suspend fun fetchAllUndeletedMarkups(type: MarkupType, origin: String? = null): List<Markup> =
        allMarkups().filter { !it.isDeleted && (type == MarkupType.NONE || it.type == type) }

    /**
     * Success with the markup, or a Failure naming the uuid when none of the four kinds has it.
     */
    suspend fun fetchMarkupForUUID(uuid: String): ONXResult<Markup> =
        markupForUUID(uuid)?.let { Success(it) } ?: Failure("No markup $uuid")

    suspend fun getMarkup(uuid: String): ONXResult<Markup> = fetchMarkupForUUID(uuid)

    /**
     * Unknown uuids are dropped rather than failed, so the result is always Success and may be
     * shorter than the input.
     */
    suspend fun fetchMarkups(uuids: List<String>): ONXResult<List<Markup>> = Success(uuids.mapNotNull { markupForUUID(it) })

    /**
     * The newest undeleted markup of any kind by created; null when there are none.
     */
    suspend fun fetchMostRecentMarkup(): Markup? = fetchAllUndeletedMarkups(MarkupType.NONE, null).maxByOrNull { it.created }

    /**
     * How many undeleted markups each type has and how many of them are shown; routes are not kept
     * here, and saved parcels are no type of My Content's.
     */
    suspend fun fetchMarkupTypeCounts(): List<MarkupTypeVisibilityGrouping> =
        fetchMarkupTypeCounts(*MarkupType.entries.filter { it != MarkupType.NONE && it != MarkupType.ROUTE && it != MarkupType.PARCEL }.toTypedArray())

    /** How many undeleted markups of each of [types] there are and how many of them are shown. */
    suspend fun fetchMarkupTypeCounts(vararg types: MarkupType): List<MarkupTypeVisibilityGrouping> {
        // One read of all undeleted markups serves every type asked for; each type is counted in
        // memory.
        val markups = fetchAllUndeletedMarkups(MarkupType.NONE, null)
        return types.map { type ->
            val ofType = markups.filter { it.type == type }
            // The second count is of selected markups, the ones shown on the map. E.g. 5 waypoints
            // with 2 selected give (WAYPOINT, 5, 2). A type with no markups gives (type, 0, 0).
            MarkupTypeVisibilityGrouping(type, ofType.size, ofType.count { it.isSelected })
        }
    }

    /**
     * Always Success; the counts can't fail here.
     */
    suspend fun fetchMarkupTypeCountsFromDataSource(): ONXResult<List<MarkupTypeVisibilityGrouping>> = Success(fetchMarkupTypeCounts())

    /**
     * Only markups of the given user that are ahead of the server, of every kind.
     */
    suspend fun fetchUnsyncedMarkups(userUUID: String): List<Markup> =
        fetchAllUndeletedMarkups(MarkupType.NONE, null).filter { it.userUUID == userUUID && it.isAheadOfServer }

    /**
     * Full geometry from the stored markup; Failure when the uuid is unknown.
     */
    suspend fun fetchMarkupFullGeoJson(uuid: String): ONXResult<JsonObject> =
        markupForUUID(uuid)?.let { Success(it.geoJson) } ?: Failure("No markup $uuid")

    /**
     * Prefers the stored geometry over the markup's own geoJson, so a passed-in markup with stale
     * geometry still yields what is saved; one not saved uses its own.
     */
    suspend fun fetchPoints(markup: Markup): List<ONXPoint> {
        val geoJson = markupForUUID(markup.uuid)?.geoJson ?: markup.geoJson
        return when (markup.type) {
            // A waypoint gives at most one point; a null from the parse gives an empty list.
            MarkupType.WAYPOINT -> listOfNotNull(Waypoint.getONXPointFromWaypointGeoJson(geoJson))
            // Parcels use the area parser.
            MarkupType.AREA, MarkupType.PARCEL -> Area.generateCoordsFromGeoJson(geoJson)
            MarkupType.DISTANCE -> Line.generateCoordsFromGeoJson(geoJson)
            // Each track point keeps its altitude.
            MarkupType.TRACK -> Track.generateTrackPointsFromGeoJson(geoJson).map { ONXPoint(it.latitude, it.longitude, it.altitude) }
            // The when covers every type, so adding a type forces a case here; routes and NONE
            // have no points.
            MarkupType.ROUTE, MarkupType.NONE -> emptyList()
        }
    }

    /**
     * Looks the markup up by uuid, then reads its points through fetchPoints; Failure when the
     * uuid is unknown.
     */
    private suspend fun pointsOf(uuid: String): ONXResult<List<ONXPoint>> =
        markupForUUID(uuid)?.let { Success(fetchPoints(it)) } ?: Failure("No markup $uuid")

    /**
     * Reads the point straight from the waypoint DAO, not through the geoJson parse.
     */
    suspend fun fetchWaypointPoint(uuid: String): ONXResult<ONXPoint> =
        database.waypointDao().getWaypointONXPoint(uuid)?.let { Success(it) } ?: Failure("No waypoint $uuid")

    /**
     * The line, area and track fetchers all share pointsOf. The stored markup's type picks the
     * parser, not the method called.
     */
    suspend fun fetchLinePoints(uuid: String): ONXResult<List<ONXPoint>> = pointsOf(uuid)

    suspend fun fetchAreaPoints(uuid: String): ONXResult<List<ONXPoint>> = pointsOf(uuid)

    suspend fun fetchTrackPoints(uuid: String): ONXResult<List<ONXPoint>> = pointsOf(uuid)

    /**
     * The stored TrackpointDto list rather than ONXPoints; Failure when the track has no geometry
     * row.
     */
    suspend fun fetchTrackTrackPoints(uuid: String): ONXResult<List<TrackpointDto>> =
        database.trackDao().getTrackGeometry(uuid)?.let { Success(it.points) } ?: Failure("No track $uuid")

    /** Routes are not kept in this store. */
    fun fetchRoutePoints(uuid: String): ONXResult<List<ONXPoint>> = Failure("No route $uuid")

    /**
     * Deletes the content item rows for the ids; no refresh of visibleMarkups follows.
     */
    suspend fun deleteRoutes(uuid: List<String>) {
        database.contentItemDao().deleteContentItems(uuid)
    }

    suspend fun fetchLastWaypointColor(): ONXResult<RGBAColor> =
        database.waypointDao().getLastUsedWaypointColor()?.let { Success(it) } ?: Failure("No waypoint color")

    suspend fun fetchLastLineColor(): ONXResult<RGBAColor> =
        database.lineDao().getLastUsedLineColor()?.let { Success(it) } ?: Failure("No line color")

    /**
     * Both area colors come from the same last-used record; each fails when the record or its
     * color is missing.
     */
    suspend fun fetchLastAreaFillColor(): ONXResult<RGBAColor> =
        database.areaDao().getLastUsedFillAndLineColor()?.fillColor?.let { Success(it) } ?: Failure("No area color")

    suspend fun fetchLastAreaLineColor(): ONXResult<RGBAColor> =
        database.areaDao().getLastUsedFillAndLineColor()?.lineColor?.let { Success(it) } ?: Failure("No area color")

    suspend fun fetchAllUsedWaypointColors(): List<RGBAColor> = database.waypointDao().getAllUsedWaypointColors()

    /**
     * Maps each used icon name to the first app icon listing it, else to the default. toSet keeps
     * the first position of each icon, so repeats collapse in date order. E.g. two unknown names
     * both become the default icon once.
     */
    suspend fun fetchAllUsedWaypointIconsSortedByDate(): Set<WaypointIcon> =
        database.waypointDao().getUsedIconNamesSortedByDate().map { name ->
            appWaypointIcons.allWaypointIcons.find { name in it.names } ?: appWaypointIcons.defaultWaypointIcon
        }.toSet()

    /** Writes the markups, each as its content item and its kind's row; false when a write fails. */
    suspend fun saveMarkups(markups: List<Markup>): Boolean = try {
        // For each markup, the content item row is written first, then the row of its kind.
        markups.forEach { markup ->
            when (markup) {
                is Waypoint -> database.contentItemDao().upsertContentItem(markup.toContentItemEntity()).also { database.waypointDao().upsertWaypoint(markup.toWaypointEntity()) }
                is Line -> database.contentItemDao().upsertContentItem(markup.toContentItemEntity()).also { database.lineDao().upsertLine(markup.toLineEntity()) }
                is Area -> database.contentItemDao().upsertContentItem(markup.toContentItemEntity()).also { database.areaDao().upsertArea(markup.toAreaEntity()) }
                is Track -> database.contentItemDao().upsertContentItem(markup.toContentItemEntity()).also { database.trackDao().upsertTrack(markup.toTrackEntity()) }
            }
        }
        // Reached only when no write threw an SQLException.
        true
    } catch (e: android.database.SQLException) {
        // An SQLException from any write ends the loop; other exceptions pass through uncaught.
        false
    }

    suspend fun saveMarkupsAsync(markups: List<Markup>): Boolean = saveMarkups(markups)

    /**
     * Refreshes visibleMarkups after the save whether or not it succeeded, and returns the save's
     * result.
     */
    suspend fun updateMarkupsAsync(markups: List<Markup>, fromSynchronization: Boolean): Boolean =
        saveMarkups(markups).also { refreshVisibleMarkups() }

    /**
     * Fills visibleMarkups for the first time; until then it is empty.
     */
    suspend fun initialLoad() = refreshVisibleMarkups()

    suspend fun refreshVisibleMarkups() {
        // Selected markups are the ones shown on the map.
        _visibleMarkups.value = fetchAllUndeletedMarkups(MarkupType.NONE, null).filter { it.isSelected }
    }

    /**
     * Sets the flag in all four kind tables, since the ids may be of any kind.
     */
    suspend fun updateVisibleMarkups(markupUUIDs: List<String>, visible: Boolean) {
        database.waypointDao().updateWaypointsVisibility(markupUUIDs, visible)
        database.lineDao().updateLinesVisibility(markupUUIDs, visible)
        database.areaDao().updateAreasVisibility(markupUUIDs, visible)
        database.trackDao().updateTracksVisibility(markupUUIDs, visible)
        // Refreshes so visibleMarkups reflects the new flags.
        refreshVisibleMarkups()
    }

    /**
     * Same path as the list form: mark deleted, announce, refresh.
     */
    suspend fun setMarkupDeleted(markup: Markup) {
        setMarkupsDeletedByUuid(listOf(markup.uuid))
    }

    /**
     * Always Success; the steps below report no failure.
     */
    suspend fun setMarkupsDeleted(markups: List<Markup>): ONXResult<Unit> {
        setMarkupsDeletedByUuid(markups.map { it.uuid })
        return Success(Unit)
    }

    /**
     * Marks the rows deleted rather than removing them. Listeners of markupsDeleted hear the ids
     * before visibleMarkups drops them.
     */
    suspend fun setMarkupsDeletedByUuid(markups: List<String>) {
        database.contentItemDao().setContentItemsDeletedStatus(markups, true)
        // Suspends when 16 lists already wait for a slow collector; with no collector, the list is
        // dropped.
        _markupsDeleted.emit(markups)
        refreshVisibleMarkups()
    }

    /** Deletes the markups, with their photos and pending operations in the main database. */
    suspend fun deleteMarkupFromDBAsync(markupUUIDs: List<String>) {
        // Content rows go first, then the main-database helper, then the refresh.
        database.contentItemDao().deleteContentItems(markupUUIDs)
        deleteMarkupsFromDBAsync(markupUUIDs)
        refreshVisibleMarkups()
    }

    /** A copy of a markup shared with the viewer, made the viewer's own; the shared one is marked deleted. */
    suspend fun copySharedMarkup(sharedMarkup: Markup): Markup? {
        // Without a signed-in user, no copy is made.
        val userId = userRepository.getCurrentUser()?.userId ?: return null
        // A fresh uuid keeps the copy from overwriting the shared markup's rows when saved; the
        // geometry is kept and the owner becomes the viewer.
        val copy = sharedMarkup.copyMarkup(ownerId = userId, markupUUID = UUID.randomUUID().toString(), keepGeoJson = true, conn = null)
        // If the save failed, photos and deletion are skipped, and the shared markup stays as it
        // was.
        if (!saveMarkups(listOf(copy))) return null
        // Photos are linked, not duplicated: the copy's joins point at the same photo records.
        copyMarkupPhotos(copy, sharedMarkup)
        // The shared markup is marked deleted only after the copy and its photos are in place.
        setMarkupDeleted(sharedMarkup)
        return copy
    }

    /**
     * Copies field by field; hasBeenShared becomes hasActiveShares.
     */
    fun getAPIMarkup(markup: Markup): APIMarkup = APIMarkup(
        uuid = markup.uuid,
        name = markup.name,
        notes = markup.notes,
        created = markup.created,
        updated = markup.updated,
        type = markup.type,
        geoJson = markup.geoJson,
        waypointColor = markup.waypointColor,
        hasActiveShares = markup.hasBeenShared,
        permissions = markup.permissions,
    )

    /**
     * The markups a share holds: no file turns the server's markup model into the store's, so none
     * are fetched or kept.
     */
    suspend fun fetchAndSaveSharedMarkups(shareID: String): List<Markup> = emptyList()

    /** The routing service that keeps routes is in no file: a share's routes are not kept here. */
    suspend fun fetchAndSaveSharedRoutes(shareID: String): List<RouteDesc> = emptyList()

    /**
     * Null for any uuid not saved since the app started.
     */
    fun fetchMarkupAuxiliaryData(uuid: String): MarkupAuxiliaryModel? = auxiliaryData[uuid]

    fun saveMarkupAuxiliaryData(aux: MarkupAuxiliaryModel): Boolean {
        // Replaces any earlier entry for the same uuid; always reports true.
        auxiliaryData[aux.uuid] = aux
        return true
    }

    /**
     * Missing accounts give an empty list, still a Success.
     */
    suspend fun fetchShareAuthors(userUUIDs: List<String>): ONXResult<List<OtherAccountInfo>> =
        Success(databaseManager.fetchShareAuthors(userUUIDs).orEmpty())

    /**
     * Takes the first account read for the id; none gives a Failure.
     */
    suspend fun fetchShareAuthorById(uuid: String): ONXResult<OtherAccountInfo> =
        databaseManager.fetchShareAuthors(listOf(uuid))?.firstOrNull()?.let { Success(it) } ?: Failure("No account $uuid")

    /**
     * A markup's share author is the account of its userUUID.
     */
    suspend fun fetchShareAuthor(markup: Markup): ONXResult<OtherAccountInfo> = fetchShareAuthorById(markup.userUUID)

    /**
     * Fetches the profile through xgpsAPI and pairs it with the uuid asked for.
     */
    suspend fun fetchShareAuthorFromServer(uuid: String): PublicProfileModel =
        PublicProfileModel(uuid, xgpsAPI.getPublicProfileForUserId(uuid))

    // Folders, in the main database's collection tables.

    private fun entitiesOf(collectionUUIDs: List<String>): Map<String, List<ContentCollectionEntity>> =
        SQLite.select().from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.removed_at.isNull())
            .and(ContentCollectionMarkupJoin_Table.content_collection_uuid.`in`(collectionUUIDs)).queryList()
            .groupBy({ it.contentCollectionUUID }, { ContentCollectionEntity.fromEntityModel(it) })

    /**
     * Only folders with no deleted_at, so a deleted folder reads as absent wherever this is used.
     */
    private fun liveModel(collectionUUID: String): ContentCollectionModel? =
        SQLite.select().from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.uuid.eq(collectionUUID))
            .and(ContentCollectionModel_Table.deleted_at.isNull()).querySingle()

    /**
     * Builds the folder with its live entries only, those with no removed_at.
     */
    private fun collectionOf(model: ContentCollectionModel) =
        ContentCollection.fromModel(model, entitiesOf(listOf(model.uuid))[model.uuid].orEmpty())

    /**
     * Failure for an unknown or deleted folder.
     */
    suspend fun fetchCollection(collectionUUID: String): ONXResult<ContentCollection> =
        liveModel(collectionUUID)?.let { Success(collectionOf(it)) } ?: Failure("No collection $collectionUUID")

    /** The folders not deleted, each with what is in it; the collection tables hold folders only. */
    suspend fun fetchAllCollections(collectionTypeFilter: List<String>): ONXResult<List<ContentCollection>> {
        // Reads every undeleted folder.
        val models = SQLite.select().from(ContentCollectionModel::class.java)
            .where(ContentCollectionModel_Table.deleted_at.isNull()).queryList()
        // One query fetches all folders' entries, grouped by folder, instead of one query per
        // folder.
        val entities = entitiesOf(models.map { it.uuid })
        // A folder with no entries gets an empty list.
        return Success(models.map { ContentCollection.fromModel(it, entities[it.uuid].orEmpty()) })
    }

    /**
     * Write access here means the user made the folder.
     */
    suspend fun fetchAllCollectionsWithWriteAccess(userId: String): ONXResult<List<ContentCollection>> =
        Success(fetchAllCollections(emptyList()).getOrNull().orEmpty().filter { it.createdBy == userId })

    /**
     * Scans the live entries of every folder for the markup.
     */
    suspend fun fetchCollectionsForMarkup(markupUUID: String): ONXResult<List<ContentCollection>> =
        Success(fetchAllCollections(emptyList()).getOrNull().orEmpty().filter { c -> c.entities.any { it.markupUUID == markupUUID } })

    suspend fun fetchSharedCollectionsForMarkup(markupUUID: String, viewUUID: String): ONXResult<List<ContentCollection>> =
        fetchSharedCollectionsForMarkups(listOf(markupUUID), viewUUID)

    /** The folders holding any of the markups that another user than [viewUUID] made. */
    suspend fun fetchSharedCollectionsForMarkups(markupUUIDList: List<String>, viewUUID: String): ONXResult<List<ContentCollection>> =
        when (val models = com.galrotra.galrotra.data.fetchSharedCollectionsForMarkups(markupUUIDList, viewUUID)) {
            is Success -> Success(models.value.orEmpty().map { collectionOf(it) })
            else -> Failure("Shared collections not read")
        }

    /**
     * A missing folder is a Failure before any markup is read.
     */
    suspend fun fetchCollectionMarkups(collectionUUID: String): ONXResult<List<Markup>> {
        val collection = fetchCollection(collectionUUID).getOrNull() ?: return Failure("No collection $collectionUUID")
        // Follows each live entry to its markup, dropping ids with no markup row and markups
        // marked deleted.
        return Success(collection.entities.mapNotNull { markupForUUID(it.markupUUID) }.filter { !it.isDeleted })
    }

    /**
     * Reads only the stored folder and throws NoSuchElementException when it isn't there, unlike
     * fetchCollection's Failure.
     */
    suspend fun fetchAndSaveSharedCollection(collectionUUID: String): ContentCollection =
        fetchCollection(collectionUUID).getOrNull() ?: throw NoSuchElementException("No collection $collectionUUID")

    /** The folders as each change to them (name, content) leaves them. */
    val collectionsModified = MutableSharedFlow<List<ContentCollection>>(extraBufferCapacity = 64)

    /** Makes the user's folder named [collectionName], with nothing in it yet. */
    suspend fun createCollection(userUUID: String, collectionName: String, isLandAreaCollection: Boolean): ONXResult<ContentCollection> {
        // The folder gets a new uuid, its name, its maker and the current time.
        val model = ContentCollectionModel().apply {
            uuid = UUID.randomUUID().toString()
            name = collectionName
            created_by = userUUID
            created_at = Date()
        }
        // Saved before returning; the returned folder is built from the model with no entries.
        saveCollections(listOf(model))
        return Success(ContentCollection.fromModel(model, emptyList()))
    }

    suspend fun updateCollectionMetadata(collectionUUID: String, name: String): ONXResult<ContentCollection> {
        // An unknown or deleted folder fails before anything is written.
        val model = liveModel(collectionUUID) ?: return Failure("No collection $collectionUUID")
        model.name = name
        saveCollections(listOf(model))
        // tryEmit never suspends: it drops the list when 64 lists already wait for a slow
        // collector.
        return Success(collectionOf(model).also { collectionsModified.tryEmit(listOf(it)) })
    }

    /** The collection tables have no notes column: the notes are not kept. */
    suspend fun updateCollectionNotes(collectionUUID: String, notes: String): ONXResult<ContentCollection> =
        Failure("Collections keep no notes")

    /** Deletes the folder and what it holds of the collection tables; an unknown one is a [Failure]. */
    suspend fun deleteCollection(collectionUUID: String): ONXResult<Unit> {
        // The check comes first so that an unknown folder gives a Failure before the delete helper
        // runs.
        liveModel(collectionUUID) ?: return Failure("No collection $collectionUUID")
        return deleteCollections(listOf(collectionUUID))
    }

    /** The routing service that keeps routes is in no file: there are no shared routes to drop. */
    fun deleteSharedCollectionRoutes(collectionUUID: String): Job = Job().apply { complete() }

    private fun addEntities(collectionUUID: String, entityUUIDs: List<String>): ONXResult<ContentCollection> {
        // Entries are added only to a live folder.
        val model = liveModel(collectionUUID) ?: return Failure("No collection $collectionUUID")
        // Each id is saved as an entry with removedAt null.
        entityUUIDs.forEach { entity ->
            ContentCollectionMarkupJoin().apply {
                contentCollectionUUID = collectionUUID
                markupUUID = entity
                removedAt = null
                save()
            }
        }
        // The returned folder is read again from the tables so it includes the new entries;
        // listeners get the same value.
        return Success(collectionOf(model).also { collectionsModified.tryEmit(listOf(it)) })
    }

    private fun removeEntities(collectionUUID: String, entityUUIDs: List<String>): ONXResult<ContentCollection> {
        val model = liveModel(collectionUUID) ?: return Failure("No collection $collectionUUID")
        // Soft removal: matching entries get removedAt set to now and are saved, so entitiesOf no
        // longer returns them. Ids not in the folder match nothing.
        SQLite.select().from(ContentCollectionMarkupJoin::class.java)
            .where(ContentCollectionMarkupJoin_Table.content_collection_uuid.eq(collectionUUID))
            .and(ContentCollectionMarkupJoin_Table.markup_uuid.`in`(entityUUIDs)).queryList()
            .forEach { it.removedAt = Date(); it.save() }
        // The folder is read again after removal; listeners get the same value.
        return Success(collectionOf(model).also { collectionsModified.tryEmit(listOf(it)) })
    }

    /**
     * Entries record only the id, so the markup type is not stored.
     */
    suspend fun addCollectionMarkupEntity(collectionUUID: String, entityUUID: String, markupType: MarkupType): ONXResult<ContentCollection> =
        addEntities(collectionUUID, listOf(entityUUID))

    /**
     * Only the markup ids of the pairs are stored.
     */
    suspend fun addCollectionMarkupEntities(collectionUUID: String, markupIdTypePairs: List<MarkupIdTypePair>): ONXResult<ContentCollection> =
        addEntities(collectionUUID, markupIdTypePairs.map { it.markupId })

    suspend fun updateCollectionMarkupEntities(collectionUUID: String, markupsToAdd: List<Markup>, markupsToRemove: List<String>): ONXResult<ContentCollection> {
        // Removals go first; a missing folder stops here before any add.
        removeEntities(collectionUUID, markupsToRemove).let { if (it is Failure) return it }
        return addEntities(collectionUUID, markupsToAdd.map { it.uuid })
    }

    /**
     * Routes are stored as entries in the same join table as markups.
     */
    suspend fun updateCollectionRouteEntities(collectionUUID: String, routesToAdd: List<String>, routesToRemove: List<String>): ONXResult<ContentCollection> {
        removeEntities(collectionUUID, routesToRemove).let { if (it is Failure) return it }
        return addEntities(collectionUUID, routesToAdd)
    }

    suspend fun removeCollectionEntity(collectionUUID: String, entityUUID: String): ONXResult<ContentCollection> =
        removeEntities(collectionUUID, listOf(entityUUID))

    // Markup photos, in the main database's photo tables.

    private fun joinsOf(uuids: List<String>): List<PhotoMarkupJoin> =
        SQLite.select().from(PhotoMarkupJoin::class.java)
            .where(com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table.markup_uuid.`in`(uuids)).queryList()

    /**
     * Groups the joins by markup, drops joins without a photo and photos that can't be displayed,
     * and sorts each list oldest first. A markup with no joins has no key.
     */
    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Map<String, List<PhotoModel>> =
        joinsOf(uuids).groupBy({ it.markupUUID }, { it.photo }).mapValues { (_, photos) ->
            photos.filterNotNull().filter { PhotoModel.isPhotoDisplayable(it) }.sortedBy { it.createdAt }
        }

    /**
     * orEmpty gives an empty list for a markup with no joins.
     */
    suspend fun fetchPhotosNotRemovedAndDisplayableForMarkup(markupUUID: String): List<PhotoModel> =
        fetchPhotosNotRemovedAndDisplayableForMarkups(listOf(markupUUID))[markupUUID].orEmpty()

    /**
     * Counts through the main-database helper rather than loading the photos.
     */
    suspend fun fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids: List<String>): Int =
        com.galrotra.galrotra.data.fetchCountOfPhotosNotRemovedAndDisplayableForMarkups(uuids)

    /** A photo picked on the device, not yet stored. */
    suspend fun createPhotoModelFromURI(uri: Uri): PhotoModel = PhotoModel().apply {
        // Marked as downloaded because the file is already on the device. It has no uuid yet;
        // saveMarkupPhotos gives it one.
        localPath = uri.toString()
        downloadStatus = PhotoModel.DownloadStatus.DOWNLOADED
    }

    suspend fun saveMarkupPhotos(markup: Markup, addedPhotos: List<PhotoModel>, removedPhotoUUIDs: List<String>): ONXResult<Unit> {
        // Each added photo gets a uuid if it has none, is saved, and is then linked to the markup.
        addedPhotos.forEach { photo ->
            if (photo.uuid == null) photo.uuid = UUID.randomUUID().toString()
            photo.save()
            PhotoMarkupJoin().apply {
                this.photo = photo
                markupUUID = markup.uuid
                save()
            }
        }
        // Removing deletes only the join rows; the photo records stay.
        joinsOf(listOf(markup.uuid)).filter { it.photo?.uuid in removedPhotoUUIDs }.forEach { it.delete() }
        // Always Success; no save here reports a failure.
        return Success(Unit)
    }

    /**
     * One new join for each join of the original, pointing at the same photo; the list has one
     * Unit per photo linked.
     */
    suspend fun copyMarkupPhotos(copiedMarkup: Markup, originalMarkup: Markup): List<Unit> =
        joinsOf(listOf(originalMarkup.uuid)).map { join ->
            PhotoMarkupJoin().apply {
                photo = join.photo
                markupUUID = copiedMarkup.uuid
                save()
            }
            Unit
        }

    /**
     * Delegates to the main-database helper for this markup's photo operations.
     */
    suspend fun markPhotoOperationsAsSyncedForMarkup(markupUUID: String) =
        com.galrotra.galrotra.data.markPhotoOperationsAsSyncedForMarkup(markupUUID)
}
