/*
 * Runs the user-created content database on an Android application under Robolectric and checks
 * each markup kind end to end: a waypoint, a line and a track through their DAOs, and an area
 * through AreaDataSourceImpl. Each save writes the shared content item row and then the row of its
 * kind. Reads come in a form with geometry and a form without it, updates replace rows and change
 * visibility, and deleting the content item removes the rest. Further tests cover counts and soft
 * deletes by type, folder membership across renames, failed writes, and opening a database left at
 * version 3.
 */
package com.galrotra.contentitem.data.localdata.db

import com.galrotra.common.migration.MarkupPermission
import com.galrotra.common.migration.MarkupPermissions
import com.galrotra.common.units.DistanceUnit
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.contentitem.data.di.ContentItemDataModule
import com.galrotra.contentitem.data.localdata.converters.toContentItemEntity
import com.galrotra.contentitem.data.localdata.converters.toLine
import com.galrotra.contentitem.data.localdata.converters.toLineEntity
import com.galrotra.contentitem.data.localdata.converters.toTrack
import com.galrotra.contentitem.data.localdata.converters.toTrackEntity
import com.galrotra.contentitem.data.localdata.converters.toWaypoint
import com.galrotra.contentitem.data.localdata.converters.toWaypointEntity
import com.galrotra.contentitem.data.localdata.datasource.AreaDataSourceImpl
import com.galrotra.contentitem.data.localdata.datasource.ContentItemDataSourceImpl
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Area
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.MultiPointMarkup
import com.galrotra.markups.data.entity.Track
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.AreaCreator
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.talretro.domain.data.ContentItemType
import com.talretro.domain.data.FillAndLineColorHolder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserCreatedContentDatabaseTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own module, database handle
     * and content item DAO; close() after each test releases that handle.
     */
    private val module = ContentItemDataModule()
    private val database = module.providesUserCreatedContentDatabase(RuntimeEnvironment.getApplication())
    private val contentItemDao = module.providesContentItemDao(database)

    @After
    fun close() = database.close()

    /**
     * Legacy permissions holding COPY, used by the markups whose round trips are compared.
     */
    private val copyable = MarkupPermissions(listOf(MarkupPermission.COPY))

    /**
     * Builds a waypoint with a wind range and a radius, then sets permissions, selection, sharing
     * and sync fields so that equality after a round trip also covers those columns.
     */
    private fun waypoint(uuid: String, updated: Long, color: RGBAColor?, icon: String) = WaypointCreator.create(
        uuid = uuid, name = "Camp $uuid", notes = "by the lake", created = Date(1_000), updated = Date(updated),
        icon = icon, userUUID = "user-1", point = ONXPoint(45.5, -110.25), waypointColor = color,
        wind = Waypoint.WindSettings(optimal = listOf(Waypoint.Range(90, 180)), type = Waypoint.WindType.OPTIMAL),
        radius = Waypoint.Radius(distance = 150.0, unit = DistanceUnit.METER),
    ).copy(permissions = copyable, isSelected = true, hasBeenShared = true, isAheadOfServer = false, lastUpdatedOnServer = Date(1_500))

    @Test
    fun aWaypointIsSavedReadUpdatedAndDeleted() = runBlocking {
        val dao = module.providesWaypointDao(database)
        // The content item row goes first because the waypoint row belongs to it: deleting the
        // content item later takes the waypoint row with it.
        suspend fun save(waypoint: Waypoint) {
            contentItemDao.upsertContentItem(waypoint.toContentItemEntity())
            dao.upsertWaypoint(waypoint.toWaypointEntity())
        }
        val camp = waypoint("w1", updated = 2_000, color = RGBAColor.BLUE, icon = "Tent")
        save(camp)
        save(waypoint("w2", updated = 3_000, color = null, icon = "Flag"))

        // The read with geometry must rebuild the waypoint exactly, wind settings and radius
        // included, and the single read and the flow list agree.
        val read = dao.getContentItemWaypointWithGeometry("w1")!!.toWaypoint()
        assertEquals(camp, read)
        assertEquals(camp, dao.getAllContentItemWaypointsWithGeometry().first().single { it.uuid == "w1" }.toWaypoint())
        // Reads without geometry leave it null; putting the point back gives the same waypoint, so
        // every other field survives the lighter query.
        val withoutGeometry = listOf(dao.getContentItemWaypointWithNoGeometry("w1")!!, dao.getAllContentItemWaypointsWithNoGeometry().first().single { it.uuid == "w1" })
        assertEquals(listOf(null, null), withoutGeometry.map { it.geometry })
        assertEquals(listOf(camp, camp), withoutGeometry.map { it.copy(geometry = ONXPoint(45.5, -110.25)).toWaypoint() })
        assertEquals(Waypoint.WindSettings(optimal = listOf(Waypoint.Range(90, 180)), type = Waypoint.WindType.OPTIMAL), read.windSettings)
        assertEquals(Waypoint.Radius(distance = 150.0, unit = DistanceUnit.METER), read.radius)
        assertEquals(ONXPoint(45.5, -110.25), dao.getWaypointONXPoint("w1"))

        // Icons newest first by the content item's last update; a waypoint saved without a colour
        // adds none to the colours in use.
        assertEquals(listOf("Flag", "Tent"), dao.getUsedIconNamesSortedByDate())
        assertEquals(listOf(RGBAColor.BLUE), dao.getAllUsedWaypointColors())

        save(camp.copy(name = "Base camp", updated = Date(4_000), waypointColor = RGBAColor.ORANGE))
        // The second save replaces w1 in place. Visibility is set by id and the result counts the
        // rows changed: two of the three ids match, and the flag comes back as isSelected.
        assertEquals(2, dao.updateWaypointsVisibility(listOf("w1", "w2", "unknown"), false))
        val updated = dao.getAllContentItemWaypointsWithNoGeometry().first().map { it.toWaypoint() }
        assertEquals(listOf("Base camp" to false, "Camp w2" to false), updated.map { it.name to it.isSelected }.sortedBy { it.first })
        // w1, now updated at 4000 and the only waypoint with a colour, gives ORANGE as the last
        // used colour.
        assertEquals(RGBAColor.ORANGE, dao.getLastUsedWaypointColor())

        // Deleting the content item clears the waypoint, leaving only w2 in the flow.
        contentItemDao.deleteContentItem("w1")
        assertNull(dao.getContentItemWaypointWithGeometry("w1"))
        assertEquals(listOf("w2"), dao.getAllContentItemWaypointsWithGeometry().first().map { it.uuid })
    }

    @Test
    fun aLineIsSavedReadUpdatedAndDeleted() = runBlocking {
        val dao = module.providesLineDao(database)
        val points = listOf(ONXPoint(45.0, -110.0), ONXPoint(45.5, -110.5), ONXPoint(46.0, -110.25))
        // The line's GeoJSON carries its colour, style and weight; the four numbers after it are
        // the largest and smallest latitude, then the largest and smallest longitude, of the three
        // points.
        fun line(color: RGBAColor, updated: Long) = Line(
            "l1", "user-1", "Ridge", "steep", LineCreator.generateLineGeoJson(points, color.toJsonArray(), JsonPrimitive("dash"), JsonPrimitive("thick")),
            46.0, 45.0, -110.0, -110.5, Date(1_000), Date(updated), false, true, true, false, false,
            null, copyable, LineWeight.THICK, LineStyle.DASH, MultiPointMarkup.DEFAULT_FILL_COLOR, color, Date(1_500),
        )
        suspend fun save(line: Line) {
            contentItemDao.upsertContentItem(line.toContentItemEntity())
            dao.upsertLine(line.toLineEntity())
        }
        val ridge = line(RGBAColor.BLUE, 2_000)
        save(ridge)

        val read = dao.getContentItemLineWithGeometry("l1")!!.toLine()
        assertEquals(ridge, read)
        assertEquals(listOf(ridge), dao.getAllContentItemLinesWithGeometry().first().map { it.toLine() })
        // The read without geometry differs only by an empty GeoJSON object; the coordinates
        // parsed from the full GeoJSON and the stored geometry object both give the three points
        // back, and a line is stored under the DISTANCE type.
        assertEquals(ridge.copy(geoJson = JsonObject()), dao.getAllContentItemLinesWithNoGeometry().first().single().toLine())
        assertEquals(points, Line.generateCoordsFromGeoJson(read.geoJson))
        assertEquals(points, dao.getLineGeometryObject("l1")!!.points)
        assertEquals(ContentItemType.DISTANCE, contentItemDao.getContentItemTypeByID("l1"))

        // Saving again with WHITE and a later update time replaces the row; one id changes
        // visibility, and WHITE becomes the last used line colour.
        save(line(RGBAColor.WHITE, 3_000))
        assertEquals(1, dao.updateLinesVisibility(listOf("l1"), true))
        val updated = dao.getContentItemLineWithNoGeometry("l1")!!
        assertEquals(listOf<Any?>(RGBAColor.WHITE, true, null), listOf(updated.lineColor, updated.isVisible, updated.geometry))
        assertEquals(RGBAColor.WHITE, dao.getLastUsedLineColor())

        // The list delete removes both the line and its geometry object.
        contentItemDao.deleteContentItems(listOf("l1"))
        assertEquals(emptyList<Any>(), dao.getAllContentItemLinesWithGeometry().first())
        assertNull(dao.getLineGeometryObject("l1"))
    }

    @Test
    fun anAreaIsSavedReadUpdatedAndDeletedThroughItsDataSource() = runBlocking {
        val areas = AreaDataSourceImpl(module.providesAreaDao(database), contentItemDao)
        // With no area yet the colours are the defaults.
        assertEquals(FillAndLineColorHolder(MultiPointMarkup.DEFAULT_FILL_COLOR, Area.DEFAULT_COLOR), areas.getLastUsedAreaFillAndLineColor())

        val outline = listOf(ONXPoint(45.0, -110.0), ONXPoint(45.0, -109.0), ONXPoint(46.0, -109.5))
        fun area(fill: RGBAColor, updated: Long) = Area(
            "a1", "user-1", "Hunting unit", "", Date(1_000), Date(updated),
            AreaCreator.generateGeoJson(outline, "Polygon", false, LineWeight.THIN, LineStyle.DOT, fill, RGBAColor.BLUE),
            46.0, 45.0, -109.0, -110.0, false, true, false, false, true, null, copyable,
            LineWeight.THIN, LineStyle.DOT, fill, RGBAColor.BLUE, Date(1_500),
        )
        val unit = area(RGBAColor.GRAY, 2_000)
        // upsertArea reports a successful write as true.
        assertTrue(areas.upsertArea(unit))

        // These single reads run on the IO dispatcher instead of the test thread; the flow reads
        // are collected directly.
        val read = withContext(Dispatchers.IO) { areas.getAreaWithGeometry("a1") }
        assertEquals(unit, read)
        assertEquals(listOf(unit), areas.getAllAreasWithGeometry().first())
        // The read without geometry differs only by an empty GeoJSON object, and both the parsed
        // GeoJSON and the geometry object return the outline.
        assertEquals(unit.copy(geoJson = JsonObject()), withContext(Dispatchers.IO) { areas.getAreaWithNoGeometry("a1") })
        assertEquals(outline, Area.generateCoordsFromGeoJson(read!!.geoJson))
        assertEquals(outline, areas.getAreaGeometryObject("a1")!!.points)

        // The list upsert replaces the area with a WHITE fill; visibility is stored as isSelected,
        // and the last used pair now holds the WHITE fill with the BLUE line.
        assertTrue(areas.upsertAreas(listOf(area(RGBAColor.WHITE, 3_000))))
        assertEquals(1, areas.updateAreasVisibility(listOf("a1"), true))
        val updated = areas.getAllAreasWithNoGeometry().first().single()
        assertEquals(RGBAColor.WHITE to true, updated.fillColor to updated.isSelected)
        assertEquals(FillAndLineColorHolder(RGBAColor.WHITE, RGBAColor.BLUE), areas.getLastUsedAreaFillAndLineColor())

        // Once the content item is deleted, the data source returns null for the single read and
        // an empty list from the flow.
        contentItemDao.deleteContentItem("a1")
        assertNull(withContext(Dispatchers.IO) { areas.getAreaWithNoGeometry("a1") })
        assertEquals(emptyList<Area>(), areas.getAllAreasWithGeometry().first())
    }

    @Test
    fun aTrackIsSavedReadUpdatedAndDeleted() = runBlocking {
        val dao = module.providesTrackDao(database)
        // Two trackpoints a minute apart; they must come back from the GeoJSON and from the
        // geometry row with their times intact.
        val points = listOf(
            TrackpointDto(45.0, -110.0, 1_500, Instant.fromEpochMilliseconds(10_000)),
            TrackpointDto(45.1, -110.1, 1_520, Instant.fromEpochMilliseconds(70_000)),
        )
        fun track(color: RGBAColor) = Track(
            "t1", "user-1", "Morning hike", "", TrackCreator.generateTrackGeoJson(points, color, LineStyle.SOLID, LineWeight.NORMAL),
            45.1, 45.0, -110.0, -110.1, Date(1_000), Date(2_000), false, false, true, false, true, null, copyable,
            LineWeight.NORMAL, LineStyle.SOLID, MultiPointMarkup.DEFAULT_FILL_COLOR, color, Date(1_500),
        )
        suspend fun save(track: Track) {
            contentItemDao.upsertContentItem(track.toContentItemEntity())
            dao.upsertTrack(track.toTrackEntity())
        }
        val hike = track(RGBAColor.CYAN)
        save(hike)

        val read = dao.getContentItemTrackWithGeometry("t1")!!.toTrack()
        assertEquals(hike, read)
        assertEquals(listOf(hike), dao.getAllContentItemTracksWithGeometry().first().map { it.toTrack() })
        // The read without geometry differs only by an empty GeoJSON object, and a track is stored
        // under the TRACK type.
        assertEquals(hike.copy(geoJson = JsonObject()), dao.getContentItemTrackWithNoGeometry("t1")!!.toTrack())
        assertEquals(points, Track.generateTrackPointsFromGeoJson(read.geoJson))
        assertEquals(points, dao.getTrackGeometry("t1")!!.points)
        assertEquals(ContentItemType.TRACK, contentItemDao.getContentItemTypeByID("t1"))

        // Saving again with GRAY replaces the row; after the visibility update, the colour, the
        // visible flag and a null geometry are read back together.
        save(track(RGBAColor.GRAY))
        assertEquals(1, dao.updateTracksVisibility(listOf("t1"), true))
        val updated = dao.getAllContentItemTracksWithNoGeometry().first().single()
        assertEquals(listOf<Any?>(RGBAColor.GRAY, true, null), listOf(updated.trackColor, updated.isVisible, updated.geometry))

        // Once the content item is gone, both the track and its geometry read as null.
        contentItemDao.deleteContentItem("t1")
        assertNull(dao.getContentItemTrackWithNoGeometry("t1"))
        assertNull(dao.getTrackGeometry("t1"))
    }

    @Test
    fun contentItemsAreFoundByTypeAndDeletedSoftlyOrForGood() = runBlocking {
        val items = ContentItemDataSourceImpl(contentItemDao)
        val waypoint = waypoint("w1", updated = 2_000, color = null, icon = "Tent")
        // Both content items are saved but only w1 gets a waypoint row, so the counts below come
        // from content items alone: two for WAYPOINT or AREA, and none for TRACK.
        contentItemDao.upsertContentItems(listOf(waypoint.toContentItemEntity(), waypoint("w2", 2_000, null, "Flag").toContentItemEntity()))
        module.providesWaypointDao(database).upsertWaypoint(waypoint.toWaypointEntity())

        assertEquals(2L, items.countByTypes(listOf(ContentItemType.WAYPOINT, ContentItemType.AREA)))
        assertEquals(0L, items.countByTypes(listOf(ContentItemType.TRACK)))
        // Marking w1 deleted keeps it in the typed query with deleted set, while w2 stays false.
        items.setContentItemsDeletedStatus(listOf("w1"), true)
        val found = items.getContentItemsOfMultipleTypes(listOf(ContentItemType.WAYPOINT)).first()
        assertEquals(listOf("w1" to true, "w2" to false), found.map { it.contentItemId to it.deleted }.sortedBy { it.first })
        // A soft delete keeps the waypoint; deleting the item for good takes it with it.
        assertEquals("w1", module.providesWaypointDao(database).getContentItemWaypointWithGeometry("w1")!!.uuid)
        // The hard delete removes both items, so w1's type lookup and its waypoint point both come
        // back null.
        items.deleteContentItems(listOf("w1", "w2"))
        assertNull(items.getContentItemTypeByID("w1"))
        assertNull(module.providesWaypointDao(database).getWaypointONXPoint("w1"))
    }

    @Test
    fun aRenamedItemStaysInItsFolder() = runBlocking {
        val camp = waypoint("w1", updated = 2_000, color = null, icon = "Tent")
        val at = Instant.fromEpochMilliseconds(1_000)
        // The folder is saved as a COLLECTION content item, and its collection row and the join
        // row linking w1 to it are written with raw SQL through the writable database.
        contentItemDao.upsertContentItems(listOf(camp.toContentItemEntity(), ContentItemEntity(0, "f1", "Elk camp", at, at, ContentItemType.COLLECTION, false, true, false)))
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO collection (uuid, created_by, is_name_ahead_of_server, type) VALUES (?, ?, ?, ?)", arrayOf<Any>("f1", "user-1", 0, "folder"))
        db.execSQL("INSERT INTO content_item_folder_join (collection_id, content_item_id, is_on_server, added_at, type) VALUES (?, ?, ?, ?, ?)", arrayOf<Any>("f1", "w1", 1, 1_000, "waypoint"))

        // Both upsert forms rename w1, and the join row must still be there afterwards, counted
        // once.
        contentItemDao.upsertContentItem(camp.copy(name = "Base camp").toContentItemEntity())
        contentItemDao.upsertContentItems(listOf(camp.copy(name = "Lake camp").toContentItemEntity()))
        db.query("SELECT COUNT(*) FROM content_item_folder_join WHERE content_item_id = ?", arrayOf<Any>("w1")).use {
            assertTrue(it.moveToFirst())
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun anAreaThatCannotBeWrittenComesBackAsFalse() = runBlocking {
        val areas = AreaDataSourceImpl(module.providesAreaDao(database), contentItemDao)
        // Dropping the area table makes both writes fail, and the data source returns false for
        // each instead of throwing.
        database.openHelper.writableDatabase.execSQL("DROP TABLE area")
        // An area with empty GeoJSON, zero bounds and no permissions is enough here, as the write
        // fails once the table is gone.
        val area = Area(
            "a1", "user-1", "Unit", "", Date(1_000), Date(1_000), JsonObject(), 0.0, 0.0, 0.0, 0.0, false, false, false,
            false, true, null, null, LineWeight.NORMAL, LineStyle.SOLID, RGBAColor.WHITE, RGBAColor.BLUE, null,
        )
        assertFalse(areas.upsertArea(area))
        assertFalse(areas.upsertAreas(listOf(area)))
    }

    @Test
    fun aVersionThreeDatabaseWhosePhotoTableHasNoUuidOpensAtVersionFourWithItsContent() = runBlocking {
        val camp = waypoint("w1", updated = 2_000, color = null, icon = "Tent")
        contentItemDao.upsertContentItem(camp.toContentItemEntity())
        module.providesWaypointDao(database).upsertWaypoint(camp.toWaypointEntity())
        // Rebuilds the photo table with only an id and a local URI, drops the photo join table,
        // and sets the schema version back to 3 before closing, so the next open has to upgrade
        // it.
        database.openHelper.writableDatabase.apply {
            execSQL("DROP TABLE content_item_photo_join")
            execSQL("DROP TABLE photo")
            execSQL("CREATE TABLE photo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, local_uri TEXT)")
            version = 3
        }
        database.close()

        // Reopening through the module upgrades the database to version 4 and keeps the waypoint
        // saved earlier, field for field. The reopened handle is closed in finally, because
        // close() after the test only closes the first one.
        val reopened = module.providesUserCreatedContentDatabase(RuntimeEnvironment.getApplication())
        try {
            assertEquals(4, reopened.openHelper.writableDatabase.version)
            assertEquals(camp, module.providesWaypointDao(reopened).getContentItemWaypointWithGeometry("w1")!!.toWaypoint())
        } finally {
            reopened.close()
        }
    }
}
