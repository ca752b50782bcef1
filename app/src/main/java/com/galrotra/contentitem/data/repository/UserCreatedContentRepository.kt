/*
 * One database-backed implementation of the content item, area, line, waypoint and track
 * repositories. Each markup kind follows the same pattern. A save writes the shared content item
 * rows first and then the kind's own rows. Each flow maps the DAO's rows to domain objects through
 * the converters. A by-id lookup turns a null row into NoSuchElementException through missing(). A
 * visibility update reports whether the DAO changed any row.
 */
package com.galrotra.contentitem.data.repository

import com.galrotra.contentitem.data.localdata.converters.toArea
import com.galrotra.contentitem.data.localdata.converters.toAreaEntity
import com.galrotra.contentitem.data.localdata.converters.toContentItem
import com.galrotra.contentitem.data.localdata.converters.toContentItemEntity
import com.galrotra.contentitem.data.localdata.converters.toLine
import com.galrotra.contentitem.data.localdata.converters.toLineEntity
import com.galrotra.contentitem.data.localdata.converters.toTrack
import com.galrotra.contentitem.data.localdata.converters.toTrackEntity
import com.galrotra.contentitem.data.localdata.converters.toWaypoint
import com.galrotra.contentitem.data.localdata.converters.toWaypointEntity
import com.galrotra.contentitem.data.localdata.db.UserCreatedContentDatabase
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.talretro.domain.data.ContentItem
import com.talretro.domain.data.ContentItemType
import com.talretro.domain.data.FillAndLineColorHolder
import com.talretro.domain.repository.AreaRepository
import com.talretro.domain.repository.ContentItemRepository
import com.talretro.domain.repository.LineRepository
import com.talretro.domain.repository.TrackRepository
import com.talretro.domain.repository.WaypointRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The content items and the waypoints, lines, areas and tracks of the user-created-content
 * database, for the repositories that the markup screens name. A lookup of a uuid that the store
 * does not hold throws [NoSuchElementException].
 */
