/*
 * Stores map areas in the `area` table and reads them back joined with their `content_item` rows.
 * One shared RoomTypeConverters instance converts between SQLite columns and domain types in both
 * directions. Writes go through a single INSERT OR REPLACE adapter inside an explicit transaction,
 * and the batch visibility update builds its SQL on each call to fit the number of ids. The two
 * list reads return Flows that Room runs again whenever `content_item` or `area` changes; the two
 * single-item reads block the calling thread, while the geometry, colour and update calls suspend.
 * Every read maps columns by fixed position, so each SELECT and its index constants must change
 * together.
 */
package com.galrotra.contentitem.data.localdata.db.area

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
import com.talretro.domain.data.FillAndLineColorHolder
import com.talretro.domain.data.MarkupPermissions
import com.galrotra.galrotra.common.RGBAColor
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters
import com.galrotra.geometry.ONXPolygon
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Implements AreaDao against the RoomDatabase passed in. The database must be given at
 * construction because the insert adapter and statement built in init are bound to it.
 */
@Suppress("UNCHECKED_CAST")
class AreaDao_Impl(
  __db: RoomDatabase,
) : AreaDao {
  /**
   * The single database handle that every query, compiled statement and transaction in this class
   * goes through.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance used in both directions. The from* methods turn ONXPolygon,
   * MarkupPermissions, LineWeight and LineStyle into String, RGBAColor into Int and Instant into
   * Long for binding; the to* methods reverse them when cursors are read.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Insert adapter shared by both upsert methods. It binds all 17 columns in the order listed in
   * its createQuery.
   */
  private val __insertionAdapterOfAreaEntity: EntityInsertionAdapter<AreaEntity>

  private val __preparedStmtOfUpdateAreaVisibility: SharedSQLiteStatement

  /**
   * Builds the adapter and statement once per DAO instance; their SQL is compiled when first used
   * and the compiled statement is reused after that.
   */
  init {
    this.__db = __db
    // createQuery supplies the SQL, and bind copies one entity's fields into the statement. The
    // adapter's insert calls bind once for each entity it writes.
    this.__insertionAdapterOfAreaEntity = object : EntityInsertionAdapter<AreaEntity>(__db) {
      // INSERT OR REPLACE deletes any existing row that conflicts on a uniqueness constraint and
      // writes the new row in its place, so an upsert does not fail on a duplicate key. nullif(?,
      // 0) turns an areaKey of 0 into NULL, which lets an auto-assigned key column choose its own
      // value instead of storing 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `area` (`areaKey`,`uuid`,`user_uuid`,`notes`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`is_visible`,`has_been_shared`,`permissions`,`weight`,`style`,`line_color`,`fill_color`,`last_updated_on_server`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers are 1-based and follow the column list in createQuery, so adding or
      // reordering a column means renumbering every bind below.
      protected override fun bind(statement: SupportSQLiteStatement, entity: AreaEntity) {
        statement.bindLong(1, entity.areaKey)
        statement.bindString(2, entity.uuid)
        statement.bindString(3, entity.userUUID)
        statement.bindString(4, entity.notes)
        val _tmpOnxPolygon: ONXPolygon? = entity.geometry
        val _tmp: String? = __roomTypeConverters.fromOnxPolygon(_tmpOnxPolygon)
        // When the converter returns null, SQL NULL is bound. The nullable geometry is handed to
        // the converter unchanged, so fromOnxPolygon alone decides what a missing polygon becomes.
        if (_tmp == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmp)
        }
        statement.bindDouble(6, entity.topLatitude)
        statement.bindDouble(7, entity.bottomLatitude)
        statement.bindDouble(8, entity.rightLongitude)
        statement.bindDouble(9, entity.leftLongitude)
        // Booleans are stored as integers: true binds 1 and false binds 0. The readers treat any
        // nonzero value as true.
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(11, _tmp_2.toLong())
        val _tmpMarkupPermissions: MarkupPermissions = entity.permissions
        val _tmp_3: String? = __roomTypeConverters.fromMarkupPermissions(_tmpMarkupPermissions)
        // permissions is non-null on the entity, but the converter result is still nullable, and a
        // null result is stored as NULL.
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmp_3)
        }
        val _tmpLineWeight: LineWeight? = entity.weight
        val _tmp_4: String? = __roomTypeConverters.fromLineWeight(_tmpLineWeight)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_4)
        }
        val _tmpLineStyle: LineStyle? = entity.style
        val _tmp_5: String? = __roomTypeConverters.fromLineStyle(_tmpLineStyle)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_5)
        }
        // line_color and fill_color take the same path: the colour is converted to Int, then
        // widened to Long for bindLong.
        val _tmpRGBAColor: RGBAColor = entity.lineColor
        val _tmp_6: Int? = __roomTypeConverters.fromRGBAColor(_tmpRGBAColor)
        if (_tmp_6 == null) {
          statement.bindNull(15)
        } else {
          // An Int with its top bit set becomes a negative long here, and the readers' getInt
          // returns the same Int, so no colour value is lost in the round trip.
          statement.bindLong(15, _tmp_6.toLong())
        }
        val _tmpRGBAColor_1: RGBAColor = entity.fillColor
        val _tmp_7: Int? = __roomTypeConverters.fromRGBAColor(_tmpRGBAColor_1)
        if (_tmp_7 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_7.toLong())
        }
        // lastUpdatedOnServer may be null on the entity; the converted Long, or NULL, fills the
        // last placeholder.
        val _tmpInstant: Instant? = entity.lastUpdatedOnServer
        val _tmp_8: Long? = __roomTypeConverters.fromInstant(_tmpInstant)
        if (_tmp_8 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_8)
        }
      }
    }
    this.__preparedStmtOfUpdateAreaVisibility = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE area SET is_visible = ? WHERE uuid = ?"
    }
  }

  /**
   * Writes one area in its own transaction. true sends the callable to the database's transaction
   * executor; if the caller is already inside a Room transaction, the callable runs directly
   * instead.
   */
  public override suspend fun upsertArea(area: AreaEntity) {
    CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertionAdapterOfAreaEntity.insert(area)
          // This line is reached only when insert did not throw. endTransaction in finally commits
          // when this flag is set and rolls back otherwise.
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Writes the whole list in one transaction, so if any bind or insert throws, no entity from the
   * list is kept. An empty list commits an empty transaction.
   */
  public override suspend fun upsertAreas(area: List<AreaEntity>) {
    CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // The adapter loops over the list with one compiled statement and applies INSERT OR
          // REPLACE to each element. When two entries collide on a key, the later one is left in
          // the table.
          __insertionAdapterOfAreaEntity.insert(area)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Emits every area that has a content_item whose content_item_id equals the area's uuid, and
   * queries again after each change to either table. The geometry column is never selected, so
   * every emitted item carries a null geometry.
   */
  public override fun getAllContentItemAreasWithNoGeometry(): Flow<List<ContentItemWithArea>> {
    // area.has_been_shared is selected twice, and its second copy at position 18 is never read;
    // that is why the index constants below skip 18. The INNER JOIN leaves out areas that have no
    // matching content_item row.
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,
        |                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, 
        |                area.permissions AS permissions, 
        |                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,
        |                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,
        |                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,
        |                area.has_been_shared as hasBeenShared, area.line_color AS lineColor,
        |                area.style as style, area.weight as weight
        |        FROM content_item
        |        INNER JOIN area ON content_item.content_item_id = area.uuid
        |    
        """.trimMargin()
    // Acquired once per Flow and reused on every run of call(). The query takes no arguments.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // false means these reads run without a transaction. Room watches the listed tables for
    // invalidation, so a query that reads another table must add it here or it will not refresh.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "area"),
        object : Callable<List<ContentItemWithArea>> {
      // The statement is released only when the callable is garbage-collected. The Flow may call
      // call() many times, so releasing after each run would leave later runs without a statement.
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<ContentItemWithArea> {
        // Runs the query without a cancellation signal, so a read that has started finishes even
        // if the collector stops.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Fixed positions that match the SELECT order. Inserting or reordering a selected column
          // shifts every index after it, and the wrong field is then read without any error.
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfHasBeenShared: Int = 9
          val _cursorIndexOfIsVisible: Int = 10
          val _cursorIndexOfPermissions: Int = 11
          val _cursorIndexOfTopLatitude: Int = 12
          val _cursorIndexOfBottomLatitude: Int = 13
          val _cursorIndexOfRightLongitude: Int = 14
          val _cursorIndexOfLeftLongitude: Int = 15
          val _cursorIndexOfFillColor: Int = 16
          val _cursorIndexOfLastUpdatedOnServer: Int = 17
          // 19, not 18, because column 18 is the repeated has_been_shared.
          val _cursorIndexOfLineColor: Int = 19
          val _cursorIndexOfStyle: Int = 20
          val _cursorIndexOfWeight: Int = 21
          // getCount sizes the list up front; a query with no rows yields an empty list, not null.
          val _result: MutableList<ContentItemWithArea> =
              ArrayList<ContentItemWithArea>(_cursor.getCount())
          // Each matching row becomes one item. There is no ORDER BY, so the list keeps whatever
          // row order SQLite returns.
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithArea
            val _tmpName: String
            // The variable is declared as a non-null String, so a NULL name from the cursor fails
            // at this assignment.
            _tmpName = _cursor.getString(_cursorIndexOfName)
            // NULL is checked first, and a NULL timestamp reaches toInstant as null.
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmpUpdatedAt: Instant?
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
            // error throws IllegalStateException, so a single row whose updated_at is NULL or
            // converts to null aborts the whole list, and the Flow fails with that exception.
            if (_tmpUpdatedAt == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            }
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmpCreatedAt: Instant?
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpCreatedAt == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            // Integer flags become booleans: 0 is false and any other value, such as 1 or 2, is
            // true.
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_4 != 0
            // notes, uuid and user_uuid follow the same non-null rule as name.
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_5 != 0
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
            }
            // permissions must convert to a non-null value; a NULL column, or a null from the
            // converter, throws in the same way as the timestamps.
            val _tmpPermissions_1: MarkupPermissions?
            _tmpPermissions_1 = __roomTypeConverters.toMarkupPermissions(_tmp_7)
            if (_tmpPermissions_1 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            }
            // The four bounding-box coordinates are read as doubles with no NULL check.
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmp_8: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            // Despite its name, this variable holds the decoded fill_color value from position 16.
            // It becomes the 21st constructor argument, and a null conversion throws.
            val _tmpLineColor_1: RGBAColor?
            _tmpLineColor_1 = __roomTypeConverters.toRGBAColor(_tmp_8)
            if (_tmpLineColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_9: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            // Unlike the other converted fields, a null here is kept, because lastUpdatedOnServer
            // may be absent on the item.
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
            val _tmp_10: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            // Despite its name, this variable holds the decoded line_color value from position 19.
            // It becomes the 20th constructor argument.
            val _tmpFillColor_1: RGBAColor?
            _tmpFillColor_1 = __roomTypeConverters.toRGBAColor(_tmp_10)
            if (_tmpFillColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            val _tmp_11: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfStyle)
            }
            // The _tmpFillColor_3 and _tmpFillColor_5 variables hold the style and weight; they
            // become constructor arguments 19 and 18, and either one being null throws.
            val _tmpFillColor_3: LineStyle?
            _tmpFillColor_3 = __roomTypeConverters.toLineStyle(_tmp_11)
            if (_tmpFillColor_3 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            }
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmpFillColor_5: LineWeight?
            _tmpFillColor_5 = __roomTypeConverters.toLineWeight(_tmp_12)
            if (_tmpFillColor_5 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            }
            // Arguments are positional, so their order must follow ContentItemWithArea's
            // constructor. The fifth argument, geometry, is null because this query does not
            // select it.
            _item =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions_1,_tmpFillColor_5,_tmpFillColor_3,_tmpFillColor_1,_tmpLineColor_1,_tmpLastUpdatedOnServer)
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when a NULL check throws. The statement stays acquired for
          // the Flow's next run.
          _cursor.close()
        }
      }
    })
  }

  /**
   * Uses the same join and field mapping as getAllContentItemAreasWithNoGeometry, and also decodes
   * area.geometry into each item's polygon.
   */
  public override fun getAllContentItemAreasWithGeometry(): Flow<List<ContentItemWithArea>> {
    // Here geometry comes right after the repeated has_been_shared, at position 19, which moves
    // line_color, style and weight to 20, 21 and 22. These positions differ from those in
    // getContentItemAreaWithGeometry's SELECT.
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,
        |                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, 
        |                area.permissions AS permissions, 
        |                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,
        |                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,
        |                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,
        |                area.has_been_shared as hasBeenShared, area.geometry AS geometry, area.line_color AS lineColor,
        |                area.style as style, area.weight as weight
        |        FROM content_item
        |        INNER JOIN area ON content_item.content_item_id = area.uuid
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Watches the same two tables. Any insert, content_item change or visibility update triggers a
    // new emission, and every row's geometry is decoded again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item", "area"),
        object : Callable<List<ContentItemWithArea>> {
      protected fun finalize() {
        _statement.release()
      }

      public override fun call(): List<ContentItemWithArea> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfName: Int = 0
          val _cursorIndexOfUpdatedAt: Int = 1
          val _cursorIndexOfCreatedAt: Int = 2
          val _cursorIndexOfIsAheadOfServer: Int = 3
          val _cursorIndexOfIsOnServer: Int = 4
          val _cursorIndexOfDeleted: Int = 5
          val _cursorIndexOfNotes: Int = 6
          val _cursorIndexOfUuid: Int = 7
          val _cursorIndexOfUserUUID: Int = 8
          val _cursorIndexOfHasBeenShared: Int = 9
          val _cursorIndexOfIsVisible: Int = 10
          val _cursorIndexOfPermissions: Int = 11
          val _cursorIndexOfTopLatitude: Int = 12
          val _cursorIndexOfBottomLatitude: Int = 13
          val _cursorIndexOfRightLongitude: Int = 14
          val _cursorIndexOfLeftLongitude: Int = 15
          val _cursorIndexOfFillColor: Int = 16
          val _cursorIndexOfLastUpdatedOnServer: Int = 17
          // Position 18 is still the repeated has_been_shared, so it is skipped.
          val _cursorIndexOfGeometry: Int = 19
          val _cursorIndexOfLineColor: Int = 20
          val _cursorIndexOfStyle: Int = 21
          val _cursorIndexOfWeight: Int = 22
          val _result: MutableList<ContentItemWithArea> =
              ArrayList<ContentItemWithArea>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithArea
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmpUpdatedAt: Instant?
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
            if (_tmpUpdatedAt == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            }
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmpCreatedAt: Instant?
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            if (_tmpCreatedAt == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_4 != 0
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpUuid: String
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpHasBeenShared: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenShared)
            _tmpHasBeenShared = _tmp_5 != 0
            val _tmpIsVisible: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
            _tmpIsVisible = _tmp_6 != 0
            val _tmp_7: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
            }
            val _tmpPermissions_1: MarkupPermissions?
            _tmpPermissions_1 = __roomTypeConverters.toMarkupPermissions(_tmp_7)
            if (_tmpPermissions_1 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            }
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmp_8: Int?
            if (_cursor.isNull(_cursorIndexOfFillColor)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfFillColor)
            }
            val _tmpLineColor_1: RGBAColor?
            _tmpLineColor_1 = __roomTypeConverters.toRGBAColor(_tmp_8)
            if (_tmpLineColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            val _tmpLastUpdatedOnServer: Instant?
            val _tmp_9: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
            val _tmpGeometry: ONXPolygon?
            val _tmp_10: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfGeometry)
            }
            // Geometry is nullable and not checked. A NULL column reaches toOnxPolygon as null,
            // and whatever it returns is stored on the item.
            _tmpGeometry = __roomTypeConverters.toOnxPolygon(_tmp_10)
            val _tmp_11: Int?
            if (_cursor.isNull(_cursorIndexOfLineColor)) {
              _tmp_11 = null
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfLineColor)
            }
            val _tmpFillColor_1: RGBAColor?
            _tmpFillColor_1 = __roomTypeConverters.toRGBAColor(_tmp_11)
            if (_tmpFillColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            val _tmp_12: String?
            if (_cursor.isNull(_cursorIndexOfStyle)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfStyle)
            }
            val _tmpFillColor_3: LineStyle?
            _tmpFillColor_3 = __roomTypeConverters.toLineStyle(_tmp_12)
            if (_tmpFillColor_3 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
            }
            val _tmp_13: String?
            if (_cursor.isNull(_cursorIndexOfWeight)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfWeight)
            }
            val _tmpFillColor_5: LineWeight?
            _tmpFillColor_5 = __roomTypeConverters.toLineWeight(_tmp_13)
            if (_tmpFillColor_5 == null) {
              error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
            }
            // Same argument order as the list without geometry, except that the fifth argument now
            // carries the decoded polygon.
            _item =
                ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions_1,_tmpFillColor_5,_tmpFillColor_3,_tmpFillColor_1,_tmpLineColor_1,_tmpLastUpdatedOnServer)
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
   * Blocking, one-time read of one content item and its area by id. Returns null when no
   * content_item with that id has a matching area row.
   */
  public override fun getContentItemAreaWithNoGeometry(contentItemId: String): ContentItemWithArea? {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,
        |                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, 
        |                area.permissions AS permissions, 
        |                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,
        |                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,
        |                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,
        |                area.has_been_shared as hasBeenShared, area.line_color AS lineColor,
        |                area.style as style, area.weight as weight
        |        FROM content_item
        |        INNER JOIN area ON content_item.content_item_id = area.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    // One argument is bound. This statement is used once and released in the finally block.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    // contentItemId fills the single WHERE placeholder; bind positions start at 1.
    _statement.bindString(_argIndex, contentItemId)
    // Room throws here when this blocking call runs on a thread that inherited a suspending
    // transaction's context without being inside that transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfName: Int = 0
      val _cursorIndexOfUpdatedAt: Int = 1
      val _cursorIndexOfCreatedAt: Int = 2
      val _cursorIndexOfIsAheadOfServer: Int = 3
      val _cursorIndexOfIsOnServer: Int = 4
      val _cursorIndexOfDeleted: Int = 5
      val _cursorIndexOfNotes: Int = 6
      val _cursorIndexOfUuid: Int = 7
      val _cursorIndexOfUserUUID: Int = 8
      val _cursorIndexOfHasBeenShared: Int = 9
      val _cursorIndexOfIsVisible: Int = 10
      val _cursorIndexOfPermissions: Int = 11
      val _cursorIndexOfTopLatitude: Int = 12
      val _cursorIndexOfBottomLatitude: Int = 13
      val _cursorIndexOfRightLongitude: Int = 14
      val _cursorIndexOfLeftLongitude: Int = 15
      val _cursorIndexOfFillColor: Int = 16
      val _cursorIndexOfLastUpdatedOnServer: Int = 17
      val _cursorIndexOfLineColor: Int = 19
      val _cursorIndexOfStyle: Int = 20
      val _cursorIndexOfWeight: Int = 21
      val _result: ContentItemWithArea?
      if (_cursor.moveToFirst()) {
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
        }
        val _tmpUpdatedAt: Instant?
        _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
        if (_tmpUpdatedAt == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        }
        val _tmp_1: Long?
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
        }
        val _tmpCreatedAt: Instant?
        _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
        if (_tmpCreatedAt == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        }
        val _tmpIsAheadOfServer: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
        _tmpIsAheadOfServer = _tmp_2 != 0
        val _tmpIsOnServer: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
        _tmpIsOnServer = _tmp_3 != 0
        val _tmpDeleted: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
        _tmpDeleted = _tmp_4 != 0
        val _tmpNotes: String
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
        val _tmpUuid: String
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
        val _tmpUserUUID: String
        _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
        val _tmpHasBeenShared: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenShared)
        _tmpHasBeenShared = _tmp_5 != 0
        val _tmpIsVisible: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
        _tmpIsVisible = _tmp_6 != 0
        val _tmp_7: String?
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
        }
        val _tmpPermissions_1: MarkupPermissions?
        _tmpPermissions_1 = __roomTypeConverters.toMarkupPermissions(_tmp_7)
        if (_tmpPermissions_1 == null) {
          error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
        }
        val _tmpTopLatitude: Double
        _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
        val _tmpBottomLatitude: Double
        _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
        val _tmpRightLongitude: Double
        _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
        val _tmpLeftLongitude: Double
        _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
        val _tmp_8: Int?
        if (_cursor.isNull(_cursorIndexOfFillColor)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFillColor)
        }
        val _tmpLineColor_1: RGBAColor?
        _tmpLineColor_1 = __roomTypeConverters.toRGBAColor(_tmp_8)
        if (_tmpLineColor_1 == null) {
          error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
        }
        val _tmpLastUpdatedOnServer: Instant?
        val _tmp_9: Long?
        if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
        }
        _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
        val _tmp_10: Int?
        if (_cursor.isNull(_cursorIndexOfLineColor)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfLineColor)
        }
        val _tmpFillColor_1: RGBAColor?
        _tmpFillColor_1 = __roomTypeConverters.toRGBAColor(_tmp_10)
        if (_tmpFillColor_1 == null) {
          error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
        }
        val _tmp_11: String?
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfStyle)
        }
        val _tmpFillColor_3: LineStyle?
        _tmpFillColor_3 = __roomTypeConverters.toLineStyle(_tmp_11)
        if (_tmpFillColor_3 == null) {
          error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
        }
        val _tmp_12: String?
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfWeight)
        }
        val _tmpFillColor_5: LineWeight?
        _tmpFillColor_5 = __roomTypeConverters.toLineWeight(_tmp_12)
        if (_tmpFillColor_5 == null) {
          error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
        }
        // Geometry is null because the SELECT leaves it out; every other field is mapped exactly
        // as in the list queries.
        _result =
            ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions_1,_tmpFillColor_5,_tmpFillColor_3,_tmpFillColor_1,_tmpLineColor_1,_tmpLastUpdatedOnServer)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      // Released right after use because, unlike the Flow queries, this statement never runs
      // again.
      _statement.release()
    }
  }

  /**
   * Blocking single-item read like getContentItemAreaWithNoGeometry that also decodes the stored
   * polygon.
   */
  public override fun getContentItemAreaWithGeometry(contentItemId: String): ContentItemWithArea? {
    // Here geometry is selected last, at position 22, so line_color, style and weight keep
    // positions 19 to 21, as in the queries without geometry.
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                area.notes AS notes, area.uuid AS uuid, area.user_uuid AS userUUID,
        |                area.has_been_shared AS hasBeenShared, area.is_visible AS isVisible, 
        |                area.permissions AS permissions, 
        |                area.top_latitude AS topLatitude, area.bottom_latitude AS bottomLatitude,
        |                area.right_longitude AS rightLongitude, area.left_longitude AS leftLongitude,
        |                area.fill_color AS fillColor, area.last_updated_on_server AS lastUpdatedOnServer,
        |                area.has_been_shared as hasBeenShared, area.line_color AS lineColor,
        |                area.style as style, area.weight as weight, area.geometry AS geometry
        |        FROM content_item
        |        INNER JOIN area ON content_item.content_item_id = area.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfName: Int = 0
      val _cursorIndexOfUpdatedAt: Int = 1
      val _cursorIndexOfCreatedAt: Int = 2
      val _cursorIndexOfIsAheadOfServer: Int = 3
      val _cursorIndexOfIsOnServer: Int = 4
      val _cursorIndexOfDeleted: Int = 5
      val _cursorIndexOfNotes: Int = 6
      val _cursorIndexOfUuid: Int = 7
      val _cursorIndexOfUserUUID: Int = 8
      val _cursorIndexOfHasBeenShared: Int = 9
      val _cursorIndexOfIsVisible: Int = 10
      val _cursorIndexOfPermissions: Int = 11
      val _cursorIndexOfTopLatitude: Int = 12
      val _cursorIndexOfBottomLatitude: Int = 13
      val _cursorIndexOfRightLongitude: Int = 14
      val _cursorIndexOfLeftLongitude: Int = 15
      val _cursorIndexOfFillColor: Int = 16
      val _cursorIndexOfLastUpdatedOnServer: Int = 17
      val _cursorIndexOfLineColor: Int = 19
      val _cursorIndexOfStyle: Int = 20
      val _cursorIndexOfWeight: Int = 21
      val _cursorIndexOfGeometry: Int = 22
      val _result: ContentItemWithArea?
      if (_cursor.moveToFirst()) {
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmp: Long?
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
        }
        val _tmpUpdatedAt: Instant?
        _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp)
        if (_tmpUpdatedAt == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        }
        val _tmp_1: Long?
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
        }
        val _tmpCreatedAt: Instant?
        _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
        if (_tmpCreatedAt == null) {
          error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        }
        val _tmpIsAheadOfServer: Boolean
        val _tmp_2: Int
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
        _tmpIsAheadOfServer = _tmp_2 != 0
        val _tmpIsOnServer: Boolean
        val _tmp_3: Int
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
        _tmpIsOnServer = _tmp_3 != 0
        val _tmpDeleted: Boolean
        val _tmp_4: Int
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
        _tmpDeleted = _tmp_4 != 0
        val _tmpNotes: String
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
        val _tmpUuid: String
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid)
        val _tmpUserUUID: String
        _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
        val _tmpHasBeenShared: Boolean
        val _tmp_5: Int
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBeenShared)
        _tmpHasBeenShared = _tmp_5 != 0
        val _tmpIsVisible: Boolean
        val _tmp_6: Int
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsVisible)
        _tmpIsVisible = _tmp_6 != 0
        val _tmp_7: String?
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPermissions)
        }
        val _tmpPermissions_1: MarkupPermissions?
        _tmpPermissions_1 = __roomTypeConverters.toMarkupPermissions(_tmp_7)
        if (_tmpPermissions_1 == null) {
          error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
        }
        val _tmpTopLatitude: Double
        _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
        val _tmpBottomLatitude: Double
        _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
        val _tmpRightLongitude: Double
        _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
        val _tmpLeftLongitude: Double
        _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
        val _tmp_8: Int?
        if (_cursor.isNull(_cursorIndexOfFillColor)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfFillColor)
        }
        val _tmpLineColor_1: RGBAColor?
        _tmpLineColor_1 = __roomTypeConverters.toRGBAColor(_tmp_8)
        if (_tmpLineColor_1 == null) {
          error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
        }
        val _tmpLastUpdatedOnServer: Instant?
        val _tmp_9: Long?
        if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
        }
        _tmpLastUpdatedOnServer = __roomTypeConverters.toInstant(_tmp_9)
        val _tmp_11: Int?
        if (_cursor.isNull(_cursorIndexOfLineColor)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfLineColor)
        }
        val _tmpFillColor_1: RGBAColor?
        _tmpFillColor_1 = __roomTypeConverters.toRGBAColor(_tmp_11)
        if (_tmpFillColor_1 == null) {
          error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
        }
        val _tmp_12: String?
        if (_cursor.isNull(_cursorIndexOfStyle)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfStyle)
        }
        val _tmpFillColor_3: LineStyle?
        _tmpFillColor_3 = __roomTypeConverters.toLineStyle(_tmp_12)
        if (_tmpFillColor_3 == null) {
          error("Expected NON-NULL 'com.galrotra.common.utils.style.LineStyle', but it was NULL.")
        }
        val _tmp_13: String?
        if (_cursor.isNull(_cursorIndexOfWeight)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfWeight)
        }
        val _tmpFillColor_5: LineWeight?
        _tmpFillColor_5 = __roomTypeConverters.toLineWeight(_tmp_13)
        if (_tmpFillColor_5 == null) {
          error("Expected NON-NULL 'com.galrotra.common.utils.style.LineWeight', but it was NULL.")
        }
        val _tmpGeometry: ONXPolygon?
        val _tmp_10: String?
        if (_cursor.isNull(_cursorIndexOfGeometry)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfGeometry)
        }
        // Geometry is decoded last to match its place at the end of the SELECT. A NULL column
        // reaches toOnxPolygon as null.
        _tmpGeometry = __roomTypeConverters.toOnxPolygon(_tmp_10)
        _result =
            ContentItemWithArea(_tmpUuid,_tmpUserUUID,_tmpName,_tmpNotes,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpCreatedAt,_tmpUpdatedAt,_tmpIsVisible,_tmpHasBeenShared,_tmpIsOnServer,_tmpDeleted,_tmpIsAheadOfServer,_tmpPermissions_1,_tmpFillColor_5,_tmpFillColor_3,_tmpFillColor_1,_tmpLineColor_1,_tmpLastUpdatedOnServer)
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Suspending read of one area's stored polygon by uuid; content_item is not joined. Returns null
   * when no area has that uuid.
   */
  public override suspend fun getAreaGeometryObject(uuid: String): ONXPolygon? {
    val _sql: String = "SELECT geometry FROM area WHERE uuid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    // The signal may be null. When it exists, CoroutinesRoom cancels it if the calling coroutine
    // is cancelled, which interrupts the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means a plain read on the query executor, with no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<ONXPolygon?> {
      public override fun call(): ONXPolygon? {
        // The uuid was bound before execute, so the callable reads an already bound statement.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ONXPolygon?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            // A NULL geometry column is passed to toOnxPolygon as null, so a stored NULL yields
            // whatever that converter returns for null.
            _result = __roomTypeConverters.toOnxPolygon(_tmp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Released inside call(), so the statement belongs to this single execution.
          _statement.release()
        }
      }
    })
  }

  /**
   * Suspending read of the fill and line colours of the area whose content_item has the latest
   * updated_at. Returns null when no content_item has a matching area.
   */
  public override suspend fun getLastUsedFillAndLineColor(): FillAndLineColorHolder? {
    // ORDER BY updated_at DESC with LIMIT 1 keeps only the newest row; when rows tie on
    // updated_at, SQLite decides which one is returned.
    val _sql: String = """
        |
        |        SELECT area.fill_color as fillColor, area.line_color as lineColor
        |        FROM content_item
        |        INNER JOIN area on content_item.content_item_id = area.uuid
        |        ORDER BY content_item.updated_at DESC 
        |        LIMIT 1
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<FillAndLineColorHolder?> {
      public override fun call(): FillAndLineColorHolder? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: FillAndLineColorHolder?
          if (_cursor.moveToFirst()) {
            // Position 0 is fill_color and position 1 is line_color. Both must convert to non-null
            // colours, or the call throws IllegalStateException.
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            val _tmpFillColor_1: RGBAColor?
            _tmpFillColor_1 = __roomTypeConverters.toRGBAColor(_tmp)
            if (_tmpFillColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            val _tmp_1: Int?
            if (_cursor.isNull(1)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getInt(1)
            }
            val _tmpLineColor_1: RGBAColor?
            _tmpLineColor_1 = __roomTypeConverters.toRGBAColor(_tmp_1)
            if (_tmpLineColor_1 == null) {
              error("Expected NON-NULL 'com.galrotra.common.color.RGBAColor', but it was NULL.")
            }
            // The fill colour is passed first and the line colour second.
            _result = FillAndLineColorHolder(_tmpFillColor_1,_tmpLineColor_1)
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
   * Sets is_visible on every area whose uuid is in uuids, in one transaction, and returns the
   * number of rows changed. A uuid with no matching row is ignored.
   */
  public override suspend fun updateAreasVisibility(uuids: List<String>, isVisible: Boolean):
      Int {
    // true sends the work to the transaction executor; the value returned is the row count from
    // executeUpdateDelete.
    val result: Int = CoroutinesRoom.execute(__db, true,
        object : Callable<Int> {
      public override fun call(): Int {
        // The SQL is built on each call because the IN list needs one placeholder per uuid and its
        // length varies. The statement is compiled each time and not cached.
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE area SET is_visible = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE uuid IN (")
        val _inputSize: Int = uuids.size
        // appendPlaceholders writes one ? per id, separated by commas. For 3 uuids the SQL becomes
        // UPDATE area SET is_visible = ? WHERE uuid IN (?,?,?). An empty list gives IN (), which
        // SQLite accepts and which matches nothing, so 0 is returned. A list longer than SQLite's
        // host-parameter limit makes compileStatement throw.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // Placeholder 1 is the visibility flag as 1 or 0. The uuids then fill placeholders 2 to
        // n+1 in list order; for three ids that is 2, 3 and 4.
        val _tmp: Int = if (isVisible) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        // Duplicate uuids each take a placeholder, but a row matches only once, so duplicates do
        // not raise the count.
        for (_item: String in uuids) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        // Compiling and binding happen before the transaction begins; only the update runs inside
        // it, and it commits when executeUpdateDelete returns without throwing.
        __db.beginTransaction()
        try {
          // SQLite counts every row the UPDATE matched, including rows whose is_visible already
          // held the new value.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      }
    })
    return result
  }

  /**
   * Lists the converter classes the database must be given from outside. The list is empty because
   * RoomTypeConverters is created directly in this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
