package com.galrotra.galrotra.data.dao.dbflow

import com.galrotra.galrotra.offline.data.OfflineMap
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin_Table
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin_Table
import com.galrotra.galrotra.offline.data.toDto
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.galrotra.offlinemaps.data.dto.OfflineMap as RoomOfflineMap

/*
 * The older (DBFlow) offline maps database, read for the move of its maps into the offline map
 * database (Room).
 */

/** The older database's maps (those with a uuid), as the offline map database takes them. */
class OfflineMapDbFlow {
    fun getAllOfflineMapsWithoutThumbnails(): List<RoomOfflineMap> =
        SQLite.select().from(OfflineMap::class.java).queryList().filter { it.uuid != null }.map { it.toDto() }
}

/** A map's tilesets in the older database. */
class OfflineMapTilesDbFlow {
    fun fetchOfflineMapTilesets(offlineMap: RoomOfflineMap): List<OfflineMapTilesetJoin> =
        SQLite.select().from(OfflineMapTilesetJoin::class.java)
            .where(OfflineMapTilesetJoin_Table.offline_map_uuid.eq(offlineMap.uuid))
            .queryList()
}

/** A map's users in the older database. */
class OfflineMapByUserDbFlow {
    fun fetchOfflineMapUserJoin(offlineMap: RoomOfflineMap): List<OfflineMapUserJoin> =
        SQLite.select().from(OfflineMapUserJoin::class.java)
            .where(OfflineMapUserJoin_Table.offline_map_uuid.eq(offlineMap.uuid))
            .queryList()
}