@Singleton
class UserCreatedContentRepository @Inject constructor(
    private val database: UserCreatedContentDatabase,
) : ContentItemRepository, AreaRepository, LineRepository, WaypointRepository, TrackRepository {
    /**
     * A getter, not a stored field, so every use asks the database for its content item DAO again.
     */
    private val contentItems get() = database.contentItemDao()

    /**
     * Returning Nothing lets it stand on the right of ?: in the lookups, where it replaces a null
     * row with an exception naming the uuid.
     */
    private fun missing(uuid: String): Nothing = throw NoSuchElementException("No content item $uuid")

    /**
     * Passes the ids and flag straight to the DAO. The rows stay in the table, unlike
     * deleteContentItems.
     */
    override suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>, deleted: Boolean) =
        contentItems.setContentItemsDeletedStatus(contentItemIds, deleted)

    override suspend fun deleteContentItem(contentItemId: String) = contentItems.deleteContentItem(contentItemId)

    /**
     * Counts content items of any of the given types, as the DAO's query does.
     */
    override suspend fun countByTypes(types: List<ContentItemType>): Long = contentItems.countByTypes(types)

    override suspend fun deleteContentItems(contentItemIds: List<String>) = contentItems.deleteContentItems(contentItemIds)

    /**
     * Unlike the by-id lookups below, hands on the DAO's null instead of throwing.
     */
    override suspend fun getContentItemTypeByID(id: String): ContentItemType? = contentItems.getContentItemTypeByID(id)

    /**
     * Converts each list the DAO flow emits item by item. An empty list stays empty, and the flow
     * ends only when the DAO's flow does.
     */
    override fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>): Flow<List<ContentItem>> =
        contentItems.getContentItemsOfMultipleTypes(contentItemTypes).map { list -> list.map { it.toContentItem() } }

    // Areas.
    override suspend fun saveArea(area: Area): Boolean = saveAreas(listOf(area))

    /**
     * Writes the content item rows before the area rows, as two separate DAO calls. If the second
     * throws, the content items stay written. The result is true whenever both calls return,
     * because failures come out as exceptions, never as false. An empty list makes both upserts
     * empty.
     */
    override suspend fun saveAreas(areas: List<Area>): Boolean {
        contentItems.upsertContentItems(areas.map { it.toContentItemEntity() })
        database.areaDao().upsertAreas(areas.map { it.toAreaEntity() })
        return true
    }

    /**
     * Same conversion as the other flows, over the DAO's query that includes the geometry.
     */
    override fun getAllAreasWithGeometry(): Flow<List<Area>> = database.areaDao().getAllContentItemAreasWithGeometry().map { l -> l.map { it.toArea() } }

    override fun getAllAreasNoGeometry(): Flow<List<Area>> = database.areaDao().getAllContentItemAreasWithNoGeometry().map { l -> l.map { it.toArea() } }

    /**
     * A null row from the DAO means no such area and becomes NoSuchElementException.
     */
    override suspend fun getAreaByIdWithGeometry(uuid: String): Area = database.areaDao().getContentItemAreaWithGeometry(uuid)?.toArea() ?: missing(uuid)

    override suspend fun getAreaByIdNoGeometry(uuid: String): Area = database.areaDao().getContentItemAreaWithNoGeometry(uuid)?.toArea() ?: missing(uuid)

    /**
     * Passes on the DAO's result, which is null when it finds no earlier colors.
     */
    override suspend fun fetchLastAreaFillAndLineColor(): FillAndLineColorHolder? = database.areaDao().getLastUsedFillAndLineColor()

    /**
     * Two steps: loading the area with its geometry, which throws for an unknown uuid, then
     * parsing that area's GeoJSON into points.
     */
    override suspend fun getAreaPoints(uuid: String): List<ONXPoint> =
        Area.generateCoordsFromGeoJson(getAreaByIdWithGeometry(uuid).geoJson)

    /**
     * True when the DAO reports at least one changed row; uuids that match nothing give false.
     */
    override suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Boolean =
        database.areaDao().updateAreasVisibility(uuids, isVisible) > 0

    // Lines.
    override suspend fun saveLine(line: Line): Boolean = saveLines(listOf(line))

    /**
     * Same order and result as saveAreas: content item rows first, then line rows, and true unless
     * a call throws.
     */
    override suspend fun saveLines(lines: List<Line>): Boolean {
        contentItems.upsertContentItems(lines.map { it.toContentItemEntity() })
        database.lineDao().upsertLines(lines.map { it.toLineEntity() })
        return true
    }

    override fun getAllLinesWithGeometry(): Flow<List<Line>> = database.lineDao().getAllContentItemLinesWithGeometry().map { l -> l.map { it.toLine() } }

    override fun getAllLinesNoGeometry(): Flow<List<Line>> = database.lineDao().getAllContentItemLinesWithNoGeometry().map { l -> l.map { it.toLine() } }

    /**
     * Throws through missing() when the DAO finds no line for the uuid.
     */
    override suspend fun getLineByIdWithGeometry(uuid: String): Line = database.lineDao().getContentItemLineWithGeometry(uuid)?.toLine() ?: missing(uuid)

    override suspend fun getLineByIdNoGeometry(uuid: String): Line = database.lineDao().getContentItemLineWithNoGeometry(uuid)?.toLine() ?: missing(uuid)

    override suspend fun fetchLastUsedLineColor(): RGBAColor? = database.lineDao().getLastUsedLineColor()

    /**
     * Like getAreaPoints, loads the line with its geometry and then parses the GeoJSON, so an
     * unknown uuid throws.
     */
    override suspend fun getLinePoints(uuid: String): List<ONXPoint> = Line.generateCoordsFromGeoJson(getLineByIdWithGeometry(uuid).geoJson)

    override suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Boolean =
        database.lineDao().updateLinesVisibility(uuids, isVisible) > 0

    // Waypoints.
    override suspend fun saveWaypoint(waypoint: Waypoint): Boolean = saveWaypoints(listOf(waypoint))

    /**
     * Same order and result as saveAreas, with waypoint rows written after the content items.
     */
    override suspend fun saveWaypoints(waypoints: List<Waypoint>): Boolean {
        contentItems.upsertContentItems(waypoints.map { it.toContentItemEntity() })
        database.waypointDao().upsertWaypoints(waypoints.map { it.toWaypointEntity() })
        return true
    }

    override fun getAllWaypointsWithGeometry(): Flow<List<Waypoint>> = database.waypointDao().getAllContentItemWaypointsWithGeometry().map { l -> l.map { it.toWaypoint() } }

    override fun getAllWaypointsNoGeometry(): Flow<List<Waypoint>> = database.waypointDao().getAllContentItemWaypointsWithNoGeometry().map { l -> l.map { it.toWaypoint() } }

    override suspend fun getWaypointByIdWithGeometry(uuid: String): Waypoint = database.waypointDao().getContentItemWaypointWithGeometry(uuid)?.toWaypoint() ?: missing(uuid)

    override suspend fun getWaypointByIdNoGeometry(uuid: String): Waypoint = database.waypointDao().getContentItemWaypointWithNoGeometry(uuid)?.toWaypoint() ?: missing(uuid)

    override suspend fun fetchLastUsedWaypointColor(): RGBAColor? = database.waypointDao().getLastUsedWaypointColor()

    /**
     * A waypoint without a point row throws, like the other by-id lookups.
     */
    override suspend fun getWaypointPoint(uuid: String): ONXPoint = database.waypointDao().getWaypointONXPoint(uuid) ?: missing(uuid)

    override suspend fun fetchAllExistingWaypointIconNamesSortedByDate(): List<String> = database.waypointDao().getUsedIconNamesSortedByDate()

    override suspend fun fetchAllUsedWaypointColors(): List<RGBAColor> = database.waypointDao().getAllUsedWaypointColors()

    /**
     * True only when the DAO reports a changed row.
     */
    override suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Boolean =
        database.waypointDao().updateWaypointsVisibility(uuids, isVisible) > 0

    // Tracks.
    override suspend fun saveTrack(track: Track): Boolean = saveTracks(listOf(track))

    /**
     * Same order and result as saveAreas, with track rows written after the content items.
     */
    override suspend fun saveTracks(tracks: List<Track>): Boolean {
        contentItems.upsertContentItems(tracks.map { it.toContentItemEntity() })
        database.trackDao().upsertTracks(tracks.map { it.toTrackEntity() })
        return true
    }

    override fun getAllTracksWithGeometry(): Flow<List<Track>> = database.trackDao().getAllContentItemTracksWithGeometry().map { l -> l.map { it.toTrack() } }

    override fun getAllTracksNoGeometry(): Flow<List<Track>> = database.trackDao().getAllContentItemTracksWithNoGeometry().map { l -> l.map { it.toTrack() } }

    /**
     * Throws through missing() when the DAO finds no track for the uuid.
     */
    override suspend fun getTrackByIdWithGeometry(uuid: String): Track = database.trackDao().getContentItemTrackWithGeometry(uuid)?.toTrack() ?: missing(uuid)

    override suspend fun getTrackByIdNoGeometry(uuid: String): Track = database.trackDao().getContentItemTrackWithNoGeometry(uuid)?.toTrack() ?: missing(uuid)

    /**
     * Unlike the other lookups, an unknown uuid or a track with no stored geometry gives an empty
     * list, not an exception.
     */
    override suspend fun getTrackPointDTOs(uuid: String): List<TrackpointDto> = database.trackDao().getTrackGeometry(uuid)?.points.orEmpty()

    /**
     * Each DTO's latitude, longitude and altitude are passed to ONXPoint in that order. The points
     * keep the stored order, and an unknown uuid gives an empty list.
     */
    override suspend fun getTrackONXPoints(uuid: String): List<ONXPoint> =
        getTrackPointDTOs(uuid).map { ONXPoint(it.latitude, it.longitude, it.altitude) }

    /**
     * True only when the DAO reports at least one changed row.
     */
    override suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Boolean =
        database.trackDao().updateTracksVisibility(uuids, isVisible) > 0
}
