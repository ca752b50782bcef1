/*
 * Room data access for map areas. Each read joins an area row to the content_item row whose
 * content_item_id equals the area's uuid. The result holds the shape, bounds and style from area
 * plus the name, timestamps and sync flags from content_item, and is mapped into
 * ContentItemWithArea. Whole-area writes touch only the area table, while visibility lives on
 * content_item and is changed there, returning the number of rows updated. The last-used colours
 * come from the row with the highest area_key, which is the most recently inserted one. The list
 * reads return Flows that Room re-runs whenever either joined table changes.
 */
package com.galrotra.contentitem.data.localdata.db.area

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Upsert
import com.talretro.domain.data.FillAndLineColorHolder
import com.galrotra.geometry.ONXPolygon
import kotlinx.coroutines.flow.Flow

@Dao
interface AreaDao {

    /**
     * REPLACE keys on area_key. An entity left at areaKey 0 is stored as a new row with a fresh
     * key. An existing row is deleted and re-inserted only when its key is passed in.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun upsertArea(area: AreaEntity)

    /**
     * Filters on content_item.uuid, not on the joined content_item_id, and returns null when
     * nothing matches. Because it is not suspend, it runs on the calling thread.
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT area.uuid, content_item.user_uuid, content_item.name, content_item.notes, " +
                "area.geometry, " +
                "area.top_lat, area.bottom_lat, area.right_long, area.left_long, " +
                "content_item.stable_created_at, content_item.stable_updated_at, " +
                "content_item.is_visible, content_item.has_been_shared, content_item.is_on_server, " +
                "content_item.deleted, content_item.is_ahead_of_server, " +
                "area.permissions, " +
                "area.line_width, area.line_style, area.line_color, area.fill_color, " +
                "content_item.last_updated_on_server " +
                "FROM area " +
                "INNER JOIN content_item " +
                "ON area.uuid = content_item.content_item_id " +
                "WHERE content_item.uuid = :contentItemId"
    )
    fun getContentItemAreaWithGeometry(contentItemId: String): ContentItemWithArea?

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query(
        "SELECT area.uuid, content_item.user_uuid, content_item.name, content_item.notes, " +
                "area.geometry, " +
                "area.top_lat, area.bottom_lat, area.right_long, area.left_long, " +
                "content_item.stable_created_at, content_item.stable_updated_at, " +
                "content_item.is_visible, content_item.has_been_shared, content_item.is_on_server, " +
                "content_item.deleted, content_item.is_ahead_of_server, " +
                "area.permissions, " +
                "area.line_width, area.line_style, area.line_color, area.fill_color, " +
                "content_item.last_updated_on_server " +
                "FROM area " +
                "INNER JOIN content_item " +
                "ON area.uuid = content_item.content_item_id " +
                "WHERE content_item.uuid = :contentItemId"
    )
    fun getContentItemAreaWithNoGeometry(contentItemId: String): ContentItemWithArea?

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT area.uuid, content_item.user_uuid, content_item.name, content_item.notes, geometry, " +
            "top_lat, bottom_lat, right_long, left_long, " +
            "stable_created_at, stable_updated_at, " +
            "is_visible, has_been_shared,  is_on_server, deleted, " +
            "is_ahead_of_server, " +
            "area.permissions, area.line_width, area.line_style, area.line_color, area.fill_color, " +
            "content_item.last_updated_on_server " +
            "FROM area INNER JOIN content_item " +
            "ON area.uuid = content_item.content_item_id")
    /**
     * There is no WHERE clause, so rows with deleted set or is_visible false are emitted as well.
     */
    fun getAllContentItemAreasWithGeometry(): Flow<List<ContentItemWithArea>>

    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT area.uuid, content_item.user_uuid, content_item.name, content_item.notes, " +
            "area.top_lat, area.bottom_lat, area.right_long, area.left_long, " +
            "content_item.stable_created_at, content_item.stable_updated_at, " +
            "content_item.is_visible, content_item.has_been_shared,  content_item.is_on_server, content_item.deleted, " +
            "content_item.is_ahead_of_server, " +
            "area.permissions, area.line_width, area.line_style, area.line_color, area.fill_color, " +
            "content_item.last_updated_on_server " +
            "FROM area INNER JOIN content_item " +
            "ON area.uuid = content_item.content_item_id")
    /**
     * Uses the same join as the list above but omits area.geometry, so the nullable geometry field
     * gets no value from the row.
     */
    fun getAllContentItemAreasWithNoGeometry(): Flow<List<ContentItemWithArea>>

    /**
     * LIMIT 1 is needed because area.uuid carries no unique index. Returns null when no row
     * matches or when that row's geometry is null.
     */
    @Query("SELECT area.geometry FROM area WHERE area.uuid = :uuid LIMIT 1")
    suspend fun getAreaGeometryObject(uuid: String): ONXPolygon?

    @Query("SELECT line_color, fill_color FROM area ORDER BY area_key DESC LIMIT 1")
    suspend fun getLastUsedFillAndLineColor(): FillAndLineColorHolder?

    @Query("UPDATE content_item SET is_visible = :isVisible WHERE uuid IN (:uuids)")
    suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean): Int

    @Upsert
    suspend fun upsertAreas(area: List<AreaEntity>)
}
