package com.galrotra.galrotra.offline.data

import com.galrotra.galrotra.MainDatabase
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import io.reactivex.Single
import java.util.Date
import java.util.UUID

/**
 * An offline map in the app's older (DBFlow) database, one row a map, keyed by its uuid: its
 * name, notes, drawn polygon (encoded polyline) with its Mercator bounds, detail, zoom and number
 * of zoom levels, its state and its sizes (`file_size_in_bytes`, which the list shows, and
 * `file_size_bytes`, which the analytics events report). Its tilesets are [OfflineMapTilesetJoin] rows.
 */
@Table(database = MainDatabase::class, name = "OfflineMap")
class OfflineMap : BaseModel() {
    @PrimaryKey var uuid: UUID? = null
    @Column var name: String? = null
    @Column var notes: String? = null
    @Column var created_at: Date? = null
    @Column var updated_at: Date? = null
    @Column var polyline: String? = null
    @Column var llx: Double = 0.0
    @Column var lly: Double = 0.0
    @Column var urx: Double = 0.0
    @Column var ury: Double = 0.0
    @Column var detail: Int = 0
    @Column var map_detail: String? = null
    @Column var zoom: Int = 0
    @Column var number_of_levels: Int = 0
    @Column var region_version: Int = 0
    @Column var current_state: OfflineMapStatus? = null
    @Column var file_size_in_bytes: Long? = null
    @Column var file_size_bytes: Long? = null

    /**
     * A downloaded map whose definition changed after its tiles were saved: its updated_at is
     * later than its oldest tileset's download.
     */
    fun isDoneAndOutdated(): Boolean {
        if (current_state != OfflineMapStatus.DONE) return false
        val updatedAt = updated_at ?: return false
        val oldestTileset = OfflineMapTilesetJoin.fetchOfflineMapTilesets(this).mapNotNull { it.last_updated_at }.minOrNull()
        return oldestTileset != null && updatedAt.after(oldestTileset)
    }

    companion object {
        /** Every map, without the map's thumbnail (this table keeps none). */
        fun getAllOfflineMapsWithoutThumbnails(): List<OfflineMap> =
            SQLite.select().from(OfflineMap::class.java).queryList()

        /** The map stored under [uuid], null if there is none. */
        fun getOfflineMapFromUuid(uuid: UUID?): OfflineMap? =
            SQLite.select().from(OfflineMap::class.java).where(OfflineMap_Table.uuid.eq(uuid)).querySingle()

        /** Whether a tileset of [offlineMap] has a newer version on the server than the one it holds. */
        fun hasAnyUpdatesForTilesets(offlineMap: OfflineMap): Single<Boolean> = Single.fromCallable {
            OfflineMapTilesetJoin.fetchOfflineMapTilesets(offlineMap).any { it.hasUpdate() }
        }
    }
}
