package com.galrotra.contentitem.data.localdata.db.track

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters
import com.galrotra.markups.data.entity.TrackpointDto
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Every query, statement and transaction in this class goes through the one database passed in
 * here.
 */
public class TrackDao_Impl(
  __db: RoomDatabase,
) : TrackDao {
  /**
   * Statements are compiled against this instance, transactions are opened on it, and the Flows
   * register with its change tracking on the content_item and track tables.
   */
  private val __db: RoomDatabase

  /**
   * The insert binding and every read share this one converter instance, so the column formats
   * that are written and read come from the same object.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Built once in init and reused by both upsert methods, which pass it either one entity or a
   * list.
   */
  private val __insertionAdapterOfTrackEntity: EntityInsertionAdapter<TrackEntity>

  private val __preparedStmtOfUpdateTrackVisibility: SharedSQLiteStatement

  init {
    this.__db = __db
    // Because of OR REPLACE, a row that clashes with an existing row on a unique or primary key
    // makes SQLite delete the old row and insert this one. Every column is rewritten, and nothing
    // is merged with the previous values.
    this.__insertionAdapterOfTrackEntity = object : EntityInsertionAdapter<TrackEntity>(__db) {
      // A trackKey of 0 is stored as NULL so SQLite assigns a new key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `track` (`trackKey`,`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`line_color`,`weight`,`style`,`permissions`,`last_updated_on_server`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the sixteen placeholders in the column order of the INSERT: 1 is trackKey, 2 to 4
      // are the plain strings, 5 is the geometry, 6 to 9 are the bounding box, 10 and 11 are the
      // flags, 12 to 15 are colour, weight, style and permissions, and 16 is the server time.
      protected override fun bind(statement: SupportSQLiteStatement, entity: TrackEntity) {
        statement.bindLong(1, entity.trackKey)
        statement.bindString(2, entity.uuid)
        statement.bindString(3, entity.userUUID)
        statement.bindString(4, entity.notes)
        // If the converter turns the geometry into null, it is written as SQL NULL. The geometry
        // list and single reads pass on whatever toTrackPoints returns, null included, while
        // getTrackGeometry throws when toTrackPoints returns null.
        val _tmpGeometry: String? = __roomTypeConverters.fromTrackPoints(entity.geometry)
        if (_tmpGeometry == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpGeometry)
        }
        // The bounding box is written exactly as the entity holds it; nothing here derives it from
        // the geometry, so the caller keeps the two consistent.
        statement.bindDouble(6, entity.topLatitude)
        statement.bindDouble(7, entity.bottomLatitude)
        statement.bindDouble(8, entity.rightLongitude)
        statement.bindDouble(9, entity.leftLongitude)
        // Booleans are stored as 1 or 0; the reads treat any nonzero integer as true.
        val _tmp: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        // The colour converter yields an Int, which is widened to Long only for binding. The reads
        // fetch it with getInt, matching the Int it started as.
        val _tmpTrackColor: Int? = __roomTypeConverters.fromRGBAColor(entity.trackColor)
        if (_tmpTrackColor == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpTrackColor.toLong())
        }
        // Weight, style and permissions each go through their own String converter. A null result
        // is written as NULL, and every read then rejects that row with an IllegalStateException.
        val _tmpWeight: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmpWeight == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmpWeight)
        }
        val _tmpStyle: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmpStyle == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmpStyle)
        }
        val _tmpPermissions: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmpPermissions == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmpPermissions)
        }
        // A null server time stays NULL in the column. The reads keep it as null instead of
        // throwing; apart from geometry, it is the only converted field allowed to be absent.
        val _tmpLastUpdatedOnServer: Long?
        _tmpLastUpdatedOnServer = __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmpLastUpdatedOnServer == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpLastUpdatedOnServer)
        }
      }
    }
    this.__preparedStmtOfUpdateTrackVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE track SET is_visible = ? WHERE uuid = ?"
        return _query
      }
    }
  }

  /**
   * Passing true routes the call through Room's transaction path, and the body also opens an
   * explicit transaction. If insert throws, setTransactionSuccessful is skipped and endTransaction
   * rolls the write back.
   */
  public override suspend fun upsertTrack(track: TrackEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfTrackEntity.insert(track)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The whole list is inserted inside one transaction: either every entity is written or, if any
   * bind or insert fails, none are. An empty list commits with no change.
   */
  public override suspend fun upsertTracks(tracks: List<TrackEntity>): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfTrackEntity.insert(tracks)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The returned Flow runs the query when collected and again each time Room reports a change to
   * content_item or track. The SELECT leaves out track.geometry, so every item it builds carries
   * null geometry.
   */
  public override fun getAllContentItemTracksWithNoGeometry(): Flow<List<ContentItemWithTrack>> {
    // The INNER JOIN drops content items that have no track whose uuid equals their
    // content_item_id, and tracks that have no such item. The select order fixes the cursor
    // indices read below: name 0, updated 1, created 2, the three content flags 3 to 5, and the
    // track fields 6 to 19.
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,
         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,
         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN track ON content_item.content_item_id = track.uuid
    """
    // The statement takes no arguments and is reused for every re-run of the flow. It is therefore
    // released only in finalize, not after each query.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "track"), object : Callable<List<ContentItemWithTrack>> {
      // Returns the pooled statement to Room only once this callable is garbage collected, because
      // call may run many times over the flow's life.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<ContentItemWithTrack> {
        // This runs again on every invalidation with no CancellationSignal. The finally block
        // closes the cursor even when a converter check throws partway through the rows.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // The list is presized to the cursor's row count; an empty join gives an empty list,
          // never null.
          val _result: MutableList<ContentItemWithTrack> = ArrayList<ContentItemWithTrack>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithTrack
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(2)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(2)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(3)
            // Any nonzero stored integer counts as true; for example, 2 reads as true just like 1.
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(9)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(10)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(11)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(12)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(13)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(14)
            _tmpHasBeenShared = _tmp_8 != 0
            // Permissions, weight, style and colour must all convert to non-null values. The first
            // one that does not aborts the whole list, not just this row.
            val _tmpPermissions: MarkupPermissions
            val _tmp_9: String?
            if (_cursor.isNull(15)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(15)
            }
            val _tmp_10: MarkupPermissions? = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            if (_tmp_10 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            } else {
              _tmpPermissions = _tmp_10
            }
            val _tmpWeight: LineWeight
            val _tmp_11: String?
            if (_cursor.isNull(16)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(16)
            }
            val _tmp_12: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_12
            }
            val _tmpStyle: LineStyle
            val _tmp_13: String?
            if (_cursor.isNull(17)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(17)
            }
            val _tmp_14: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_13)
            if (_tmp_14 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_14
            }
            val _tmpTrackColor: RGBAColor
            val _tmp_15: Int?
            if (_cursor.isNull(18)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(18)
            }
            val _tmp_16: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_15)
            if (_tmp_16 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpTrackColor = _tmp_16
            }
            // The server timestamp may stay null here; toInstant's result is taken as is.
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_17: Long?
            if (_cursor.isNull(19)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getLong(19)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_17)
            // The fifth constructor argument is the geometry, always null in this query because
            // the SELECT has no geometry column.
            _item = ContentItemWithTrack(_tmpUuid, _tmpUserUUID, _tmpName, _tmpNotes, null,
                _tmpTopLatitude, _tmpBottomLatitude, _tmpRightLongitude, _tmpLeftLongitude,
                _tmpCreated, _tmpUpdated, _tmpIsVisible, _tmpHasBeenShared, _tmpIsOnServer,
                _tmpIsDeleted, _tmpIsAheadOfServer, _tmpPermissions, _tmpWeight, _tmpStyle,
                _tmpTrackColor, _tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Same join, tables and re-run behaviour as the list without geometry, but this query also
   * selects track.geometry as column 9. That pushes every later column one index higher.
   */
  public override fun getAllContentItemTracksWithGeometry(): Flow<List<ContentItemWithTrack>> {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,
         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,
         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN track ON content_item.content_item_id = track.uuid
    """
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Watches the same two tables, so a change to either one re-emits the whole list with every
    // row's geometry parsed again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "track"), object : Callable<List<ContentItemWithTrack>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<ContentItemWithTrack> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<ContentItemWithTrack> = ArrayList<ContentItemWithTrack>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithTrack
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(2)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(2)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            // Column 9 goes straight through toTrackPoints. A null result stays null instead of
            // throwing, unlike the required fields further down.
            val _tmpGeometry: List<TrackpointDto>?
            val _tmp_7: String?
            if (_cursor.isNull(9)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(9)
            }
            _tmpGeometry = __roomTypeConverters.toTrackPoints(_tmp_7)
            // From here on the indices are one higher than in the no-geometry query: bounds 10 to
            // 13, flags 14 and 15, permissions 16, weight 17, style 18, colour 19 and server time
            // 20.
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(14)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_9: Int
            _tmp_9 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_9 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_10: String?
            if (_cursor.isNull(16)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(16)
            }
            val _tmp_11: MarkupPermissions? = __roomTypeConverters.toMarkupPermissions(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            } else {
              _tmpPermissions = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(17)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(17)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpStyle: LineStyle
            val _tmp_14: String?
            if (_cursor.isNull(18)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(18)
            }
            val _tmp_15: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_15
            }
            val _tmpTrackColor: RGBAColor
            val _tmp_16: Int?
            if (_cursor.isNull(19)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getInt(19)
            }
            val _tmp_17: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_16)
            if (_tmp_17 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpTrackColor = _tmp_17
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_18: Long?
            if (_cursor.isNull(20)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getLong(20)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_18)
            // Unlike the no-geometry list, the parsed geometry fills the fifth argument.
            _item = ContentItemWithTrack(_tmpUuid, _tmpUserUUID, _tmpName, _tmpNotes, _tmpGeometry,
                _tmpTopLatitude, _tmpBottomLatitude, _tmpRightLongitude, _tmpLeftLongitude,
                _tmpCreated, _tmpUpdated, _tmpIsVisible, _tmpHasBeenShared, _tmpIsOnServer,
                _tmpIsDeleted, _tmpIsAheadOfServer, _tmpPermissions, _tmpWeight, _tmpStyle,
                _tmpTrackColor, _tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }
    })
  }

  /**
   * Runs once through Room's query path instead of as a flow, so the caller sees no later changes
   * to the rows.
   */
  public override suspend fun getContentItemTrackWithNoGeometry(contentItemId: String):
      ContentItemWithTrack? {
    // Same columns and indices as getAllContentItemTracksWithNoGeometry, filtered to the one
    // content_item_id bound as the only argument.
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,
         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,
         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN track ON content_item.content_item_id = track.uuid
        WHERE content_item.content_item_id = ?
    """
    // One argument slot. Since this call runs once, the statement is released in the finally block
    // after the cursor closes.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    // The signal is handed to both execute and query, so cancelling the calling coroutine can
    // abort the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithTrack?> {
      public override fun call(): ContentItemWithTrack? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: ContentItemWithTrack?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(2)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(2)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(9)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(10)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(11)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(12)
            val _tmpIsVisible: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(13)
            _tmpIsVisible = _tmp_7 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(14)
            _tmpHasBeenShared = _tmp_8 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_9: String?
            if (_cursor.isNull(15)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(15)
            }
            val _tmp_10: MarkupPermissions? = __roomTypeConverters.toMarkupPermissions(_tmp_9)
            if (_tmp_10 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            } else {
              _tmpPermissions = _tmp_10
            }
            val _tmpWeight: LineWeight
            val _tmp_11: String?
            if (_cursor.isNull(16)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(16)
            }
            val _tmp_12: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_11)
            if (_tmp_12 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_12
            }
            val _tmpStyle: LineStyle
            val _tmp_13: String?
            if (_cursor.isNull(17)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(17)
            }
            val _tmp_14: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_13)
            if (_tmp_14 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_14
            }
            val _tmpTrackColor: RGBAColor
            val _tmp_15: Int?
            if (_cursor.isNull(18)) {
              _tmp_15 = null
            } else {
              _tmp_15 = _cursor.getInt(18)
            }
            val _tmp_16: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_15)
            if (_tmp_16 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpTrackColor = _tmp_16
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_17: Long?
            if (_cursor.isNull(19)) {
              _tmp_17 = null
            } else {
              _tmp_17 = _cursor.getLong(19)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_17)
            // Geometry is always null here because the query does not select it;
            // getContentItemTrackWithGeometry or getTrackGeometry return the points.
            _result = ContentItemWithTrack(_tmpUuid, _tmpUserUUID, _tmpName, _tmpNotes, null,
                _tmpTopLatitude, _tmpBottomLatitude, _tmpRightLongitude, _tmpLeftLongitude,
                _tmpCreated, _tmpUpdated, _tmpIsVisible, _tmpHasBeenShared, _tmpIsOnServer,
                _tmpIsDeleted, _tmpIsAheadOfServer, _tmpPermissions, _tmpWeight, _tmpStyle,
                _tmpTrackColor, _tmpLastUpdatedOnServer)
          } else {
            // An unknown id, or a content item with no joined track, gives null instead of
            // throwing.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Returns the statement to Room's pool whether the read succeeded or a converter check
          // threw.
          _statement.release()
        }
      }
    })
  }

  /**
   * Single-item counterpart of getAllContentItemTracksWithGeometry. It looks up the id like the
   * no-geometry version but uses the shifted indices of the geometry query.
   */
  public override suspend fun getContentItemTrackWithGeometry(contentItemId: String):
      ContentItemWithTrack? {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         track.uuid as uuid, track.user_uuid as userUUID, track.notes as notes, track.geometry as geometry, track.top_latitude as topLatitude, track.bottom_latitude as bottomLatitude,
         track.right_longitude as rightLongitude, track.left_longitude as leftLongitude, track.is_visible as isVisible, track.has_been_shared as hasBeenShared,
         track.permissions as permissions, track.weight as weight, track.style as style, track.line_color as trackColor, track.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN track ON content_item.content_item_id = track.uuid
        WHERE content_item.content_item_id = ?
    """
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithTrack?> {
      public override fun call(): ContentItemWithTrack? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: ContentItemWithTrack?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(0)
            val _tmpUpdated: Instant
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdated = _tmp_1
            }
            val _tmpCreated: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(2)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(2)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreated = _tmp_3
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(3)
            _tmpIsAheadOfServer = _tmp_4 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(4)
            _tmpIsOnServer = _tmp_5 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(5)
            _tmpIsDeleted = _tmp_6 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(6)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(7)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(8)
            // Geometry may come back null from the converter and is kept as null; only the
            // required fields after it throw.
            val _tmpGeometry: List<TrackpointDto>?
            val _tmp_7: String?
            if (_cursor.isNull(9)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(9)
            }
            _tmpGeometry = __roomTypeConverters.toTrackPoints(_tmp_7)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(10)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(11)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(12)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(13)
            val _tmpIsVisible: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(14)
            _tmpIsVisible = _tmp_8 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_9: Int
            _tmp_9 = _cursor.getInt(15)
            _tmpHasBeenShared = _tmp_9 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_10: String?
            if (_cursor.isNull(16)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(16)
            }
            val _tmp_11: MarkupPermissions? = __roomTypeConverters.toMarkupPermissions(_tmp_10)
            if (_tmp_11 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            } else {
              _tmpPermissions = _tmp_11
            }
            val _tmpWeight: LineWeight
            val _tmp_12: String?
            if (_cursor.isNull(17)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(17)
            }
            val _tmp_13: LineWeight? = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmp_13 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            } else {
              _tmpWeight = _tmp_13
            }
            val _tmpStyle: LineStyle
            val _tmp_14: String?
            if (_cursor.isNull(18)) {
              _tmp_14 = null
            } else {
              _tmp_14 = _cursor.getString(18)
            }
            val _tmp_15: LineStyle? = __roomTypeConverters.toLineStyle(_tmp_14)
            if (_tmp_15 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            } else {
              _tmpStyle = _tmp_15
            }
            val _tmpTrackColor: RGBAColor
            val _tmp_16: Int?
            if (_cursor.isNull(19)) {
              _tmp_16 = null
            } else {
              _tmp_16 = _cursor.getInt(19)
            }
            val _tmp_17: RGBAColor? = __roomTypeConverters.toRGBAColor(_tmp_16)
            if (_tmp_17 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            } else {
              _tmpTrackColor = _tmp_17
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_18: Long?
            if (_cursor.isNull(20)) {
              _tmp_18 = null
            } else {
              _tmp_18 = _cursor.getLong(20)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_18)
            // The parsed geometry takes the fifth argument, and the remaining fields keep the same
            // order as in the other three reads.
            _result = ContentItemWithTrack(_tmpUuid, _tmpUserUUID, _tmpName, _tmpNotes, _tmpGeometry,
                _tmpTopLatitude, _tmpBottomLatitude, _tmpRightLongitude, _tmpLeftLongitude,
                _tmpCreated, _tmpUpdated, _tmpIsVisible, _tmpHasBeenShared, _tmpIsOnServer,
                _tmpIsDeleted, _tmpIsAheadOfServer, _tmpPermissions, _tmpWeight, _tmpStyle,
                _tmpTrackColor, _tmpLastUpdatedOnServer)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads only the geometry column of one track, with no join, so it also answers for a track that
   * has no content_item row.
   */
  public override suspend fun getTrackGeometry(uuid: String): TrackPointHolder? {
    val _sql: String = "SELECT geometry as points FROM track where uuid = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<TrackPointHolder?> {
      public override fun call(): TrackPointHolder? {
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _result: TrackPointHolder?
          if (_cursor.moveToFirst()) {
            val _tmpPoints: List<TrackpointDto>
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            val _tmp_1: List<TrackpointDto>? = __roomTypeConverters.toTrackPoints(_tmp)
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlin.collections.List<com.galrotra.markups.`data`.entity.TrackpointDto>', but it was NULL.")
            } else {
              _tmpPoints = _tmp_1
            }
            // The holder is built only from a non-null point list; whether that list is empty
            // depends on what the converter returns.
            _result = TrackPointHolder(_tmpPoints)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Sets is_visible on every track whose uuid is in the list and returns how many rows changed.
   * Uuids that match nothing add nothing to the count, and a uuid listed twice still changes its
   * row once.
   */
  public override suspend fun updateTracksVisibility(uuids: List<String>, isVisible: Boolean): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // The SQL is rebuilt on each call because the number of IN placeholders follows the list
      // size. For three uuids it reads UPDATE track SET is_visible = ? WHERE uuid in (?,?,?).
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE track SET is_visible = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" WHERE uuid in (")
      val _inputSize: Int = uuids.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // A fresh statement is compiled for each call because its text changes with the list length.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // Index 1 carries the flag as 1 or 0, and the uuids fill the indices from 2 on. For three
      // uuids they land at 2, 3 and 4; for an empty list none are bound.
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      for (_item: String in uuids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // Binding happens before the transaction opens and only execution runs inside it. If
      // execution throws, setTransactionSuccessful is skipped and the update rolls back.
      __db.beginTransaction()
      try {
        // executeUpdateDelete counts the rows the UPDATE changed, and that count is returned once
        // the transaction is marked successful.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public companion object {
    // No converter has to be supplied from outside, because this class constructs its own
    // RoomTypeConverters.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
