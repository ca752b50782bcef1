/*
 * Tests the offline map Room database through its three DAOs: maps, tilesets and per-user rows.
 * Maps are saved with fixed fields through saveMap and tilesets through saveTileset. Tilesets and
 * users are tied to a stored map by foreign keys and are deleted with it. Queries derive update
 * and delete queues from each map's status, and download totals and pending updates from its
 * tilesets. One test writes a version 1 database file before the first query, so Room must migrate
 * it.
 */
package com.galrotra.offlinemaps.data.database

import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.database.extensions.toDatabaseModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModel
import com.galrotra.offlinemaps.data.database.extensions.toDomainModels
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap
import com.galrotra.offlinemaps.data.dto.OfflineMap.Status
import com.galrotra.offlinemaps.di.OfflineMapModule
import com.galrotra.offlinemaps.domain.OfflineMapTileset
import java.util.Date
import java.util.UUID
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineMapDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    // Room opens the file at the first query, so a test may lay an older file down before it.
    private val database = OfflineMapModule.provideDatabase(app)
    private val maps = database.offlineMapDao()
    private val tilesets = database.offlineMapTilesetDao()
    private val users = database.offlineMapUserRoomDao()
    /**
     * One fixed creation time, so the saved maps compare equal to expected values and can be
     * shifted by whole days.
     */
    private val createdAt = Instant.fromEpochMilliseconds(1_700_000_000_000)

    /**
     * Closes the database after each test.
     */
    @After
    fun close() = database.close()

    /**
     * Returns the new map's row id. A random uuid makes each call a new map. Passing an existing
     * uuid saves over that map, as the queue test shows.
     */
    private fun saveMap(name: String, state: Status = Status.DOWNLOADING, at: Instant = createdAt, uuid: UUID = UUID.randomUUID()) =
        runBlocking {
            maps.insertOfflineMap(
                uuid, name, "notes", at, at, POLYLINE, OfflineMapDetail.HIGH, 1, state,
                OfflineMapUpdateType.DownloadManual, Bytes(4096), null,
            )
        }

    private fun saveTileset(tileset: OfflineMapTilesetDatabaseModel) = runBlocking { tilesets.upsertOfflineMapTileset(tileset) }

    @Test
    fun savesAMapWithItsUserAndTilesetsAndReadsThemBack() = runBlocking {
        val id = saveMap("Bridger Range")
        users.insertUserMap(OfflineMapUserDatabaseModel(id, "user-1", isOnServer = true, isDeleted = false, isAheadOfServer = false))
        val map = maps.getOfflineMap(id)!!.toDomainModel()
        // topo sets every field. roads sets only zMax, so its other fields keep their defaults,
        // and both must still survive the round trip.
        val topo = OfflineMapTileset(id, map.uuid, "topo", currentVersion = 3, updateVersion = 3, lastUpdatedAt = Date(5_000), estimatedSizeInBytes = Bytes(2_000), zMin = 10, zMax = 14)
        val roads = OfflineMapTileset(id, map.uuid, "roads", zMax = 12)
        listOf(topo, roads).forEach { tilesets.upsertOfflineMapTileset(it.toDatabaseModel()) }

        val expected = OfflineMap(
            id, map.uuid, "Bridger Range", "notes", createdAt, createdAt, POLYLINE, OfflineMapDetail.HIGH, 1,
            Status.DOWNLOADING, OfflineMapUpdateType.DownloadManual, Bytes(4096), null,
        )
        assertEquals(expected, map)
        assertEquals(setOf(topo, roads), tilesets.getOfflineMapTilesets(id).toDomainModels(maps).toSet())
        val stored = maps.getAllOfflineMaps("user-1").single()
        assertEquals(listOf("user-1"), stored.users.map { it.userUUID })
        assertEquals(setOf("topo", "roads"), stored.tilesets.map { it.tileset }.toSet())
        // Maps are listed per user, so a user with no rows sees none.
        assertEquals(0, maps.getAllOfflineMaps("user-2").size)
    }

    @Test
    fun aMapMovesBetweenTheUpdateAndDeleteQueuesAsItsStatusChanges() = runBlocking {
        val uuid = UUID.randomUUID()
        // A STARTED map is queued for update, and a DONE map is not.
        val id = saveMap("Crazies", Status.STARTED, uuid = uuid)
        saveMap("Finished", Status.DONE)
        assertEquals(listOf(id), maps.getOfflineMapsToUpdate().map { it.id })

        val stored = maps.getOfflineMap(id)!!
        maps.updateOfflineMap(stored.copy(currentState = Status.DONE))
        // DONE puts the map in neither queue, and REMOVING then puts it in the delete queue.
        assertEquals(0, maps.getOfflineMapsToUpdate().size + maps.getOfflineMapsToDelete().size)
        maps.updateOfflineMap(stored.copy(currentState = Status.REMOVING))
        assertEquals(listOf(id), maps.getOfflineMapsToDelete().map { it.id })

        // The server's definition saved again renames the map and keeps its local status.
        saveMap("Crazy Mountains", Status.SERVER_DEFINITION_ONLY, uuid = uuid)
        val renamed = maps.getOfflineMap(id)!!
        assertEquals("Crazy Mountains" to Status.REMOVING, renamed.name to renamed.currentState)
    }

    @Test
    fun theMostRecentMapIsTheNewestOne() = runBlocking {
        // An empty table gives null rather than an error.
        assertNull(maps.fetchMostRecent())
        saveMap("older")
        // The newest creation time wins: "oldest" is saved last, yet it is not returned.
        val newest = saveMap("newest", at = createdAt + 1.days)
        saveMap("oldest", at = createdAt - 1.days)
        assertEquals(newest, maps.fetchMostRecent()?.id)
    }

    @Test
    fun downloadedBytesProgressAndPendingUpdatesAreCountedFromTheTilesets() = runBlocking {
        val first = saveMap("first")
        val second = saveMap("second")
        // Arguments run in order: map, tileset, current version, update version, cursor, last
        // index, last total, last update date, and downloaded bytes.
        saveTileset(OfflineMapTilesetDatabaseModel(first, "topo", 2, 3, "c1", 4, 20, Date(1_000), currentlyDownloadedInBytes = Bytes(1_000)))
        saveTileset(OfflineMapTilesetDatabaseModel(first, "roads", 3, 3, "c2", 9, 35, Date(2_000), currentlyDownloadedInBytes = Bytes(2_500)))
        saveTileset(OfflineMapTilesetDatabaseModel(first, "labels"))
        saveTileset(OfflineMapTilesetDatabaseModel(second, "topo", 3, 3, currentlyDownloadedInBytes = Bytes(700)))

        // 1,000 + 2,500 = 3,500. labels has no byte count, and the second map's 700 belong to
        // another map.
        assertEquals(3_500L, tilesets.fetchAlreadyDownloadedInBytes(first))
        assertEquals(
            mapOf("topo" to Bytes(1_000), "roads" to Bytes(2_500), "labels" to null),
            tilesets.fetchAlreadyDownloadedBytesByTileset(first).associate { it.tileset to it.currentlyDownloadedInBytes },
        )
        assertEquals(listOf(9, 35), listOf(tilesets.fetchMaxIndexSaved(first), tilesets.fetchMaxTotalSaved(first)))
        // roads holds both the latest date and the highest index of the three tilesets.
        assertEquals("roads", tilesets.fetchLastTilesetSaved(first))

        // Saving a tileset again replaces its row.
        saveTileset(OfflineMapTilesetDatabaseModel(first, "topo", 2, 3, "c1", 5, 20, Date(3_000), currentlyDownloadedInBytes = Bytes(1_500)))
        // topo now counts 1,500, so the total is 1,500 + 2,500 = 4,000.
        assertEquals(4_000L, tilesets.fetchAlreadyDownloadedInBytes(first))
        // Only topo has a current version below its update version (2 against 3). The second map's
        // topo is at 3 of 3, so just one map counts.
        assertEquals(listOf("topo"), tilesets.offlineMapHasTilesetUpdates(first).map { it.tileset })
        assertEquals(1, tilesets.countOfflineMapsWithTilesetUpdatesAvailable())

        tilesets.setAllOfflineMapUpdateAvailable()
        // After every map is marked as having an update, both maps count.
        assertEquals(2, tilesets.countOfflineMapsWithTilesetUpdatesAvailable())
    }

    @Test
    fun tilesetsAndUsersBelongToAStoredMapAndGoWithIt() = runBlocking {
        // Map 404 does not exist, so the foreign key rejects the tileset.
        assertThrows(SQLiteConstraintException::class.java) { saveTileset(OfflineMapTilesetDatabaseModel(404, "topo")) }
        val id = saveMap("Absarokas")
        val user = OfflineMapUserDatabaseModel(id, "user-1", isOnServer = false, isDeleted = false, isAheadOfServer = true)
        users.insertUserMap(user)
        // The pair of map and user is the primary key, so inserting the same user row twice fails.
        assertThrows(SQLiteConstraintException::class.java) { runBlocking { users.insertUserMap(user) } }
        saveTileset(OfflineMapTilesetDatabaseModel(id, "topo"))

        // Deleting the map cascades to its tileset and user rows.
        maps.deleteOfflineMap(maps.getOfflineMap(id)!!)
        assertNull(maps.getOfflineMap(id))
        assertEquals(0, tilesets.fetchOfflineMapTilesets(id).size)
        assertNull(users.fetchOfflineMapUser(id, "user-1"))
    }

    @Test
    fun aVersionOneDatabaseOpensWithItsMapsAndTilesetsFromZoom8() = runBlocking {
        // The same file name that Room opens, written before the first query.
        val file = app.getDatabasePath("offlinemap_database").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `offlinemap` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `currentState` TEXT NOT NULL DEFAULT 'SERVER_DEFINITION_ONLY', `updateType` TEXT NOT NULL DEFAULT 'None', `mapDetail` TEXT NOT NULL, `polyline` TEXT NOT NULL, `regionVersion` INTEGER NOT NULL, `fileSizeBytes` INTEGER, `tilesUpdatedAt` INTEGER)")
            old.execSQL("CREATE UNIQUE INDEX `index_offlinemap_uuid` ON `offlinemap` (`uuid`)")
            old.execSQL("CREATE TABLE `offlinemap_tileset` (`offlineMapId` INTEGER NOT NULL, `tileset` TEXT NOT NULL, `currentVersion` INTEGER, `updateVersion` INTEGER, `lastSavedCursor` TEXT, `lastIndex` INTEGER, `lastTotal` INTEGER, `lastUpdatedAt` INTEGER, `estimatedSizeInBytes` INTEGER, `currentlyDownloadedInBytes` INTEGER, PRIMARY KEY(`offlineMapId`, `tileset`), FOREIGN KEY(`offlineMapId`) REFERENCES `offlinemap`(`rowId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            old.execSQL("CREATE TABLE `offlinemap_user` (`offlineMapId` INTEGER NOT NULL, `userUUID` TEXT NOT NULL, `isOnServer` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isAheadOfServer` INTEGER NOT NULL, PRIMARY KEY(`offlineMapId`, `userUUID`), FOREIGN KEY(`offlineMapId`) REFERENCES `offlinemap`(`rowId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // The map takes the state and update type defaults, and as the first row it gets row
            // id 1.
            old.execSQL(
                "INSERT INTO offlinemap (uuid, name, notes, createdAt, updatedAt, mapDetail, polyline, regionVersion) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf(UUID.randomUUID().toString(), "Tetons", "", 1, 1, "TOPO", "", 1),
            )
            old.execSQL("INSERT INTO offlinemap_tileset (offlineMapId, tileset, currentVersion) VALUES (?, ?, ?)", arrayOf(1, "topo", 2))
            // Setting the user version to 1 makes Room migrate the file from version 1 when it
            // opens it.
            old.version = 1
        }

        assertEquals("Tetons", maps.getOfflineMap(1)?.name)
        val topo = tilesets.fetchOfflineMapTileset(1, "topo")!!
        // The migrated tileset keeps its version 2, gains zMin 8 and leaves zMax null.
        assertEquals(listOf(2, 8, null), listOf(topo.currentVersion, topo.zMin, topo.zMax))
    }

    /**
     * Every map that saveMap stores uses this encoded polyline, and the round trip expects it back
     * unchanged.
     */
    companion object {
        // (38.5, -120.2), (40.7, -120.95), (43.252, -126.453)
        const val POLYLINE = "_p~iF~ps|U_ulLnnqC_mqNvxq`@"
    }
}
