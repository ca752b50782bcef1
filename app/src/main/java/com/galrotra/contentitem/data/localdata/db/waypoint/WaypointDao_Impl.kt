/*
 * Stores and reads waypoints in SQLite through Room, linking each waypoint row to its content_item
 * row where waypoint.uuid equals content_item.content_item_id. Writes go through one insertion
 * adapter that binds a WaypointEntity into 17 statement parameters. RoomTypeConverters turns
 * geometry, color, permissions, time, radius and wind into text or integer columns on the way in.
 * Reads run SELECTs and map each cursor row back through the same converters into
 * ContentItemWithWaypoint, ONXPoint, RGBAColor or String. The two list queries return Flows that
 * re-run when either table changes; the other reads are one-shot suspend calls that free their
 * statement when done, and every write runs inside its own transaction.
 */
package com.galrotra.contentitem.data.localdata.db.waypoint

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom.Companion.createFlow
import androidx.room.CoroutinesRoom.Companion.execute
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
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint.Radius
import com.galrotra.markups.data.entity.Waypoint.WindSettings
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * Takes the database once at construction. Every method goes through it, and the adapter and
 * converters built here are shared by all calls.
 */
public class WaypointDao_Impl(
  __db: RoomDatabase,
) : WaypointDao {
  /**
   * Runs the transactions, compiled statements and queries for every method. It must be assigned
   * before the statement holders below are built from it.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by both upsert methods. It holds one INSERT OR REPLACE and binds
   * each entity into it before running it.
   */
  private val __insertionAdapterOfWaypointEntity: EntityInsertionAdapter<WaypointEntity>

  /**
   * One converter instance serves both the insert binding and every read. A value written with a
   * from… conversion is therefore read back with the matching to… conversion of the same object.
   */
  private val roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val __preparedStmtOfUpdateWaypointVisibility: SharedSQLiteStatement
  /**
   * Assigns the database before building the statement holders, since each holder is created from
   * the database passed to it.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfWaypointEntity = object : EntityInsertionAdapter<WaypointEntity>(__db) {
      // INSERT OR REPLACE deletes any existing row that conflicts on a key or unique column and
      // then writes the new one, so upserting the same waypoint twice leaves one row. nullif(?, 0)
      // turns a bound waypointKey of 0 into NULL, so an entity whose key is still 0 never stores 0
      // as its key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `waypoint` (`waypointKey`,`uuid`,`user_uuid`,`has_been_shared`,`notes`,`is_visible`,`geometry`,`top_latitude`,`bottom_latitude`,`right_longitude`,`left_longitude`,`waypoint_color`,`permissions`,`last_updated_on_server`,`radius`,`wind`,`icon`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by position, 1 to 17, in exactly the order of the column list above. Adding or
      // moving a column means renumbering every bind after it. Non-null fields bind directly;
      // nullable fields and nullable converter results bind NULL when absent.
      protected override fun bind(statement: SupportSQLiteStatement, entity: WaypointEntity) {
        // Passed through nullif in the SQL, so a key of 0 reaches the table as NULL. Any other
        // value, e.g. 42, replaces the row that already has key 42.
        statement.bindLong(1, entity.waypointKey)
        statement.bindString(2, entity.uuid)
        statement.bindString(3, entity.userUUID)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // treat any non-zero value as true.
        val _tmp: Int = if (entity.hasBeenShared) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpNotes: String? = entity.notes
        if (_tmpNotes == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpNotes)
        }
        val _tmp_1: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(6, _tmp_1.toLong())
        val _tmpGeometry: ONXPoint? = entity.geometry
        // The converter decides the stored text form of the point. A null point, or a null result
        // from the converter, stores NULL in geometry.
        val _tmp_2: String? = roomTypeConverters.fromONXPoint(_tmpGeometry)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_2)
        }
        // The four bounds are non-null doubles and are bound as they are, with no converter. They
        // are written even when geometry is NULL.
        statement.bindDouble(8, entity.topLatitude)
        statement.bindDouble(9, entity.bottomLatitude)
        statement.bindDouble(10, entity.rightLongitude)
        statement.bindDouble(11, entity.leftLongitude)
        val _tmpWaypointColor: RGBAColor? = entity.waypointColor
        // Color is stored as one integer column. Every reader takes it back with getInt and
        // toRGBAColor, so the converter's Int round-trips through waypoint_color.
        val _tmp_3: Int? = roomTypeConverters.fromRGBAColor(_tmpWaypointColor)
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_3.toLong())
        }
        val _tmpPermissions: MarkupPermissions = entity.permissions
        // permissions is non-null on the entity, but the converter returns String?, so NULL can
        // still be bound here. Every reader below throws when it finds NULL in this column.
        val _tmp_4: String? = roomTypeConverters.fromMarkupPermissions(_tmpPermissions)
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_4)
        }
        val _tmpLastUpdatedOnServer: Instant = entity.lastUpdatedOnServer
        // Time is stored as the converter's Long. Readers turn it back with toInstant and throw if
        // the result is null.
        val _tmp_5: Long? = roomTypeConverters.fromInstant(_tmpLastUpdatedOnServer)
        if (_tmp_5 == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp_5)
        }
        val _tmpRadius: Radius? = entity.radius
        // Radius is optional. A null radius, or a null result from the converter, stores NULL; on
        // read, toRadius receives null and its result is kept as it is.
        val _tmp_6: String? = roomTypeConverters.fromRadius(_tmpRadius)
        if (_tmp_6 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_6)
        }
        val _tmpWind: WindSettings? = entity.wind
        // Wind follows the same optional rule as radius: a null in either direction is stored or
        // passed on with no error.
        val _tmp_7: String? = roomTypeConverters.fromWindSettings(_tmpWind)
        if (_tmp_7 == null) {
          statement.bindNull(16)
        } else {
          statement.bindString(16, _tmp_7)
        }
        // Bound with no null check because the entity field is a non-null String. Readers also
        // take icon with getString and no null check.
        statement.bindString(17, entity.icon)
      }
    }
    this.__preparedStmtOfUpdateWaypointVisibility = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE waypoint SET is_visible = ? WHERE uuid = ?"
        return _query
      }
    }
  }

  /**
   * Runs as a write (the true flag) and wraps the single insert in an explicit transaction. If the
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  public override suspend fun upsertWaypoint(waypoint: WaypointEntity): Unit = execute(__db, true) {
    __db.beginTransaction()
    try {
      __insertionAdapterOfWaypointEntity.insert(waypoint)
      // Must come after the insert and before endTransaction; without it, endTransaction would
      // roll the insert back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Inserts the whole list in one transaction: either every entity is written or, if any bind or
   * insert throws, none are. An empty list commits a transaction that writes nothing. Two entities
   * that conflict on the same key end with the later one in list order stored.
   */
  public override suspend fun upsertWaypoints(waypoint: List<WaypointEntity>): Unit = execute(__db, true)
      {
    __db.beginTransaction()
    try {
      __insertionAdapterOfWaypointEntity.insert(waypoint)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Returns a Flow over every waypoint that has a matching content_item row. Geometry is left out
   * of the SELECT and passed as null into each result. The INNER JOIN drops waypoints with no
   * content item and content items with no waypoint.
   */
  public override fun getAllContentItemWaypointsWithNoGeometry(): Flow<List<ContentItemWithWaypoint>> {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.has_been_shared as hasBeenShared, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint.permissions as permissions, waypoint_color AS waypointColor
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |    
        """.trimMargin()
    // Acquired once per call of this method, not once per emission; the same statement object is
    // run each time the flow re-queries.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // createFlow runs call() when the flow is first collected, and again after each write that
    // touches content_item or waypoint. The false flag means the query is not wrapped in a
    // transaction.
    return createFlow(__db, false, arrayOf("content_item", "waypoint"), object : Callable<List<ContentItemWithWaypoint>> {
      public override fun call(): List<ContentItemWithWaypoint> {
        // Each run opens a fresh cursor and closes it in finally. If mapping a row throws, the
        // cursor is still freed and that emission ends with the error.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns 17 and 21 repeat hasBeenShared and permissions and are not read.
          val _cursorIndexOfName: Int = 0
          // Indices are fixed positions in the SELECT list, not looked up by column name.
          // Reordering the SELECT means renumbering every index here; for example, icon is 18
          // because position 17 holds the repeated hasBeenShared.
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
          val _cursorIndexOfLastUpdatedOnServer: Int = 16
          val _cursorIndexOfIcon: Int = 18
          val _cursorIndexOfRadius: Int = 19
          val _cursorIndexOfWind: Int = 20
          val _cursorIndexOfWaypointColor: Int = 22
          // Sized from the row count up front. With no rows the flow emits an empty list, not
          // null.
          val _result: MutableList<ContentItemWithWaypoint> = ArrayList<ContentItemWithWaypoint>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithWaypoint
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = roomTypeConverters.toInstant(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            _tmpCreatedAt = roomTypeConverters.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            // Any non-zero integer reads as true: 1 or 2 both give true, and only 0 gives false.
            _tmpIsAheadOfServer = _tmp_2 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_3 != 0
            val _tmpDeleted: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_4 != 0
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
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
            val _tmpPermissions: MarkupPermissions
            val _tmpPermissions_1: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmpPermissions_1 = null
            } else {
              _tmpPermissions_1 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = roomTypeConverters.toMarkupPermissions(_tmpPermissions_1) ?: error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpTopLatitude: Double
            // The bounding box is read even though geometry is not, so results of this query still
            // carry the waypoint's bounds.
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpLastUpdatedOnServer: Instant
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = roomTypeConverters.toInstant(_tmp_7) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpIcon: String
            // Read from position 18 with no null check, matching the non-null icon written on
            // insert.
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            val _tmpRadius: Radius?
            val _tmpRadius_1: String?
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius_1 = null
            } else {
              _tmpRadius_1 = _cursor.getString(_cursorIndexOfRadius)
            }
            // Unlike the timestamps and permissions, a null radius raises no error and is passed
            // on as null.
            _tmpRadius = roomTypeConverters.toRadius(_tmpRadius_1)
            val _tmpWind: WindSettings?
            val _tmpWind_1: String?
            if (_cursor.isNull(_cursorIndexOfWind)) {
              _tmpWind_1 = null
            } else {
              _tmpWind_1 = _cursor.getString(_cursorIndexOfWind)
            }
            _tmpWind = roomTypeConverters.toWindSettings(_tmpWind_1)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_9: Int?
            if (_cursor.isNull(_cursorIndexOfWaypointColor)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfWaypointColor)
            }
            _tmpWaypointColor = roomTypeConverters.toRGBAColor(_tmp_9)
            // Arguments are positional. Geometry is the twelfth and is always null in this query,
            // and the order after it (bounds, color, permissions, time, icon, wind, radius)
            // differs from the SELECT order, so both must be checked when the constructor changes.
            _item =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is reused by every emission of the flow, so it is released only with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Uses the same join and mapping as the query above, but also selects geometry and converts it
   * with toONXPoint, so each result carries its point.
   */
  public override fun getAllContentItemWaypointsWithGeometry(): Flow<List<ContentItemWithWaypoint>> {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.has_been_shared as hasBeenShared, waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind, waypoint_color AS waypointColor
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |    
        """.trimMargin()
    // Shared by every emission of this flow, like the statement in the query above.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Re-runs after each write to content_item or waypoint, like the flow above, with no
    // transaction around the query.
    return createFlow(__db, false, arrayOf("content_item", "waypoint"), object : Callable<List<ContentItemWithWaypoint>> {
      public override fun call(): List<ContentItemWithWaypoint> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column 17 repeats hasBeenShared and is not read.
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
          val _cursorIndexOfLastUpdatedOnServer: Int = 16
          // Geometry sits at 18, right after the repeated hasBeenShared. That moves icon, radius
          // and wind to 19, 20 and 21, one place later than in the query without geometry, while
          // color stays at 22 in both.
          val _cursorIndexOfGeometry: Int = 18
          val _cursorIndexOfIcon: Int = 19
          val _cursorIndexOfRadius: Int = 20
          val _cursorIndexOfWind: Int = 21
          val _cursorIndexOfWaypointColor: Int = 22
          val _result: MutableList<ContentItemWithWaypoint> = ArrayList<ContentItemWithWaypoint>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ContentItemWithWaypoint
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            _tmpUpdatedAt = roomTypeConverters.toInstant(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpCreatedAt: Instant
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            _tmpCreatedAt = roomTypeConverters.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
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
            val _tmpNotes: String?
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            }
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
            val _tmpPermissions: MarkupPermissions
            val _tmpPermissions_1: String?
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmpPermissions_1 = null
            } else {
              _tmpPermissions_1 = _cursor.getString(_cursorIndexOfPermissions)
            }
            _tmpPermissions = roomTypeConverters.toMarkupPermissions(_tmpPermissions_1) ?: error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
            val _tmpTopLatitude: Double
            _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
            val _tmpBottomLatitude: Double
            _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
            val _tmpRightLongitude: Double
            _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
            val _tmpLeftLongitude: Double
            _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
            val _tmpLastUpdatedOnServer: Instant
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
            }
            _tmpLastUpdatedOnServer = roomTypeConverters.toInstant(_tmp_7) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            val _tmpGeometry: ONXPoint?
            val _tmpGeometry_1: String?
            if (_cursor.isNull(_cursorIndexOfGeometry)) {
              _tmpGeometry_1 = null
            } else {
              _tmpGeometry_1 = _cursor.getString(_cursorIndexOfGeometry)
            }
            _tmpGeometry = roomTypeConverters.toONXPoint(_tmpGeometry_1)
            val _tmpIcon: String
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
            val _tmpRadius: Radius?
            val _tmpRadius_1: String?
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius_1 = null
            } else {
              _tmpRadius_1 = _cursor.getString(_cursorIndexOfRadius)
            }
            _tmpRadius = roomTypeConverters.toRadius(_tmpRadius_1)
            val _tmpWind: WindSettings?
            val _tmpWind_1: String?
            if (_cursor.isNull(_cursorIndexOfWind)) {
              _tmpWind_1 = null
            } else {
              _tmpWind_1 = _cursor.getString(_cursorIndexOfWind)
            }
            _tmpWind = roomTypeConverters.toWindSettings(_tmpWind_1)
            val _tmpWaypointColor: RGBAColor?
            val _tmp_9: Int?
            if (_cursor.isNull(_cursorIndexOfWaypointColor)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfWaypointColor)
            }
            _tmpWaypointColor = roomTypeConverters.toRGBAColor(_tmp_9)
            // Same positional order as the query without geometry, but the twelfth argument now
            // carries the converted point instead of null.
            _item =
                ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The statement is reused by every emission of the flow, so it is released only with the callable.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Looks up one content item by id and returns its waypoint without geometry. Returns null when
   * that id has no content_item row or no waypoint whose uuid equals it.
   */
  public override suspend fun getContentItemWaypointWithNoGeometry(contentItemId: String): ContentItemWithWaypoint? {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.waypoint_color AS waypointColor, waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.has_been_shared as hasBeenShared, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    // A fresh statement with one argument slot. It is released in the finally below once the query
    // has run, because nothing reuses it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    // Lets cancelling the calling coroutine also cancel the query while it runs.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // The false flag marks a read that runs outside a transaction. execute runs the block away
    // from the caller's thread and suspends until it finishes.
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column 18 repeats hasBeenShared and is not read.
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
        // In this SELECT, waypoint_color comes before last_updated_on_server, so color is 16 and
        // time is 17. The repeated hasBeenShared is 18, and icon, radius and wind follow at 19 to
        // 21. The list queries use a different order, so indices must not be copied between them.
        val _cursorIndexOfWaypointColor: Int = 16
        val _cursorIndexOfLastUpdatedOnServer: Int = 17
        val _cursorIndexOfIcon: Int = 19
        val _cursorIndexOfRadius: Int = 20
        val _cursorIndexOfWind: Int = 21
        val _result: ContentItemWithWaypoint?
        if (_cursor.moveToFirst()) {
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpUpdatedAt: Instant
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = roomTypeConverters.toInstant(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
          }
          _tmpCreatedAt = roomTypeConverters.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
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
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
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
          val _tmpPermissions: MarkupPermissions
          val _tmpPermissions_1: String?
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmpPermissions_1 = null
          } else {
            _tmpPermissions_1 = _cursor.getString(_cursorIndexOfPermissions)
          }
          _tmpPermissions = roomTypeConverters.toMarkupPermissions(_tmpPermissions_1) ?: error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
          val _tmpTopLatitude: Double
          _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
          val _tmpBottomLatitude: Double
          _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
          val _tmpRightLongitude: Double
          _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
          val _tmpLeftLongitude: Double
          _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
          val _tmpWaypointColor: RGBAColor?
          val _tmp_7: Int?
          if (_cursor.isNull(_cursorIndexOfWaypointColor)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfWaypointColor)
          }
          _tmpWaypointColor = roomTypeConverters.toRGBAColor(_tmp_7)
          val _tmpLastUpdatedOnServer: Instant
          val _tmp_8: Long?
          if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
          }
          _tmpLastUpdatedOnServer = roomTypeConverters.toInstant(_tmp_8) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          val _tmpIcon: String
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
          val _tmpRadius: Radius?
          val _tmpRadius_1: String?
          if (_cursor.isNull(_cursorIndexOfRadius)) {
            _tmpRadius_1 = null
          } else {
            _tmpRadius_1 = _cursor.getString(_cursorIndexOfRadius)
          }
          _tmpRadius = roomTypeConverters.toRadius(_tmpRadius_1)
          val _tmpWind: WindSettings?
          val _tmpWind_1: String?
          if (_cursor.isNull(_cursorIndexOfWind)) {
            _tmpWind_1 = null
          } else {
            _tmpWind_1 = _cursor.getString(_cursorIndexOfWind)
          }
          _tmpWind = roomTypeConverters.toWindSettings(_tmpWind_1)
          // Geometry is passed as null because this SELECT does not read it; the bounds are still
          // filled in.
          _result =
              ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,null,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius)
        } else {
          // No row means no matching content item, or no waypoint for it, and the caller gets null
          // rather than an exception.
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        // Released together with the cursor in finally, so it is freed even when mapping throws.
        // The Flow queries instead keep their statement for as long as the callable lives.
        _statement.release()
      }
    }
  }

  /**
   * Single-item lookup like the one above, but it selects geometry at position 19 and converts it.
   * That moves icon, radius and wind to 20, 21 and 22.
   */
  public override suspend fun getContentItemWaypointWithGeometry(contentItemId: String):
      ContentItemWithWaypoint? {
    val _sql: String = """
        |
        |        SELECT content_item.name AS name, content_item.updated_at AS updatedAt, content_item.created_at AS createdAt, 
        |                content_item.is_ahead_of_server AS isAheadOfServer, content_item.is_on_server AS isOnServer, 
        |                content_item.deleted AS deleted,
        |                waypoint.notes AS notes, waypoint.uuid AS uuid, waypoint.user_uuid AS userUUID,
        |                waypoint.has_been_shared AS hasBeenShared, waypoint.is_visible AS isVisible, 
        |                waypoint.permissions AS permissions, 
        |                waypoint.top_latitude AS topLatitude, waypoint.bottom_latitude AS bottomLatitude,
        |                waypoint.right_longitude AS rightLongitude, waypoint.left_longitude AS leftLongitude,
        |                waypoint.waypoint_color AS waypointColor, waypoint.last_updated_on_server AS lastUpdatedOnServer,
        |                waypoint.has_been_shared as hasBeenShared, waypoint.geometry AS geometry, waypoint.icon AS icon,
        |                waypoint.radius AS radius, waypoint.wind AS wind
        |        FROM content_item
        |        INNER JOIN waypoint ON content_item.content_item_id = waypoint.uuid
        |        WHERE content_item.content_item_id = ?
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column 18 repeats hasBeenShared and is not read.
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
        val _cursorIndexOfWaypointColor: Int = 16
        val _cursorIndexOfLastUpdatedOnServer: Int = 17
        // One place after the repeated hasBeenShared at 18; the color and time positions stay at
        // 16 and 17, as in the query without geometry.
        val _cursorIndexOfGeometry: Int = 19
        val _cursorIndexOfIcon: Int = 20
        val _cursorIndexOfRadius: Int = 21
        val _cursorIndexOfWind: Int = 22
        val _result: ContentItemWithWaypoint?
        if (_cursor.moveToFirst()) {
          val _tmpName: String
          _tmpName = _cursor.getString(_cursorIndexOfName)
          val _tmpUpdatedAt: Instant
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
          }
          _tmpUpdatedAt = roomTypeConverters.toInstant(_tmp) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          val _tmpCreatedAt: Instant
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
          }
          _tmpCreatedAt = roomTypeConverters.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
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
          val _tmpNotes: String?
          if (_cursor.isNull(_cursorIndexOfNotes)) {
            _tmpNotes = null
          } else {
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
          }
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
          val _tmpPermissions: MarkupPermissions
          val _tmpPermissions_1: String?
          if (_cursor.isNull(_cursorIndexOfPermissions)) {
            _tmpPermissions_1 = null
          } else {
            _tmpPermissions_1 = _cursor.getString(_cursorIndexOfPermissions)
          }
          _tmpPermissions = roomTypeConverters.toMarkupPermissions(_tmpPermissions_1) ?: error("Expected NON-NULL 'com.talretro.domain.`data`.MarkupPermissions', but it was NULL.")
          val _tmpTopLatitude: Double
          _tmpTopLatitude = _cursor.getDouble(_cursorIndexOfTopLatitude)
          val _tmpBottomLatitude: Double
          _tmpBottomLatitude = _cursor.getDouble(_cursorIndexOfBottomLatitude)
          val _tmpRightLongitude: Double
          _tmpRightLongitude = _cursor.getDouble(_cursorIndexOfRightLongitude)
          val _tmpLeftLongitude: Double
          _tmpLeftLongitude = _cursor.getDouble(_cursorIndexOfLeftLongitude)
          val _tmpWaypointColor: RGBAColor?
          val _tmp_7: Int?
          if (_cursor.isNull(_cursorIndexOfWaypointColor)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfWaypointColor)
          }
          _tmpWaypointColor = roomTypeConverters.toRGBAColor(_tmp_7)
          val _tmpLastUpdatedOnServer: Instant
          val _tmp_8: Long?
          if (_cursor.isNull(_cursorIndexOfLastUpdatedOnServer)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _cursor.getLong(_cursorIndexOfLastUpdatedOnServer)
          }
          _tmpLastUpdatedOnServer = roomTypeConverters.toInstant(_tmp_8) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          val _tmpGeometry: ONXPoint?
          val _tmpGeometry_1: String?
          if (_cursor.isNull(_cursorIndexOfGeometry)) {
            _tmpGeometry_1 = null
          } else {
            _tmpGeometry_1 = _cursor.getString(_cursorIndexOfGeometry)
          }
          _tmpGeometry = roomTypeConverters.toONXPoint(_tmpGeometry_1)
          val _tmpIcon: String
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon)
          val _tmpRadius: Radius?
          val _tmpRadius_1: String?
          if (_cursor.isNull(_cursorIndexOfRadius)) {
            _tmpRadius_1 = null
          } else {
            _tmpRadius_1 = _cursor.getString(_cursorIndexOfRadius)
          }
          _tmpRadius = roomTypeConverters.toRadius(_tmpRadius_1)
          val _tmpWind: WindSettings?
          val _tmpWind_1: String?
          if (_cursor.isNull(_cursorIndexOfWind)) {
            _tmpWind_1 = null
          } else {
            _tmpWind_1 = _cursor.getString(_cursorIndexOfWind)
          }
          _tmpWind = roomTypeConverters.toWindSettings(_tmpWind_1)
          // Same constructor order as the other queries, here with the converted point as the
          // twelfth argument.
          _result =
              ContentItemWithWaypoint(_tmpUuid,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted,_tmpUserUUID,_tmpHasBeenShared,_tmpNotes,_tmpIsVisible,_tmpGeometry,_tmpTopLatitude,_tmpBottomLatitude,_tmpRightLongitude,_tmpLeftLongitude,_tmpWaypointColor,_tmpPermissions,_tmpLastUpdatedOnServer,_tmpIcon,_tmpWind,_tmpRadius)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Reads only the geometry of the waypoint with this uuid. There is no content_item join, so a
   * waypoint with no content item is still found. Null is returned both when no waypoint has the
   * uuid and when its geometry converts to null, and the caller cannot tell the two apart.
   */
  public override suspend fun getWaypointONXPoint(uuid: String): ONXPoint? {
    val _sql: String = "SELECT geometry FROM waypoint where uuid = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, uuid)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: ONXPoint?
        if (_cursor.moveToFirst()) {
          val _tmpGeometry: ONXPoint?
          val _tmpGeometry_1: String?
          if (_cursor.isNull(0)) {
            _tmpGeometry_1 = null
          } else {
            _tmpGeometry_1 = _cursor.getString(0)
          }
          _tmpGeometry = roomTypeConverters.toONXPoint(_tmpGeometry_1)
          _result = _tmpGeometry
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Returns the color of the waypoint whose content item has the latest updated_at. Null comes
   * back when no waypoint joins a content item, and also when that newest waypoint has no color.
   * LIMIT 1 keeps a single row before the color is read, so older waypoints that do have a color
   * are not searched.
   */
  public override suspend fun getLastUsedWaypointColor(): RGBAColor? {
    val _sql: String = """
        |
        |        SELECT waypoint_color FROM waypoint
        |        INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        ORDER BY content_item.updated_at DESC
        |        LIMIT 1
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: RGBAColor?
        if (_cursor.moveToFirst()) {
          val _tmpWaypointColor: RGBAColor?
          val _tmp: Int?
          if (_cursor.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _cursor.getInt(0)
          }
          // The converter's result is returned as it is, so a null from it also gives null.
          _tmpWaypointColor = roomTypeConverters.toRGBAColor(_tmp)
          _result = _tmpWaypointColor
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Returns the distinct icon names of waypoints that have a content item, in the order the query
   * yields them. An empty join gives an empty list.
   */
  public override suspend fun getUsedIconNamesSortedByDate(): List<String> {
    val _sql: String = """
        |
        |        SELECT DISTINCT(icon) FROM waypoint
        |        INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        ORDER BY content_item.updated_at DESC
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: String
          // Read as a non-null String with no null check, matching the non-null icon bound on
          // insert.
          _item = _cursor.getString(0)
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Returns the distinct colors of waypoints that have a content item, in the order the query
   * yields them, with no-color rows left out.
   */
  public override suspend fun getAllUsedWaypointColors(): List<RGBAColor> {
    val _sql: String = """
        |
        |        SELECT DISTINCT(waypoint_color) FROM waypoint
        |        INNER JOIN content_item ON waypoint.uuid = content_item.content_item_id
        |        ORDER BY content_item.updated_at DESC
        |    
        """.trimMargin()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return execute(__db, false, _cancellationSignal) {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // DISTINCT keeps at most one NULL color, the one of waypoints saved without a color; it is
        // skipped below, since it is no color in use.
        val _result: MutableList<RGBAColor> = ArrayList<RGBAColor>(_cursor.getCount())
        while (_cursor.moveToNext()) {
          val _item: RGBAColor
          val _tmpWaypointColor: RGBAColor
          val _tmp: Int?
          if (_cursor.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _cursor.getInt(0)
          }
          // Converted before the null test, so a row is also skipped when the converter maps a
          // non-null integer to null, not only when the column is NULL.
          val _tmp_1: RGBAColor? = roomTypeConverters.toRGBAColor(_tmp)
          if (_tmp_1 == null) {
            // Drops the row without adding anything to _result. The list can therefore be shorter
            // than the row count used to size it.
            continue
          } else {
            _tmpWaypointColor = _tmp_1
          }
          _item = _tmpWaypointColor
          _result.add(_item)
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    }
  }

  /**
   * Sets is_visible on every waypoint whose uuid is in the list, in one statement, and returns how
   * many rows changed. The SQL is built on each call because the number of placeholders depends on
   * the list size.
   */
  public override suspend fun updateWaypointsVisibility(uuids: List<String>, isVisible: Boolean):
      Int = execute(__db, true) {
    val stringBuilder = newStringBuilder()
    stringBuilder.append("UPDATE waypoint SET is_visible = ")
    stringBuilder.append("?")
    stringBuilder.append(" WHERE uuid in (")
    // Appends one ? per uuid, comma-separated. For example, 3 uuids give UPDATE waypoint SET
    // is_visible = ? WHERE uuid in (?,?,?).
    appendPlaceholders(stringBuilder, uuids.size)
    stringBuilder.append(")")
    val sql = stringBuilder.toString()
    // Compiled on each call from the SQL just built, and not kept for later calls.
    val statement = __db.compileStatement(sql)
    var _argIndex = 1
    // Slot 1 holds the visibility, 1 for true and 0 for false, the same encoding the insert uses.
    // The uuids then take slots 2 onward, so the third uuid in the list binds to slot 4.
    statement.bindLong(_argIndex, if (isVisible) 1L else 0L)
    _argIndex = 2
    for (_item in uuids) {
      statement.bindString(_argIndex, _item)
      _argIndex++
    }
    // The statement is bound before the transaction opens; only the update itself runs inside it,
    // and a throw rolls that update back.
    __db.beginTransaction()
    try {
      // The count of rows the UPDATE changed. A uuid that matches no waypoint adds nothing, and a
      // uuid listed twice still counts its row once.
      val _result = statement.executeUpdateDelete()
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  }

  public companion object {
    /**
     * Declares no converter classes that the database must supply; every conversion here goes
     * through the RoomTypeConverters instance built in this class.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
