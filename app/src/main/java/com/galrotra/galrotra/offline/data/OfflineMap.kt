package com.galrotra.galrotra.offline.data

import com.galrotra.common.geometry.displayInFormat
import com.galrotra.common.units.CoordinateFormat
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.galrotra.MainDatabase
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.asOfflineMapDetailOrNull
import kotlinx.datetime.Instant
import com.galrotra.galrotra.geometry.ONXGeometry
import com.galrotra.galrotra.utils.AppConstants.OfflineMapStatus
import com.raizlabs.android.dbflow.annotation.Column
import com.raizlabs.android.dbflow.annotation.PrimaryKey
import com.raizlabs.android.dbflow.annotation.Table
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.BaseModel
import io.reactivex.Single
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * An offline map in the app's older (DBFlow) database, one row a map, keyed by its uuid: its
 * name, notes, drawn polygon (encoded polyline) with its Mercator bounds, detail, zoom and number
 * of zoom levels, its state and its size (`file_size_in_bytes`, which the list shows and the
 * analytics events report). Its tilesets are [OfflineMapTilesetJoin] rows.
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
    @Column var current_state: OfflineMapStatus = OfflineMapStatus.SERVER_DEFINITION_ONLY
    @Column var file_size_in_bytes: Long? = null

    /** [file_size_in_bytes], under the name the download's events and the definitions' sync read. */
    var file_size_bytes: Long?
        get() = file_size_in_bytes
        set(value) {
            file_size_in_bytes = value
        }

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

    /** The names of the map's tilesets. */
    val tilesets: List<String>
        get() = OfflineMapTilesetJoin.fetchOfflineMapTilesets(this).map { it.tileset }

    /** The area of the map's bounds in square miles. */
    val area: Double
        get() {
            val lowerLeft = ONXGeometry.ONXPoint.fromMercator(llx, lly)
            return lowerLeft.distanceTo(ONXGeometry.ONXPoint.fromMercator(llx, ury)) *
                lowerLeft.distanceTo(ONXGeometry.ONXPoint.fromMercator(urx, lly)) / SQUARE_METERS_PER_SQUARE_MILE
        }

    /** The map's area as the analytics events report its requested size. */
    val mapSizeString: String
        get() = "%.2f sq mi".format(Locale.US, area)

    /** The map's detail level as the analytics events report it. */
    val offlineMapDetail: String?
        get() = map_detail

    /** The centre of the map's bounds in [format]. */
    fun getCentroidString(format: CoordinateFormat): String {
        val centre = ONXGeometry.ONXPoint.fromMercator((llx + urx) / 2, (lly + ury) / 2)
        return com.galrotra.common.geometry.ONXGeometry.ONXPoint(centre.latitude, centre.longitude).displayInFormat(true, format)
    }

    companion object {
        private const val SQUARE_METERS_PER_SQUARE_MILE = 2_589_988.110336

        /** Every map, without the map's thumbnail (this table keeps none). */
        fun getAllOfflineMapsWithoutThumbnails(): List<OfflineMap> =
            SQLite.select().from(OfflineMap::class.java).queryList()

        /** The map stored under [uuid], null if there is none. */
        fun getOfflineMapFromUuid(uuid: UUID?): OfflineMap? =
            SQLite.select().from(OfflineMap::class.java).where(OfflineMap_Table.uuid.eq(uuid)).querySingle()

        suspend fun getOfflineMapFromUuidSuspend(uuid: UUID?): OfflineMap? = getOfflineMapFromUuid(uuid)

        /** Deletes [offlineMap] with its tileset and users' rows; its tiles stay for the tile store to remove. */
        fun deleteOfflineMap(offlineMap: OfflineMap) {
            OfflineMapTilesetJoin.fetchOfflineMapTilesets(offlineMap).forEach { it.delete() }
            SQLite.select().from(OfflineMapUserJoin::class.java)
                .where(OfflineMapUserJoin_Table.offline_map_uuid.eq(offlineMap.uuid))
                .queryList()
                .forEach { it.delete() }
            offlineMap.delete()
        }

        /** Whether a tileset of [offlineMap] has a newer version on the server than the one it holds. */
        fun hasAnyUpdatesForTilesets(offlineMap: OfflineMap): Single<Boolean> = Single.fromCallable {
            OfflineMapTilesetJoin.fetchOfflineMapTilesets(offlineMap).any { it.hasUpdate() }
        }
    }
}

/** The map's fields on one line, in the order the offline logs name them. */
fun OfflineMap.toLogString(): String =
    "$name $polyline $uuid s:$file_size_in_bytes d:$detail md:$map_detail z:$zoom c:$created_at u:$updated_at " +
        "v:$region_version [${current_state.name}] l:$number_of_levels"

/**
 * The map as the offline map database (Room) holds one, for the download events that name it: it
 * has no row there, so no id.
 */
fun OfflineMap.toDto(): com.galrotra.offlinemaps.data.dto.OfflineMap = com.galrotra.offlinemaps.data.dto.OfflineMap(
    id = -1,
    uuid = uuid!!,
    name = name.orEmpty(),
    notes = notes.orEmpty(),
    createdAt = Instant.fromEpochMilliseconds(created_at?.time ?: 0),
    updatedAt = Instant.fromEpochMilliseconds(updated_at?.time ?: 0),
    polyline = polyline.orEmpty(),
    mapDetail = map_detail?.asOfflineMapDetailOrNull() ?: OfflineMapDetail.MEDIUM,
    regionVersion = region_version,
    currentState = current_state.name.let { name -> com.galrotra.offlinemaps.data.dto.OfflineMap.Status.entries.firstOrNull { it.name == name } }
        ?: com.galrotra.offlinemaps.data.dto.OfflineMap.Status.SERVER_DEFINITION_ONLY,
    fileSizeBytes = file_size_in_bytes?.let { Bytes(it) },
)
