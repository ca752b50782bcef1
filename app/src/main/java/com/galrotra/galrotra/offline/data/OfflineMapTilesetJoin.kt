package com.galrotra.galrotra.offline.data

import com.galrotra.galrotra.MainDatabase
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import java.util.Date
import java.util.UUID

/**
 * A tileset of an offline map in the older (DBFlow) database, one row a map and tileset: the
 * versions it holds and the server has, how far its download got (cursor, tile index of total)
 * and the bytes saved so far.
 */
@Table(database = MainDatabase::class, name = "OfflineMapTilesetJoin")
class OfflineMapTilesetJoin : BaseModel() {
    @PrimaryKey var offline_map_uuid: UUID? = null
    @PrimaryKey var tileset: String = ""
    @Column var current_version: Int? = null
    @Column var update_version: Int? = null
    @Column var last_saved_cursor: String? = null
    @Column var last_index: Int? = null
    @Column var last_total: Int? = null
    @Column var last_updated_at: Date? = null
    @Column var currently_downloaded_in_bytes: Long? = null

    /** The server has a version of this tileset that the map doesn't hold. */
    fun hasUpdate(): Boolean = update_version != null && (current_version == null || current_version!! < update_version!!)

    /** The map this tileset belongs to, null when it has none. */
    val offlineMap: OfflineMap?
        get() = OfflineMap.getOfflineMapFromUuid(offline_map_uuid)

    companion object {
        /** One tileset of each downloaded map that has a tileset with an update on the server. */
        fun fetchOfflineMapsNeedUpdate(): List<OfflineMapTilesetJoin> =
            SQLite.select().from(OfflineMapTilesetJoin::class.java).queryList()
                .filter { it.hasUpdate() && it.offlineMap?.current_state == com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus.DONE }
                .distinctBy { it.offline_map_uuid }

        /** The tilesets of [offlineMap]. */
        fun fetchOfflineMapTilesets(offlineMap: OfflineMap): List<OfflineMapTilesetJoin> =
            SQLite.select().from(OfflineMapTilesetJoin::class.java)
                .where(OfflineMapTilesetJoin_Table.offline_map_uuid.eq(offlineMap.uuid))
                .queryList()

        /** The furthest tile index saved among the map's tilesets, null before any. */
        fun fetchMaxIndexSaved(offlineMap: OfflineMap): Int? =
            fetchOfflineMapTilesets(offlineMap).filter { it.last_saved_cursor != null }.mapNotNull { it.last_index }.maxOrNull()

        /** The largest tile total among the map's tilesets that have saved tiles, null before any. */
        fun fetchMaxTotalSaved(offlineMap: OfflineMap): Int? =
            fetchOfflineMapTilesets(offlineMap).filter { it.last_saved_cursor != null }.mapNotNull { it.last_total }.maxOrNull()

        /** The bytes of the map's tiles saved so far. */
        fun fetchAlreadyDownloadedInBytes(offlineMap: OfflineMap): Long =
            fetchOfflineMapTilesets(offlineMap).sumOf { it.currently_downloaded_in_bytes ?: 0L }
    }
}
