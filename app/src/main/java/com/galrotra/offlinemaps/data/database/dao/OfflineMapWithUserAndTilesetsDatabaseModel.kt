/*
 * Bundles an offline map row with every offlinemap_user and tileset row whose offlineMapId equals
 * its id. Room fills both lists with separate queries, so callers load it inside a transaction, as
 * the user-scoped list query does.
 */
package com.galrotra.offlinemaps.data.database.dao

import androidx.room.Embedded
import androidx.room.Relation
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel

data class OfflineMapWithUserAndTilesetsDatabaseModel(
    @Embedded
    val offlineMap: OfflineMapDatabaseModel,
    @Relation(
        parentColumn = "id",
        entityColumn = "offlineMapId",
    )
    val users: List<OfflineMapUserDatabaseModel>,
    @Relation(
        parentColumn = "id",
        entityColumn = "offlineMapId",
    )
    val tilesets: List<OfflineMapTilesetDatabaseModel>,
)
