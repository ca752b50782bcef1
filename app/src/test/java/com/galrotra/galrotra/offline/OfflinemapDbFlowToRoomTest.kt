/*
 * Tests OfflinemapDbFlowToRoom, which copies maps from the older DBFlow tables into an in-memory
 * Room OfflineMapDatabase. Maps, tileset joins and user joins are stored the old way and the
 * migration is run. The test then reads the map, its tileset and its user back through the Room
 * DAOs by uuid and Room id. A map stored after that first run is not copied by a second run.
 */
package com.galrotra.galrotra.offline

import androidx.room.Room
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapByUserDbFlow
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapDbFlow
import com.galrotra.galrotra.data.dao.dbflow.OfflineMapTilesDbFlow
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.galrotra.offlinemaps.data.database.OfflineMapDatabase
import com.galrotra.testing.storedOfflineMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The older (DBFlow) offline maps move into the offline map database (Room) once, with their tilesets and users. */
@RunWith(RobolectricTestRunner::class)
class OfflinemapDbFlowToRoomTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test calls the DAOs directly on its own thread.
     */
    private val room = Room.inMemoryDatabaseBuilder(app, OfflineMapDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The migration gets the Room database, the three DBFlow DAOs, the IO dispatcher and the app's
     * preferences.
     */
    private val migration = OfflinemapDbFlowToRoom(
        room, OfflineMapDbFlow(), OfflineMapTilesDbFlow(), OfflineMapByUserDbFlow(), Dispatchers.IO, PreferencesDatasource(app),
    )

    @After
    fun close() = room.close()

    @Test
    fun theOlderMapsMoveOnceWithTheirTilesetsAndUsers() {
        // A region version of 4, which has to survive the move.
        val bear = storedOfflineMap("Bear Creek", OfflineMapStatus.DONE, 1_000) { region_version = 4 }
        OfflineMapTilesetJoin().apply { offline_map_uuid = bear.uuid; tileset = "topo"; current_version = 3 }.save()
        // The user join is on the server, ahead of it neither way, and not deleted.
        OfflineMapUserJoin(bear, "user-1", onServer = true, aheadOfServer = false, deleted = false).save()
        storedOfflineMap("Cabin", OfflineMapStatus.DOWNLOADING, 2_000)

        migration.migrateOfflineMapsDatabase()

        assertEquals(setOf("Bear Creek", "Cabin"), room.offlineMapDao().getAllOfflineMaps().map { it.name }.toSet())
        // The moved row keeps the map's uuid, which is how it is found here; its tileset and user
        // are then looked up by its Room id.
        val moved = room.offlineMapDao().getOfflineMapFromUuid(bear.uuid!!)!!
        assertEquals(4, moved.regionVersion)
        runBlocking {
            val tileset = room.offlineMapTilesetDao().fetchOfflineMapTilesets(moved.id).single()
            assertEquals("topo" to 3, tileset.tileset to tileset.currentVersion)
            assertTrue(room.offlineMapUserRoomDao().fetchOfflineMapUser(moved.id, "user-1")!!.isOnServer)
        }

        // the move runs once: a map stored in the older database afterwards stays there
        storedOfflineMap("Later", OfflineMapStatus.DONE, 3_000)
        migration.migrateOfflineMapsDatabase()
        // Still two rows after the second run, so "Later" was not copied.
        assertEquals(2, room.offlineMapDao().getAllOfflineMaps().size)
    }
}
