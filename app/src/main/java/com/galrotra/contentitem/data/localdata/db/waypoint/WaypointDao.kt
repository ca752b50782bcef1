/*
 * Room DAO that reads waypoint rows joined to their content_item rows and writes waypoint rows.
 * List queries return Flows that emit again when the tables change, while single lookups and
 * writes suspend. Most reads skip deleted items and split them by whether geometry is null,
 * separating placed from unplaced waypoints.
 */
package com.galrotra.contentitem.data.localdata.db.waypoint

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.flow.Flow

@Dao
interface WaypointDao {
    /**
     * The inner join drops any waypoint without a matching content_item row, and the deleted flag
     * comes from that joined row.
     */
    @Query("SELECT * FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (NOT deleted AND geometry IS NOT NULL)")
    fun getAllContentItemWaypointsWithGeometry(): Flow<List<ContentItemWithWaypoint>>

    @Query("SELECT * FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (NOT deleted AND geometry IS NULL)")
    fun getAllContentItemWaypointsWithNoGeometry(): Flow<List<ContentItemWithWaypoint>>

    /**
     * Returns null when nothing matches, including when the waypoint exists but has geometry.
     */
    @Query("SELECT * FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (NOT deleted AND geometry IS NULL AND waypoint.content_item_uuid = :contentItemId)")
    suspend fun getContentItemWaypointWithNoGeometry(contentItemId: String): ContentItemWithWaypoint?

    @Query("SELECT * FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (NOT deleted AND geometry IS NOT NULL AND waypoint.content_item_uuid = :contentItemId)")
    suspend fun getContentItemWaypointWithGeometry(contentItemId: String): ContentItemWithWaypoint?

    @Upsert
    suspend fun upsertWaypoint(waypoint: WaypointEntity)

    @Upsert
    suspend fun upsertWaypoints(waypoint: List<WaypointEntity>)

    /**
     * Returns the number of rows changed, and uuids with no waypoint row are skipped.
     */
    @Query("UPDATE waypoint SET is_visible = :isVisible WHERE content_item_uuid IN (:uuids)")
    suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * GROUP BY icon yields each icon name once, and the descending created_at order puts recently
     * used icons first.
     */
    @Query("SELECT icon FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (NOT deleted AND geometry IS NOT NULL AND icon IS NOT NULL) GROUP BY icon HAVING MAX(created_at) ORDER BY created_at DESC")
    suspend fun getUsedIconNamesSortedByDate(): List<String>

    /**
     * Neither deleted nor geometry filters apply here, and repeated colors are all returned.
     */
    @Query("SELECT icon_color FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (icon_color IS NOT NULL)")
    suspend fun getAllUsedWaypointColors(): List<RGBAColor>

    /**
     * Returns null both when no row matches and when the matched row's geometry is null.
     */
    @Query("SELECT geometry FROM waypoint WHERE content_item_uuid = :uuid LIMIT 1")
    suspend fun getWaypointONXPoint(uuid: String): ONXPoint?

    @Query("SELECT icon_color FROM waypoint INNER JOIN content_item ON waypoint.content_item_uuid = content_item.content_item_uuid WHERE (icon_color IS NOT NULL) ORDER BY created_at DESC LIMIT 1")
    suspend fun getLastUsedWaypointColor(): RGBAColor?
}
