/*
 * Reads and writes track rows with Room, pairing each non-deleted content item with its track
 * through an inner join. The two query constants differ only in whether track geometry is
 * selected. The per-item lookups extend them by appending AND clauses, so both constants must keep
 * ending in a WHERE clause. Observed lists come back as Flows, and single lookups are suspend
 * calls.
 */
package com.galrotra.contentitem.data.localdata.db.track

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackDao {
    /**
     * Inserts each track, or updates the row whose primary key already exists.
     */
    @Upsert
    suspend fun upsertTracks(tracks: List<TrackEntity>)

    @Upsert
    suspend fun upsertTrack(track: TrackEntity)

    /**
     * The Flow emits the full list again whenever the queried tables change.
     */
    @Transaction
    @Query(TRACK_QUERY)
    fun getAllContentItemTracksWithGeometry(): Flow<List<ContentItemWithTrack>>

    @Transaction
    @Query(TRACK_QUERY_NO_GEOMETRY)
    fun getAllContentItemTracksWithNoGeometry(): Flow<List<ContentItemWithTrack>>


    /**
     * The appended text extends the base WHERE clause. The call returns null when the item is
     * missing, is deleted or has no track.
     */
    @Transaction
    @Query("""$TRACK_QUERY_NO_GEOMETRY AND  CI.${CONTENT_ITEM_UUID} = :contentItemId AND CI.${IS_DELETED}=0""")
    suspend fun getContentItemTrackWithNoGeometry(contentItemId: String): ContentItemWithTrack?

    @Transaction
    @Query("""$TRACK_QUERY AND  CI.${CONTENT_ITEM_UUID} = :contentItemId AND CI.${IS_DELETED}=0""")
    suspend fun getContentItemTrackWithGeometry(contentItemId: String): ContentItemWithTrack?

    @Query("UPDATE $TABLE_TRACK set $IS_VISIBLE = :isVisible WHERE $TRACK_CONTENT_ITEM_UUID IN (:uuids)")
    suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int

    /**
     * Returns only the geometry column of the track for :uuid, and only when its content item
     * exists and isn't deleted; otherwise it returns null.
     */
    @Query(
        """SELECT $TABLE_TRACK.$TABLE_TRACK_GEOMETRY FROM $TABLE_TRACK
WHERE $TABLE_TRACK.$TRACK_CONTENT_ITEM_UUID IN (Select C.$CONTENT_ITEM_UUID From $TABLE_CONTENT_ITEM C where C.$IS_DELETED=0) AND $TABLE_TRACK.$TRACK_CONTENT_ITEM_UUID = :uuid"""
    )
    suspend fun getTrackGeometry(uuid: String): TrackPointHolder?

    companion object {
        // The inner join drops content items that have no track and tracks that have no content
        // item.
        const val TRACK_QUERY = ("SELECT CI.$CONTENT_ITEM_UUID, CI.$USER_UUID, CI.$TABLE_CONTENT_ITEM_NAME, CI.$CONTENT_ITEM_NOTES, " +
                "CI.$TABLE_TOP_LATITUDE, CI.$TABLE_BOTTOM_LATITUDE, CI.$TABLE_LEFT_LONGITUDE, CI.$TABLE_RIGHT_LONGITUDE, " +
                "CI.$CREATED, CI.$UPDATED, CI.$IS_VISIBLE, CI.$SHARED_BY, CI.$SHARED_WITH, CI.$IS_ON_SERVER, CI.$IS_DELETED, CI.$IS_AHEAD_OF_SERVER, " +
                "CI.$LAST_UPDATED_ON_SERVER, CI.$MARKUP_PERMISSIONS, " +
                "T.$TRACK_LINE_STYLE, T.$TRACK_LINE_WEIGHT, T.${TABLE_TRACK_GEOMETRY}, T.$TRACK_COLOR " +
                "FROM $TABLE_CONTENT_ITEM AS CI " +
                "INNER JOIN $TABLE_TRACK AS T ON CI.$CONTENT_ITEM_UUID = T.$TRACK_CONTENT_ITEM_UUID " +
                "WHERE CI.$IS_DELETED = 0")

        // Same as TRACK_QUERY but without the geometry column, so rows load without their track
        // points.
        const val TRACK_QUERY_NO_GEOMETRY = ("SELECT CI.$CONTENT_ITEM_UUID, CI.$USER_UUID, CI.$TABLE_CONTENT_ITEM_NAME, CI.$CONTENT_ITEM_NOTES, " +
                "CI.$TABLE_TOP_LATITUDE, CI.$TABLE_BOTTOM_LATITUDE, CI.$TABLE_LEFT_LONGITUDE, CI.$TABLE_RIGHT_LONGITUDE, " +
                "CI.$CREATED, CI.$UPDATED, CI.$IS_VISIBLE, CI.$SHARED_BY, CI.$SHARED_WITH, CI.$IS_ON_SERVER, CI.$IS_DELETED, CI.$IS_AHEAD_OF_SERVER, " +
                "CI.$LAST_UPDATED_ON_SERVER, CI.$MARKUP_PERMISSIONS, " +
                "T.$TRACK_LINE_STYLE, T.$TRACK_LINE_WEIGHT, T.$TRACK_COLOR " +
                "FROM $TABLE_CONTENT_ITEM AS CI " +
                "INNER JOIN $TABLE_TRACK AS T ON CI.$CONTENT_ITEM_UUID = T.$TRACK_CONTENT_ITEM_UUID " +
                "WHERE CI.$IS_DELETED = 0")
    }
}
