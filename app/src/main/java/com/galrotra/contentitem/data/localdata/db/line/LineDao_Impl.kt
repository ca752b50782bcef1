/*
 * Stores map lines in an SQLite database through Room and reads them back joined to their content
 * items. Writes go through one insertion adapter that turns a LineEntity into a single INSERT OR
 * REPLACE on the `line` table. Reads join `content_item` to `line` where content_item_id equals
 * the line's uuid, and build ContentItemWithLine values. One shared RoomTypeConverters instance
 * converts geometry, colour, weight, style, permissions and timestamps in both directions, and
 * booleans travel as integers. List reads are Flows that re-run when either table changes, while
 * single reads and writes are suspend calls through CoroutinesRoom.execute.
 */
package com.galrotra.contentitem.data.localdata.db.line

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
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
import com.galrotra.geometry.ONXLineString
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Implements LineDao against the database given to the constructor. Every field is set once, at
 * construction, and is then shared by all calls. The readers map cursor columns by fixed position
 * rather than by name, so each SELECT's column order and its index constants must always be edited
 * together.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class LineDao_Impl(
  __db: RoomDatabase,
) : LineDao {
  /**
   * Every query, compiled statement and transaction in this class goes through this database. Its
   * invalidation tracker is also what the two Flow readers observe.
   */
  private val __db: RoomDatabase

  /**
   * Built once and reused by both upsert methods. The column list in its SQL and the bind indexes
   * 1 to 16 must stay in the same order, or values would land in the wrong columns without any
   * error.
   */
  private val __insertionAdapterOfLineEntity: EntityInsertionAdapter<LineEntity>

  /**
   * A reusable update with two placeholders: the visibility flag comes first, then the uuid that
   * selects the row.
   */
  private val __preparedStmtOfUpdateLineVisibility: SharedSQLiteStatement

  /**
   * This one instance serves every write binding and every read mapping. The readers depend on
   * each to-converter returning a value for the formats its from-converter writes.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Builds the two reusable write helpers against the database passed in. No row is read or
   * written here.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfLineEntity = object : EntityInsertionAdapter<LineEntity>(__db) {
      // A lineKey of 0 is stored as NULL so SQLite assigns a new row key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `line` (`lineKey`,`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`line_color`,`weight`,`style`,`permissions`,`last_updated_on_server`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity to the 16 placeholders in column order. Index 1 goes through nullif(?,
      // 0), so a lineKey of 0 is inserted as NULL and SQLite picks the key. A lineKey of 7 stays
      // 7, and INSERT OR REPLACE then removes any existing row that conflicts with the new one
      // before inserting it.
      protected override fun bind(statement: SupportSQLiteStatement, entity: LineEntity) {
        statement.bindLong(1, entity.lineKey)
        statement.bindString(2, entity.uuid)
        statement.bindString(3, entity.userUUID)
        statement.bindString(4, entity.notes)
        // Geometry is stored as text. If the converter yields null, the column gets SQL NULL
        // instead of a string, because bindString cannot take null.
        val _tmp: String? = __roomTypeConverters.fromOnxLineString(entity.geometry)
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        // The four bounding-box edges are written as plain doubles, with no conversion, so the
        // readers can use getDouble on them directly.
        statement.bindDouble(6, entity.topLatitude)
        statement.bindDouble(7, entity.bottomLatitude)
        statement.bindDouble(8, entity.rightLongitude)
        statement.bindDouble(9, entity.leftLongitude)
        // SQLite has no boolean type, so true is written as 1 and false as 0. The readers treat
        // any nonzero value as true.
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        // The colour is stored as one integer. A null from the converter becomes SQL NULL, and
        // every joined reader then fails on that row because it requires a colour.
        val _tmp_3: Int? = __roomTypeConverters.fromRGBAColor(entity.lineColor)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_3.toLong())
        }
        // Weight and style are stored as text. The readers pass the text back through the matching
        // to-converters, and they fail on a row if either converter returns null.
        val _tmp_4: String? = __roomTypeConverters.fromLineWeight(entity.weight)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_4)
        }
        val _tmp_5: String? = __roomTypeConverters.fromLineStyle(entity.style)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_5)
        }
        // Permissions are stored as text. The joined readers require a non-null permissions value
        // when they read the row back.
        val _tmp_6: String? = __roomTypeConverters.fromMarkupPermissions(entity.permissions)
        if (_tmp_6 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_6)
        }
        // The last server update is stored as a Long. It is the only timestamp the readers accept
        // as null, so a NULL written here reads back as a null Instant without any error.
        val _tmp_7: Long? = __roomTypeConverters.fromInstant(entity.lastUpdatedOnServer)
        if (_tmp_7 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_7)
        }
      }
    }
    // The statement is shared, so a caller must bind its two arguments and run it without other
    // threads using it at the same time.
    this.__preparedStmtOfUpdateLineVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "UPDATE line SET is_visible = ? WHERE uuid = ?"
    }
  }

  /**
   * Runs the insert inside an explicit transaction, with the transaction flag passed to execute.
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   * The call returns only after the row is committed.
   */
  public override suspend fun upsertLine(line: LineEntity): Unit = CoroutinesRoom.execute(__db,
      true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The adapter acquires the shared INSERT statement, binds this entity and runs it once.
        __insertionAdapterOfLineEntity.insert(line)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Writes the whole list in one transaction, so a failure on any entity rolls back every entity
   * written before it in this call. An empty list writes nothing and commits an empty transaction.
   */
  public override suspend fun upsertLines(lines: List<LineEntity>): Unit = CoroutinesRoom.execute(__db,
      true,
      object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The entities are inserted in list order through the same compiled statement. A later
        // entity that conflicts with an earlier one replaces it.
        __insertionAdapterOfLineEntity.insert(lines)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Emits every line that has a matching content item, without the geometry column. This keeps
   * large geometry text out of each list emission. A line with no content item row, or a content
   * item with no line row, is left out by the inner join.
   */
  public override fun getAllContentItemLinesWithNoGeometry(): Flow<List<ContentItemWithLine>> {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid
    """.trimIndent()
    // The query has no arguments, so it is acquired with zero bind slots and kept for the life of
    // the Flow.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The Flow re-runs the callable whenever Room sees a write to content_item or line. The false
    // flag means the read runs without a surrounding transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "line"), object :
        Callable<List<ContentItemWithLine>> {
      @Suppress("LocalVariableName")
      public override fun call(): List<ContentItemWithLine> {
        // Each emission opens a fresh cursor on the same statement. The finally block closes that
        // cursor, even when a row fails to map.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // These positions follow the SELECT list: name 0, updated 1, created 2, and so on up to
          // lastUpdatedOnServer at 19. Adding a column to the query shifts every index after it.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfTopLatitude: Int = 9
          val _cursorIndexOfBottomLatitude: Int = 10
          val _cursorIndexOfRightLongitude: Int = 11
          val _cursorIndexOfLeftLongitude: Int = 12
          val _cursorIndexOfIsVisible: Int = 13
          val _cursorIndexOfHasBeenShared: Int = 14
          val _cursorIndexOfPermissions: Int = 15
          val _cursorIndexOfWeight: Int = 16
          val _cursorIndexOfStyle: Int = 17
          val _cursorIndexOfLineColor: Int = 18
          val _cursorIndexOfLastUpdatedOnServer: Int = 19
          // The cursor's row count sets the list's initial capacity, so the list does not grow
          // while rows are added.
          val _result: MutableList<ContentItemWithLine> = ArrayList<ContentItemWithLine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithLine
            val _tmpName: String
            // The name column is read as non-null text.
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            // The updated time is required. If the converter returns null, error throws
            // IllegalStateException, the whole emission fails and the exception reaches the Flow's
            // collector.
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            // The created time follows the same rule as the updated time. A null result ends the
            // read with an IllegalStateException.
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            // Integer flags become booleans by comparing with zero. For example, 1 reads as true,
            // 0 as false, and any other nonzero value also reads as true.
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_4 != 0
            // Because of the join condition, this line uuid always equals the content item's
            // content_item_id for the same row.
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            // The bounding-box edges are read with getDouble. A NULL in any of them comes back as
            // 0.0, not as an error.
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_5 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_6 != 0
            // Permissions, weight, style and colour are all required. A NULL column, or a
            // converter that returns null, makes error throw and ends the emission.
            val _tmpPermissions: MarkupPermissions
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_7) ?:
                error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpWeight: LineWeight
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWeight)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmp_8) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmp_9) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpLineColor: RGBAColor
            val _tmp_10: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            _tmpLineColor = __roomTypeConverters.toRGBAColor(_tmp_10) ?:
                error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            // Unlike the other timestamps, this value is kept as null when the column or the
            // converter gives null.
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            // Arguments are passed by position. Geometry is the fifth argument and is fixed to
            // null here, because this query never selects it.
            _item = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is released only with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * The same join as the geometry-free list, but it also selects line.geometry. Callers get full
   * ONXLineString values in every emission, at the cost of reading the geometry text for every
   * row.
   */
  public override fun getAllContentItemLinesWithGeometry(): Flow<List<ContentItemWithLine>> {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid
    """.trimIndent()
    // As with the geometry-free list, the zero-argument statement stays acquired for as long as
    // the Flow's callable lives.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "line"), object :
        Callable<List<ContentItemWithLine>> {
      @Suppress("LocalVariableName")
      public override fun call(): List<ContentItemWithLine> {
        // Each re-run after a change to either table runs this same statement again and builds a
        // new list.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          // Geometry sits at index 9 here, so every later column is one higher than in the
          // geometry-free query. For example, topLatitude is at 10 and lastUpdatedOnServer is at
          // 20.
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          // The whole result list is built before it is returned, so a collector receives complete
          // snapshots and never partial lists.
          val _result: MutableList<ContentItemWithLine> = ArrayList<ContentItemWithLine>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithLine
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            // Geometry is optional. A NULL column is passed to the converter as null, and the
            // converter's result is stored without a non-null check.
            val _tmpGeometry: ONXLineString?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            _tmpGeometry = __roomTypeConverters.toOnxLineString(_tmp_5)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            // Permissions, weight, style and colour fail the emission on null, just as in the
            // geometry-free list.
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8) ?:
                error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmp_9) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmp_10) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpLineColor: RGBAColor
            val _tmp_11: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            _tmpLineColor = __roomTypeConverters.toRGBAColor(_tmp_11) ?:
                error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_12: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_12)
            // The geometry read above fills the fifth argument, the slot the geometry-free list
            // leaves null.
            _item = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query is reused by every emission, so it is released only with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up one content item's line by the content item id, leaving geometry null. The statement
   * is used once and is released after the single query.
   */
  public override suspend fun getContentItemLineWithNoGeometry(contentItemId: String):
      ContentItemWithLine? {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid
        WHERE content_item.content_item_id = ?
    """.trimIndent()
    // One bind slot for the content item id in the WHERE clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // The id is bound as text at position 1, the only placeholder in the query.
    _statement.bindString(_argIndex, contentItemId)
    // The cancellation signal is handed to execute along with the callable.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false flag runs the read outside a transaction. The suspend call resumes with the mapped
    // row or null.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithLine?> {
      @Suppress("LocalVariableName")
      public override fun call(): ContentItemWithLine? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          val _cursorIndexOfTopLatitude: Int = 9
          val _cursorIndexOfBottomLatitude: Int = 10
          val _cursorIndexOfRightLongitude: Int = 11
          val _cursorIndexOfLeftLongitude: Int = 12
          val _cursorIndexOfIsVisible: Int = 13
          val _cursorIndexOfHasBeenShared: Int = 14
          val _cursorIndexOfPermissions: Int = 15
          val _cursorIndexOfWeight: Int = 16
          val _cursorIndexOfStyle: Int = 17
          val _cursorIndexOfLineColor: Int = 18
          val _cursorIndexOfLastUpdatedOnServer: Int = 19
          val _result: ContentItemWithLine?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_5 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_6 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // A null permissions, weight, style or colour throws, so the caller sees an exception
            // instead of a null result.
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_7) ?:
                error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpWeight: LineWeight
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfWeight)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmp_8) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmp_9) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpLineColor: RGBAColor
            val _tmp_10: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            _tmpLineColor = __roomTypeConverters.toRGBAColor(_tmp_10) ?:
                error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_11: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_11)
            _result = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
          } else {
            // Null means no joined row exists. That covers an unknown id and also a content item
            // that has no line row.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The statement is used for exactly one query, so it is released here, after the cursor
          // closes. It must not be used after this point.
          _statement.release()
        }
      }
    })
  }

  /**
   * Same lookup as the geometry-free version, but it also reads line.geometry and decodes it.
   * Either a missing row or a missing line gives a null result.
   */
  public override suspend fun getContentItemLineWithGeometry(contentItemId: String):
      ContentItemWithLine? {
    val _sql: String = """
        SELECT content_item.name as name, content_item.updated_at as updated, content_item.created_at as created, 
         content_item.is_ahead_of_server as isAheadOfServer, content_item.is_on_server as isOnServer, content_item.deleted as isDeleted,
         line.uuid as uuid, line.user_uuid as userUUID, line.notes as notes, line.geometry as geometry, line.top_latitude as topLatitude, line.bottom_latitude as bottomLatitude,
         line.right_longitude as rightLongitude, line.left_longitude as leftLongitude, line.is_visible as isVisible, line.has_been_shared as hasBeenShared,
         line.permissions as permissions, line.weight as weight, line.style as style, line.line_color as lineColor, line.last_updated_on_server as lastUpdatedOnServer
        FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid
        WHERE content_item.content_item_id = ?
    """.trimIndent()
    // One slot for the content item id. The statement goes back to the pool in the finally block
    // below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ContentItemWithLine?> {
      @Suppress("LocalVariableName")
      public override fun call(): ContentItemWithLine? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdated: Int = 1
          val _cursorIndexOfCreated: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfIsDeleted: Int = 5
          val _cursorIndexOfUuid: Int = 6
          val _cursorIndexOfUserUUID: Int = 7
          val _cursorIndexOfNotes: Int = 8
          // Geometry at index 9 pushes the following column positions up by one, compared with the
          // geometry-free single read.
          val _cursorIndexOfGeometry: Int = 9
          val _cursorIndexOfTopLatitude: Int = 10
          val _cursorIndexOfBottomLatitude: Int = 11
          val _cursorIndexOfRightLongitude: Int = 12
          val _cursorIndexOfLeftLongitude: Int = 13
          val _cursorIndexOfIsVisible: Int = 14
          val _cursorIndexOfHasBeenShared: Int = 15
          val _cursorIndexOfPermissions: Int = 16
          val _cursorIndexOfWeight: Int = 17
          val _cursorIndexOfStyle: Int = 18
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfLastUpdatedOnServer: Int = 20
          val _result: ContentItemWithLine?
          if (_cursor.moveToFirst()) {
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdated)
            }
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreated)
            }
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1) ?:
                error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpIsDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_4 != 0
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpGeometry: ONXLineString?
            val _tmp_5: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfGeometry)
            }
            // Here a null geometry is allowed, so a line stored without geometry still produces a
            // result.
            _tmpGeometry = __roomTypeConverters.toOnxLineString(_tmp_5)
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmpHasBeenShared: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_7 != 0
            val _tmpPermissions: MarkupPermissions
            val _tmp_8: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = __roomTypeConverters.toMarkupPermissions(_tmp_8) ?:
                error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpWeight: LineWeight
            val _tmp_9: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfWeight)
            }
            _tmpWeight = __roomTypeConverters.toLineWeight(_tmp_9) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            val _tmpStyle: LineStyle
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStyle)
            }
            _tmpStyle = __roomTypeConverters.toLineStyle(_tmp_10) ?:
                error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            val _tmpLineColor: RGBAColor
            val _tmp_11: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            _tmpLineColor = __roomTypeConverters.toRGBAColor(_tmp_11) ?:
                error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_12: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_12)
            _result = ContentItemWithLine(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer,_tmpPermissions,_tmpWeight,_tmpStyle,_tmpLineColor,_tmpLastUpdatedOnServer)
          } else {
            // No joined row for this id, or no line row for this content item, gives null.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Released after the cursor closes, because this statement is not reused.
          _statement.release()
        }
      }
    })
  }

  /**
   * Reads the geometry of one line straight from the line table, with no join. A line is found by
   * its uuid even if it has no content_item row.
   */
  public override suspend fun getLineGeometryObject(uuid: String): ONXLineString? {
    val _sql: String = "SELECT geometry from line where uuid = ?"
    // One slot for the line uuid in the WHERE clause.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ONXLineString?> {
      public override fun call(): ONXLineString? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ONXLineString?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              // Column 0 is the only selected column, the stored geometry text.
              _tmp = _cursor.getString(0)
            }
            _result = __roomTypeConverters.toOnxLineString(_tmp)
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
   * Returns the colour of the line whose content item has the newest updated_at. It sorts the
   * joined rows in descending order and keeps one.
   */
  public override suspend fun getLastUsedLineColor(): RGBAColor? {
    val _sql: String = """
        SELECT line.line_color FROM content_item
        INNER JOIN line ON content_item.content_item_id = line.uuid
        ORDER BY content_item.updated_at DESC 
        LIMIT 1
    """.trimIndent()
    // No arguments. The ordering and LIMIT 1 in the SQL alone pick the row.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<RGBAColor?> {
      @Suppress("LocalVariableName")
      public override fun call(): RGBAColor? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: RGBAColor?
          if (_cursor.moveToFirst()) {
            val _tmpLineColor: RGBAColor?
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              // The colour is read as an integer, the same form in which bind writes it.
              _tmp = _cursor.getInt(0)
            }
            _tmpLineColor = __roomTypeConverters.toRGBAColor(_tmp)
            _result = _tmpLineColor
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
   * Sets is_visible on every line whose uuid is in the list and returns the number of rows the
   * UPDATE changed. The SQL is built on each call because the number of placeholders depends on
   * the list's size.
   */
  public override suspend fun updateLinesVisibility(uuids: List<String>, isVisible: Boolean): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      var _result: Int = 0
      // The text is built as: the visibility placeholder, then one placeholder for each uuid
      // inside the IN list.
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE line set is_visible = ")
      _stringBuilder.append("?")
      _stringBuilder.append(" WHERE uuid in (")
      val _inputSize: Int = uuids.size
      // Appends comma-separated question marks, one for each uuid. With three uuids the SQL ends
      // in "WHERE uuid in (?,?,?)". With none, the list in the parentheses is empty.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql: String = _stringBuilder.toString()
      // The statement is compiled fresh on each call, since its SQL changes with the list's length
      // and cannot be cached like the shared statements.
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      // Visibility is bound first, at index 1, as 1 or 0. For example, isVisible false with uuids
      // a, b and c binds 0, then a, b and c at indexes 2 to 4.
      val _tmp: Int = if (isVisible) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // The uuids fill the placeholders that follow the visibility argument.
      _argIndex = 2
      for (_item: String in uuids) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The update runs inside an explicit transaction. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls it back.
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns how many rows the UPDATE changed. Uuids that match no line
        // simply don't add to the count.
        _result = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
      return _result
    }
  })

  /**
   * The converter instance is created directly in this class, so there are no converters for the
   * database to supply, and the list is empty.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
