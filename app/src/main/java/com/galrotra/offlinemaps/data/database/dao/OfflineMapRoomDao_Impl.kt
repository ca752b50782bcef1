/*
 * Reads and writes rows of the offlinemap table through Room, turning each row into an
 * OfflineMapDatabaseModel and back with one shared RoomTypeConverters instance and three private
 * enum-to-text mappings. Writes go through entity adapters keyed by rowId or through reusable
 * shared statements keyed by uuid, and each write runs in its own transaction. Reads come in three
 * forms: blocking calls on the caller's thread, suspend calls run by CoroutinesRoom.execute, and
 * Flows that re-run their query whenever a watched table changes. The per-user suspend read also
 * loads each map's user and tileset rows with batched IN queries, all inside one transaction, so
 * the map rows and their children come from the same database state.
 */
package com.galrotra.offlinemaps.data.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.storage.db.RoomTypeConverters
import com.galrotra.offlinemaps.OfflineMapUpdateType
import com.galrotra.offlinemaps.data.OfflineMapDetail
import com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import com.galrotra.offlinemaps.data.dto.OfflineMap.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import java.util.Date
import java.util.UUID
import java.util.concurrent.Callable

/**
 * Enum columns are stored as text, and reading text that matches no constant throws
 * IllegalArgumentException, which fails the whole read rather than skipping the row. Suspend
 * methods hand their work to CoroutinesRoom.execute. Methods returning Flow re-query when a table
 * is invalidated. The two plain value-returning methods, getAllOfflineMaps() and
 * getOfflineMapFromUuid, run synchronously on the calling thread.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class OfflineMapRoomDao_Impl(
  __db: RoomDatabase,
) : OfflineMapRoomDao {
  /**
   * Database handle used by every query, transaction, adapter and shared statement here. It is
   * assigned once in init from the constructor argument of the same name.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves every column that needs translation: UUID to and from text,
   * Instant and Bytes to and from Long, and Long to Date for tileset rows. Writes and lookups must
   * use the same functions, or a lookup by uuid would not match the stored text.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Deletes one row matched only by the entity's id against rowId. Every other field of the passed
   * model is ignored.
   */
  private val __deletionAdapterOfOfflineMapDatabaseModel:
      EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>

  /**
   * Overwrites all thirteen columns of the row whose rowId equals the entity's id. The caller's
   * model replaces the stored row completely, including nullable fields set to null.
   */
  private val __updateAdapterOfOfflineMapDatabaseModel:
      EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>

  /**
   * Reusable UPDATE keyed by uuid. It rewrites eight columns and leaves rowId, uuid, currentState,
   * updateType and tilesUpdatedAt as stored.
   */
  private val __preparedStmtOfUpdateOfflineMap: SharedSQLiteStatement

  /**
   * Reusable upsert keyed by uuid. Which columns survive a uuid clash is set by the DO UPDATE list
   * in its SQL.
   */
  private val __preparedStmtOfInsertOfflineMap: SharedSQLiteStatement

  private val __preparedStmtOfRefreshSize: SharedSQLiteStatement

  init {
    this.__db = __db
    this.__deletionAdapterOfOfflineMapDatabaseModel = object :
        EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>(__db) {
      // Room's handle() binds the entity and runs this DELETE. If no row has that rowId, nothing
      // is deleted and no error is raised.
      protected override fun createQuery(): String = "DELETE FROM `offlinemap` WHERE `rowId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapDatabaseModel) {
        // Placeholder 1 is the only one, the rowId in the WHERE clause.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfOfflineMapDatabaseModel = object :
        EntityDeletionOrUpdateAdapter<OfflineMapDatabaseModel>(__db) {
      // UPDATE OR ABORT means a constraint violation, such as a clash on a unique column, stops
      // this statement with an exception. The surrounding transaction in
      // updateOfflineMap(offlineMap) then ends without being marked successful, so nothing is
      // written.
      protected override fun createQuery(): String = "UPDATE OR ABORT `offlinemap` SET `rowId` = ?,`uuid` = ?,`name` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ?,`currentState` = ?,`updateType` = ?,`mapDetail` = ?,`polyline` = ?,`regionVersion` = ?,`fileSizeBytes` = ?,`tilesUpdatedAt` = ? WHERE `rowId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapDatabaseModel) {
        // Placeholders 1 to 13 follow the SET list in order, and placeholder 14 is the WHERE
        // rowId. The id is therefore bound twice with the same value, and the row keeps its rowId.
        statement.bindLong(1, entity.id)
        val _tmp: String = __roomTypeConverters.fromUuid(entity.uuid)
        statement.bindString(2, _tmp)
        statement.bindString(3, entity.name)
        statement.bindString(4, entity.notes)
        val _tmp_1: Long = __roomTypeConverters.fromInstant(entity.createdAt)
        statement.bindLong(5, _tmp_1)
        val _tmp_2: Long = __roomTypeConverters.fromInstant(entity.updatedAt)
        statement.bindLong(6, _tmp_2)
        // Enum columns are written with name here, while the uuid-keyed statements use the private
        // enumToString mappings. Both give the same text, because every branch of those mappings
        // returns the constant's own name.
        statement.bindString(7, entity.currentState.name)
        statement.bindString(8, entity.updateType.name)
        statement.bindString(9, entity.mapDetail.name)
        statement.bindString(10, entity.polyline)
        statement.bindLong(11, entity.regionVersion.toLong())
        // A null size or null tiles timestamp is bound as SQL NULL explicitly. The converters are
        // only called on non-null values, through let.
        val _tmpFileSizeBytes: Bytes? = entity.fileSizeBytes
        val _tmp_3: Long? = _tmpFileSizeBytes?.let { __roomTypeConverters.fromBytes(it) }
        if (_tmp_3 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_3)
        }
        val _tmpTilesUpdatedAt: Instant? = entity.tilesUpdatedAt
        val _tmp_4: Long? = _tmpTilesUpdatedAt?.let { __roomTypeConverters.fromInstant(it) }
        if (_tmp_4 == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmp_4)
        }
        // WHERE placeholder. The row to overwrite is found by id, so a different uuid in the model
        // replaces the stored uuid.
        statement.bindLong(14, entity.id)
      }
    }
    this.__preparedStmtOfUpdateOfflineMap = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Placeholders in order: 1 name, 2 notes, 3 createdAt, 4 updatedAt, 5 polyline, 6
        // mapDetail, 7 regionVersion, 8 fileSizeBytes and 9 uuid in the WHERE. The binding code in
        // updateOfflineMap(uuid, ...) must follow this order. trimMargin strips the bars and
        // indentation and leaves only whitespace that SQLite ignores.
        val _query: String = """
        |
        |            UPDATE offlineMap
        |            SET
        |            name = ?,
        |            notes = ?,
        |            createdAt = ?,
        |            updatedAt = ?,
        |            polyline = ?,
        |            mapDetail = ?,
        |            regionVersion = ?,
        |            fileSizeBytes = ?
        |            WHERE
        |            uuid = ?
        |        
        """.trimMargin()
        return _query
      }
    }
    this.__preparedStmtOfInsertOfflineMap = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        // Twelve placeholders follow the column list in order. SQLite accepts ON CONFLICT(uuid)
        // only when uuid carries a unique index or constraint. On a clash, the existing row keeps
        // its rowId, currentState, updateType and tilesUpdatedAt, and only the eight DO UPDATE
        // columns take the new values. For example, saving an existing uuid with a null
        // fileSizeBytes sets that row's stored size to NULL, because excluded.fileSizeBytes is the
        // bound NULL.
        val _query: String = """
        |
        |            INSERT INTO offlineMap (
        |            uuid,
        |            name,
        |            notes,
        |            createdAt,
        |            updatedAt,
        |            polyline,
        |            mapDetail,
        |            regionVersion,
        |            currentState,
        |            updateType,
        |            fileSizeBytes,
        |            tilesUpdatedAt
        |          ) VALUES (
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?,
        |            ?
        |          )
        |            ON CONFLICT(uuid) DO UPDATE SET
        |            name = excluded.name,
        |            notes = excluded.notes,
        |            createdAt = excluded.createdAt,
        |            updatedAt = excluded.updatedAt,
        |            polyline = excluded.polyline,
        |            mapDetail = excluded.mapDetail,
        |            regionVersion = excluded.regionVersion,
        |            fileSizeBytes = excluded.fileSizeBytes
        |        
        """.trimMargin()
        return _query
      }
    }
    this.__preparedStmtOfRefreshSize = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE OR REPLACE offlinemap SET fileSizeBytes = (SELECT SUM (offlinemap_tileset.currentlyDownloadedInBytes) FROM offlinemap_tileset WHERE offlinemap_tileset.offlineMapId = (SELECT offlineMap.rowId FROM offlinemap WHERE offlinemap.uuid = ?)) WHERE offlinemap.uuid = ?"
        return _query
      }
    }
  }

  /**
   * Runs on Room's write path with inTransaction set to true. The begin, setTransactionSuccessful
   * and end sequence commits only if handle() returns normally. If it throws, endTransaction rolls
   * the delete back and the exception reaches the caller.
   */
  public override suspend fun deleteOfflineMap(offlineMap: OfflineMapDatabaseModel): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Returns the number of rows removed, which this method discards, so callers cannot tell
        // whether the row existed.
        __deletionAdapterOfOfflineMapDatabaseModel.handle(offlineMap)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Replaces the stored row whose rowId equals offlineMap.id, using the UPDATE OR ABORT adapter.
   * If no row has that id, nothing changes and no error is raised.
   */
  public override suspend fun updateOfflineMap(offlineMap: OfflineMapDatabaseModel): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // The adapter's affected-row count is discarded here as well. Only an exception signals
        // failure.
        __updateAdapterOfOfflineMapDatabaseModel.handle(offlineMap)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Rewrites the eight editable columns of the row whose uuid matches and leaves state, update
   * type and tiles timestamp as stored. An unknown uuid matches no row, so the call does nothing
   * and reports nothing. A null fileSizeBytes is bound as NULL and clears the stored size instead
   * of keeping it.
   */
  public override suspend fun updateOfflineMap(
    uuid: UUID,
    name: String,
    notes: String,
    createdAt: Instant,
    updatedAt: Instant,
    polyline: String,
    mapDetail: OfflineMapDetail,
    regionVersion: Int,
    fileSizeBytes: Bytes?,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the shared compiled statement, or a new one if the shared one is already
      // in use. It must be paired with release in the finally below, so the shared copy becomes
      // available again even when the update throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateOfflineMap.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, name)
      _argIndex = 2
      _stmt.bindString(_argIndex, notes)
      _argIndex = 3
      val _tmp: Long = __roomTypeConverters.fromInstant(createdAt)
      _stmt.bindLong(_argIndex, _tmp)
      _argIndex = 4
      val _tmp_1: Long = __roomTypeConverters.fromInstant(updatedAt)
      _stmt.bindLong(_argIndex, _tmp_1)
      _argIndex = 5
      _stmt.bindString(_argIndex, polyline)
      _argIndex = 6
      // mapDetail goes through the private mapping, not the type converter, so the stored text is
      // the constant's name, such as HIGH.
      _stmt.bindString(_argIndex, __OfflineMapDetail_enumToString(mapDetail))
      _argIndex = 7
      _stmt.bindLong(_argIndex, regionVersion.toLong())
      _argIndex = 8
      // A null size binds NULL at index 8. Any non-null Bytes is turned into a Long by the
      // converter before binding.
      val _tmp_2: Long? = fileSizeBytes?.let { __roomTypeConverters.fromBytes(it) }
      if (_tmp_2 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_2)
      }
      _argIndex = 9
      // The uuid is converted with the same fromUuid used on insert, so the WHERE compares against
      // the stored text form.
      val _tmp_3: String = __roomTypeConverters.fromUuid(uuid)
      _stmt.bindString(_argIndex, _tmp_3)
      // All binding finishes before the transaction opens, and only executeUpdateDelete runs
      // inside it. Its affected-row count is discarded, so a missing uuid and a successful update
      // look the same to the caller.
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfUpdateOfflineMap.release(_stmt)
      }
    }
  })

  /**
   * Creates a row, or updates it when the uuid already exists, as the statement's DO UPDATE list
   * decides. All twelve values are bound in column order before the transaction starts.
   * currentState, updateType and tilesUpdatedAt only take effect when a new row is created.
   */
  public override suspend fun insertOfflineMap(
    uuid: UUID,
    name: String,
    notes: String,
    createdAt: Instant,
    updatedAt: Instant,
    polyline: String,
    mapDetail: OfflineMapDetail,
    regionVersion: Int,
    currentState: Status,
    updateType: OfflineMapUpdateType,
    fileSizeBytes: Bytes?,
    tilesUpdatedAt: Instant?,
  ): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfInsertOfflineMap.acquire()
      var _argIndex: Int = 1
      val _tmp: String = __roomTypeConverters.fromUuid(uuid)
      _stmt.bindString(_argIndex, _tmp)
      _argIndex = 2
      _stmt.bindString(_argIndex, name)
      _argIndex = 3
      _stmt.bindString(_argIndex, notes)
      _argIndex = 4
      val _tmp_1: Long = __roomTypeConverters.fromInstant(createdAt)
      _stmt.bindLong(_argIndex, _tmp_1)
      _argIndex = 5
      val _tmp_2: Long = __roomTypeConverters.fromInstant(updatedAt)
      _stmt.bindLong(_argIndex, _tmp_2)
      _argIndex = 6
      _stmt.bindString(_argIndex, polyline)
      _argIndex = 7
      // Same text mapping as the uuid-keyed update, so both writes store mapDetail identically.
      _stmt.bindString(_argIndex, __OfflineMapDetail_enumToString(mapDetail))
      _argIndex = 8
      _stmt.bindLong(_argIndex, regionVersion.toLong())
      _argIndex = 9
      // currentState and updateType are written only here and by the full-entity update. The
      // uuid-keyed update never changes them.
      _stmt.bindString(_argIndex, __Status_enumToString(currentState))
      _argIndex = 10
      _stmt.bindString(_argIndex, __OfflineMapUpdateType_enumToString(updateType))
      _argIndex = 11
      // Nullable size and tiles timestamp are bound as NULL when absent, at indexes 11 and 12.
      val _tmp_3: Long? = fileSizeBytes?.let { __roomTypeConverters.fromBytes(it) }
      if (_tmp_3 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_3)
      }
      _argIndex = 12
      val _tmp_4: Long? = tilesUpdatedAt?.let { __roomTypeConverters.fromInstant(it) }
      if (_tmp_4 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_4)
      }
      try {
        __db.beginTransaction()
        try {
          // executeInsert gives the rowId of a newly inserted row. That value is returned only
          // after the transaction is marked successful, and endTransaction in the finally then
          // commits.
          val _result: Long = _stmt.executeInsert()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        // Released in the outer finally, so the shared statement returns to the pool whether the
        // insert succeeds or throws.
        __preparedStmtOfInsertOfflineMap.release(_stmt)
      }
    }
  })

  /**
   * Blocking read of every row in the table, for all users. No ORDER BY is given, so the order is
   * whatever SQLite returns.
   */
  public override fun getAllOfflineMaps(): List<OfflineMapDatabaseModel> {
    val _sql: String = "SELECT * FROM offlinemap"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Room's guard for blocking DAO calls made while a suspending transaction is active. It throws
    // instead of running the query.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow fails at
      // once if the result lacks any of these thirteen columns.
      val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
      val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
      val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
      val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
      val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
      val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
      val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
      val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
      // Sized to the cursor's row count. An empty table returns an empty list, not null.
      val _result: MutableList<OfflineMapDatabaseModel> = ArrayList<OfflineMapDatabaseModel>(_cursor.getCount())
      while (_cursor.moveToNext()) {
        val _item: OfflineMapDatabaseModel
        val _tmpRowId: Long
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
        val _tmpUuid: UUID
        val _tmp: String
        // uuid, name, notes, polyline and the three enum columns are read as non-null. Only
        // fileSizeBytes and tilesUpdatedAt are checked with isNull first.
        _tmp = _cursor.getString(_cursorIndexOfUuid)
        _tmpUuid = __roomTypeConverters.toUuid(_tmp)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpNotes: String
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
        val _tmpCreatedAt: Instant
        val _tmp_1: Long
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
        _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
        val _tmpUpdatedAt: Instant
        val _tmp_2: Long
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
        _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
        val _tmpCurrentState: Status
        val _tmp_3: String
        _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
        _tmpCurrentState = __Status_stringToEnum(_tmp_3)
        val _tmpUpdateType: OfflineMapUpdateType
        val _tmp_4: String
        _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
        _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
        val _tmpMapDetail: OfflineMapDetail
        val _tmp_5: String
        _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
        _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
        val _tmpPolyline: String
        _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
        val _tmpRegionVersion: Int
        _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
        val _tmpFileSizeBytes: Bytes?
        val _tmp_6: Long?
        if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
        }
        _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
        val _tmpTilesUpdatedAt: Instant?
        val _tmp_7: Long?
        if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
        }
        _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
        // Constructor arguments are positional and follow the table's column order from rowId to
        // tilesUpdatedAt. The same thirteen-argument call appears in every read below.
        _item =
            OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor and the pooled RoomSQLiteQuery are both freed in finally, so a converter or
      // enum exception mid-loop does not leave them open.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Returns the maps that have a user row for userId, newest createdAt first, each with all of its
   * user rows and tileset rows. The user list is not narrowed to userId, because the child query
   * selects every offlinemap_user row of each map.
   */
  public override suspend fun getAllOfflineMaps(userId: String): List<OfflineMapWithUserAndTilesetsDatabaseModel> {
    // The tileset join repeats a map once per tileset, and DISTINCT over offlinemap.* collapses
    // those copies back to one row. For example, a map with three tilesets and one matching user
    // row joins to three rows and comes back once. Maps with no user row for userId are dropped by
    // the WHERE.
    val _sql: String = """
        |
        |        SELECT DISTINCT offlinemap.* FROM offlinemap
        |        LEFT JOIN offlinemap_user ON offlinemap.rowId = offlinemap_user.offlineMapId
        |        LEFT JOIN offlinemap_tileset ON offlinemap.rowId = offlinemap_tileset.offlineMapId
        |        WHERE offlinemap_user.userUUID = ?
        |        ORDER BY offlinemap.createdAt DESC
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    // The signal is handed to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled while the work is pending.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, true, _cancellationSignal,
        object : Callable<List<OfflineMapWithUserAndTilesetsDatabaseModel>> {
      public override fun call(): List<OfflineMapWithUserAndTilesetsDatabaseModel> {
        // One transaction spans the main query and both child queries, so the maps and their users
        // and tilesets are read from the same database state.
        __db.beginTransaction()
        try {
          // With maybeCopy set to true, Room may copy the rows into memory when they do not fit in
          // one cursor window. This matters because the cursor is walked twice below.
          val _cursor: Cursor = query(__db, _statement, true, null)
          try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
            val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
            val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
            val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
            val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
            val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
            val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
            val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
            // Both sparse arrays are keyed by offlinemap rowId and hold the child lists that the
            // relation fetches fill. Every key gets an empty list first, so a map with no children
            // still gets an empty list instead of a missing entry.
            val _collectionMapUser: LongSparseArray<ArrayList<OfflineMapUserDatabaseModel>> =
                LongSparseArray<ArrayList<OfflineMapUserDatabaseModel>>()
            val _collectionMapTileset: LongSparseArray<ArrayList<OfflineMapTilesetDatabaseModel>> =
                LongSparseArray<ArrayList<OfflineMapTilesetDatabaseModel>>()
            // The first pass only registers keys. containsKey keeps a second put from replacing a
            // list already stored for the same rowId.
            while (_cursor.moveToNext()) {
              val _tmpKey: Long
              _tmpKey = _cursor.getLong(_cursorIndexOfRowId)
              if (!_collectionMapUser.containsKey(_tmpKey)) {
                _collectionMapUser.put(_tmpKey, ArrayList<OfflineMapUserDatabaseModel>())
              }
              val _tmpKey_1: Long
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRowId)
              if (!_collectionMapTileset.containsKey(_tmpKey_1)) {
                _collectionMapTileset.put(_tmpKey_1, ArrayList<OfflineMapTilesetDatabaseModel>())
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0. Without this, the second loop would find no rows.
            _cursor.moveToPosition(-1)
            // Child rows are loaded only after every key is known. This gives one IN query per
            // table, or one per batch of 999 keys, instead of one query per map.
            __fetchRelationshipofflinemapUserAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapUserDatabaseModel(_collectionMapUser)
            // Tilesets are fetched after users. The two fetches are independent and only need the
            // keys gathered in the first pass.
            __fetchRelationshipofflinemapTilesetAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapTilesetDatabaseModel(_collectionMapTileset)
            val _result: MutableList<OfflineMapWithUserAndTilesetsDatabaseModel> =
                ArrayList<OfflineMapWithUserAndTilesetsDatabaseModel>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: OfflineMapWithUserAndTilesetsDatabaseModel
              val _tmpOfflineMap: OfflineMapDatabaseModel
              val _tmpRowId: Long
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
              val _tmpUuid: UUID
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfUuid)
              _tmpUuid = __roomTypeConverters.toUuid(_tmp)
              val _tmpName: String
              _tmpName = _cursor.getString(_cursorIndexOfName)
              val _tmpNotes: String
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
              val _tmpCreatedAt: Instant
              val _tmp_1: Long
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
              _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
              val _tmpUpdatedAt: Instant
              val _tmp_2: Long
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
              _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
              val _tmpCurrentState: Status
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
              _tmpCurrentState = __Status_stringToEnum(_tmp_3)
              val _tmpUpdateType: OfflineMapUpdateType
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
              _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
              val _tmpMapDetail: OfflineMapDetail
              val _tmp_5: String
              _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
              _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
              val _tmpPolyline: String
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
              val _tmpRegionVersion: Int
              _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
              val _tmpFileSizeBytes: Bytes?
              val _tmp_6: Long?
              if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
              }
              _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
              val _tmpTilesUpdatedAt: Instant?
              val _tmp_7: Long?
              if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
              }
              _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
              _tmpOfflineMap =
                  OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
              val _tmpUserList: ArrayList<OfflineMapUserDatabaseModel>
              val _tmpKey: Long
              _tmpKey = _cursor.getLong(_cursorIndexOfRowId)
              // The first pass put a list under every rowId this cursor holds, so this lookup
              // always finds one.
              _tmpUserList = checkNotNull(_collectionMapUser.get(_tmpKey))
              val _tmpTilesetList: ArrayList<OfflineMapTilesetDatabaseModel>
              val _tmpKey_1: Long
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfRowId)
              _tmpTilesetList = checkNotNull(_collectionMapTileset.get(_tmpKey_1))
              // The list object from the sparse array goes into the result as it is, already
              // filled by the relation fetch.
              _item =
                  OfflineMapWithUserAndTilesetsDatabaseModel(_tmpOfflineMap,_tmpUserList,_tmpTilesetList)
              _result.add(_item)
            }
            // The transaction is marked successful only after the whole result is built.
            // endTransaction in the outer finally then commits, or rolls back if anything above
            // threw.
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            // The query object is released inside this single run of call(), because this suspend
            // call executes its query only once.
            _statement.release()
          }
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Emits the maps that have a user row for userId, newest first, and emits again whenever
   * offlinemap, offlinemap_user or offlinemap_tileset changes. Unlike the suspend variant, it
   * returns only the map rows, without users or tilesets, even though its query joins all three
   * tables.
   */
  public override fun watchAllOfflineMaps(userId: String): Flow<List<OfflineMapDatabaseModel>> {
    val _sql: String = """
        |
        |        SELECT DISTINCT offlinemap.* FROM offlinemap
        |        LEFT JOIN offlinemap_user ON offlinemap.rowId = offlinemap_user.offlineMapId
        |        LEFT JOIN offlinemap_tileset ON offlinemap.rowId = offlinemap_tileset.offlineMapId
        |        WHERE offlinemap_user.userUUID = ?
        |        ORDER BY offlinemap.createdAt DESC
        |        
        """.trimMargin()
    // The statement is bound once here and reused by every re-run of the Callable. It therefore
    // stays acquired while the Flow lives and is released in finalize below.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userId)
    // Room's invalidation tracker watches these table names. A write to any of them re-runs call()
    // and emits a new list, even when the rows it returns are unchanged.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("offlinemap", "offlinemap_user",
        "offlinemap_tileset"), object : Callable<List<OfflineMapDatabaseModel>> {
      public override fun call(): List<OfflineMapDatabaseModel> {
        // Each emission reads inside its own transaction, matching the inTransaction flag passed
        // to createFlow.
        __db.beginTransaction()
        try {
          val _cursor: Cursor = query(__db, _statement, false, null)
          try {
            val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
            val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
            val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
            val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
            val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
            val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
            val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
            val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
            val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
            val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
            val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
            val _result: MutableList<OfflineMapDatabaseModel> = ArrayList<OfflineMapDatabaseModel>(_cursor.getCount())
            while (_cursor.moveToNext()) {
              val _item: OfflineMapDatabaseModel
              val _tmpRowId: Long
              _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
              val _tmpUuid: UUID
              val _tmp: String
              _tmp = _cursor.getString(_cursorIndexOfUuid)
              _tmpUuid = __roomTypeConverters.toUuid(_tmp)
              val _tmpName: String
              _tmpName = _cursor.getString(_cursorIndexOfName)
              val _tmpNotes: String
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
              val _tmpCreatedAt: Instant
              val _tmp_1: Long
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
              _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
              val _tmpUpdatedAt: Instant
              val _tmp_2: Long
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
              _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
              val _tmpCurrentState: Status
              val _tmp_3: String
              _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
              _tmpCurrentState = __Status_stringToEnum(_tmp_3)
              val _tmpUpdateType: OfflineMapUpdateType
              val _tmp_4: String
              _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
              _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
              val _tmpMapDetail: OfflineMapDetail
              val _tmp_5: String
              _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
              _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
              val _tmpPolyline: String
              _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
              val _tmpRegionVersion: Int
              _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
              val _tmpFileSizeBytes: Bytes?
              val _tmp_6: Long?
              if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
              }
              _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
              val _tmpTilesUpdatedAt: Instant?
              val _tmp_7: Long?
              if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
              }
              _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
              _item =
                  OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
              _result.add(_item)
            }
            __db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
          }
        } finally {
          __db.endTransaction()
        }
      }

      // Releases the pooled query only when this Callable object is garbage-collected, because
      // call() may run many times while the Flow is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the row whose rowId equals id, and emits again after each change to offlinemap. The
   * result type is non-null, so a missing row, including one deleted while the Flow is collected,
   * makes call() throw and ends the Flow with that exception.
   */
  public override fun watchOfflineMap(id: Long): Flow<OfflineMapDatabaseModel> {
    val _sql: String = "SELECT * FROM offlinemap WHERE rowId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    // inTransaction is false here, so this single-table read runs without a transaction around it.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("offlinemap"),
        object : Callable<OfflineMapDatabaseModel> {
      public override fun call(): OfflineMapDatabaseModel {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
          val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
          val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
          val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
          val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
          val _result: OfflineMapDatabaseModel
          if (_cursor.moveToFirst()) {
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            val _tmpUuid: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfUuid)
            _tmpUuid = __roomTypeConverters.toUuid(_tmp)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpCreatedAt: Instant
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            val _tmpUpdatedAt: Instant
            val _tmp_2: Long
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
            val _tmpCurrentState: Status
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
            _tmpCurrentState = __Status_stringToEnum(_tmp_3)
            val _tmpUpdateType: OfflineMapUpdateType
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
            _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
            val _tmpMapDetail: OfflineMapDetail
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
            _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpRegionVersion: Int
            _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
            val _tmpFileSizeBytes: Bytes?
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
            }
            _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
            val _tmpTilesUpdatedAt: Instant?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
            }
            _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
            _result =
                OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
          } else {
            // error throws IllegalStateException, and the collector receives it as the Flow's
            // failure.
            error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.galrotra.offlinemaps.`data`.database.tables.OfflineMapDatabaseModel>.")
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Loads maps whose currentState is DOWNLOADING, UPDATING, RESTARTED or STARTED, with the oldest
   * updatedAt first.
   */
  public override suspend fun getOfflineMapsToUpdate(): List<OfflineMapDatabaseModel> {
    // The state names are literal text and must equal what __Status_enumToString writes. If a
    // Status constant's stored text differed from these literals, rows in that state would be left
    // out of the result without any error.
    val _sql: String = """
        |SELECT * FROM offlinemap WHERE
        |        currentState = 'DOWNLOADING' OR
        |        currentState = 'UPDATING' OR
        |        currentState = 'RESTARTED' OR
        |        currentState = 'STARTED'
        |        ORDER BY updatedAt
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // A single SELECT with inTransaction set to false, run by CoroutinesRoom.execute rather than
    // on the caller's thread.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<OfflineMapDatabaseModel>> {
      public override fun call(): List<OfflineMapDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
          val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
          val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
          val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
          val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
          val _result: MutableList<OfflineMapDatabaseModel> = ArrayList<OfflineMapDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMapDatabaseModel
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            val _tmpUuid: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfUuid)
            _tmpUuid = __roomTypeConverters.toUuid(_tmp)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpCreatedAt: Instant
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            val _tmpUpdatedAt: Instant
            val _tmp_2: Long
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
            val _tmpCurrentState: Status
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
            _tmpCurrentState = __Status_stringToEnum(_tmp_3)
            val _tmpUpdateType: OfflineMapUpdateType
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
            _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
            val _tmpMapDetail: OfflineMapDetail
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
            _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpRegionVersion: Int
            _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
            val _tmpFileSizeBytes: Bytes?
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
            }
            _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
            val _tmpTilesUpdatedAt: Instant?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
            }
            _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
            _item =
                OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
            _result.add(_item)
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
   * Loads maps whose currentState is REMOVING, DELETING or REMOVE_COMPLETE_DELETE, with the oldest
   * updatedAt first. Rows are mapped the same way as in the other reads.
   */
  public override suspend fun getOfflineMapsToDelete(): List<OfflineMapDatabaseModel> {
    val _sql: String = """
        |SELECT * FROM offlinemap WHERE
        |        currentState = 'REMOVING' OR
        |        currentState = 'DELETING' OR
        |        currentState = 'REMOVE_COMPLETE_DELETE'
        |        ORDER BY updatedAt
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // Runs without a transaction. The statement is released in the Callable's finally after one
    // run.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<List<OfflineMapDatabaseModel>> {
      public override fun call(): List<OfflineMapDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
          val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
          val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
          val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
          val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
          val _result: MutableList<OfflineMapDatabaseModel> = ArrayList<OfflineMapDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMapDatabaseModel
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            val _tmpUuid: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfUuid)
            _tmpUuid = __roomTypeConverters.toUuid(_tmp)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpCreatedAt: Instant
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            val _tmpUpdatedAt: Instant
            val _tmp_2: Long
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
            val _tmpCurrentState: Status
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
            _tmpCurrentState = __Status_stringToEnum(_tmp_3)
            val _tmpUpdateType: OfflineMapUpdateType
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
            _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
            val _tmpMapDetail: OfflineMapDetail
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
            _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpRegionVersion: Int
            _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
            val _tmpFileSizeBytes: Bytes?
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
            }
            _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
            val _tmpTilesUpdatedAt: Instant?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
            }
            _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
            _item =
                OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
            _result.add(_item)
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
   * Suspend lookup by rowId. Unlike watchOfflineMap, a missing row yields null instead of an
   * exception.
   */
  public override suspend fun getOfflineMap(id: Long): OfflineMapDatabaseModel? {
    val _sql: String = "SELECT * FROM offlinemap WHERE rowId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<OfflineMapDatabaseModel?> {
      public override fun call(): OfflineMapDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
          val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
          val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
          val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
          val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
          val _result: OfflineMapDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            val _tmpUuid: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfUuid)
            _tmpUuid = __roomTypeConverters.toUuid(_tmp)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpCreatedAt: Instant
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            val _tmpUpdatedAt: Instant
            val _tmp_2: Long
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
            val _tmpCurrentState: Status
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
            _tmpCurrentState = __Status_stringToEnum(_tmp_3)
            val _tmpUpdateType: OfflineMapUpdateType
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
            _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
            val _tmpMapDetail: OfflineMapDetail
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
            _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpRegionVersion: Int
            _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
            val _tmpFileSizeBytes: Bytes?
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
            }
            _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
            val _tmpTilesUpdatedAt: Instant?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
            }
            _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
            _result =
                OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
          } else {
            // No row has this id, so the result is null rather than an error.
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
   * Blocking lookup by uuid on the calling thread. The uuid is converted with fromUuid, the same
   * function used by the writes, so it compares against the stored text form. The upsert's ON
   * CONFLICT(uuid) needs uuid to be unique, so at most one row matches and moveToFirst reads it.
   */
  public override fun getOfflineMapFromUuid(uuid: UUID): OfflineMapDatabaseModel? {
    val _sql: String = "SELECT * FROM offlinemap WHERE uuid = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    val _tmp: String = __roomTypeConverters.fromUuid(uuid)
    _statement.bindString(_argIndex, _tmp)
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
      val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
      val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
      val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
      val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
      val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
      val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
      val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
      val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
      val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
      val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
      val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
      val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
      val _result: OfflineMapDatabaseModel?
      if (_cursor.moveToFirst()) {
        val _tmpRowId: Long
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
        val _tmpUuid: UUID
        val _tmp_1: String
        _tmp_1 = _cursor.getString(_cursorIndexOfUuid)
        _tmpUuid = __roomTypeConverters.toUuid(_tmp_1)
        val _tmpName: String
        _tmpName = _cursor.getString(_cursorIndexOfName)
        val _tmpNotes: String
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
        val _tmpCreatedAt: Instant
        val _tmp_2: Long
        _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
        _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_2)
        val _tmpUpdatedAt: Instant
        val _tmp_3: Long
        _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt)
        _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_3)
        val _tmpCurrentState: Status
        val _tmp_4: String
        _tmp_4 = _cursor.getString(_cursorIndexOfCurrentState)
        _tmpCurrentState = __Status_stringToEnum(_tmp_4)
        val _tmpUpdateType: OfflineMapUpdateType
        val _tmp_5: String
        _tmp_5 = _cursor.getString(_cursorIndexOfUpdateType)
        _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_5)
        val _tmpMapDetail: OfflineMapDetail
        val _tmp_6: String
        _tmp_6 = _cursor.getString(_cursorIndexOfMapDetail)
        _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_6)
        val _tmpPolyline: String
        _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
        val _tmpRegionVersion: Int
        _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
        val _tmpFileSizeBytes: Bytes?
        val _tmp_7: Long?
        if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
        }
        _tmpFileSizeBytes = _tmp_7?.let { __roomTypeConverters.toBytes(it) }
        val _tmpTilesUpdatedAt: Instant?
        val _tmp_8: Long?
        if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
        }
        _tmpTilesUpdatedAt = _tmp_8?.let { __roomTypeConverters.toInstant(it) }
        _result =
            OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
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
   * Runs off the caller's thread without a transaction. When several rows share the largest
   * createdAt, SQLite's choice among them is unspecified.
   */
  public override suspend fun fetchMostRecent(): OfflineMapDatabaseModel? {
    // The row with the largest createdAt. An empty table gives null.
    val _sql: String = "SELECT * FROM offlinemap ORDER BY createdAt DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal,
        object : Callable<OfflineMapDatabaseModel?> {
      public override fun call(): OfflineMapDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfRowId: Int = getColumnIndexOrThrow(_cursor, "rowId")
          val _cursorIndexOfUuid: Int = getColumnIndexOrThrow(_cursor, "uuid")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfNotes: Int = getColumnIndexOrThrow(_cursor, "notes")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updatedAt")
          val _cursorIndexOfCurrentState: Int = getColumnIndexOrThrow(_cursor, "currentState")
          val _cursorIndexOfUpdateType: Int = getColumnIndexOrThrow(_cursor, "updateType")
          val _cursorIndexOfMapDetail: Int = getColumnIndexOrThrow(_cursor, "mapDetail")
          val _cursorIndexOfPolyline: Int = getColumnIndexOrThrow(_cursor, "polyline")
          val _cursorIndexOfRegionVersion: Int = getColumnIndexOrThrow(_cursor, "regionVersion")
          val _cursorIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_cursor, "fileSizeBytes")
          val _cursorIndexOfTilesUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "tilesUpdatedAt")
          val _result: OfflineMapDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpRowId: Long
            _tmpRowId = _cursor.getLong(_cursorIndexOfRowId)
            val _tmpUuid: UUID
            val _tmp: String
            _tmp = _cursor.getString(_cursorIndexOfUuid)
            _tmpUuid = __roomTypeConverters.toUuid(_tmp)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpNotes: String
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes)
            val _tmpCreatedAt: Instant
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt)
            _tmpCreatedAt = __roomTypeConverters.toInstant(_tmp_1)
            val _tmpUpdatedAt: Instant
            val _tmp_2: Long
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt)
            _tmpUpdatedAt = __roomTypeConverters.toInstant(_tmp_2)
            val _tmpCurrentState: Status
            val _tmp_3: String
            _tmp_3 = _cursor.getString(_cursorIndexOfCurrentState)
            _tmpCurrentState = __Status_stringToEnum(_tmp_3)
            val _tmpUpdateType: OfflineMapUpdateType
            val _tmp_4: String
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdateType)
            _tmpUpdateType = __OfflineMapUpdateType_stringToEnum(_tmp_4)
            val _tmpMapDetail: OfflineMapDetail
            val _tmp_5: String
            _tmp_5 = _cursor.getString(_cursorIndexOfMapDetail)
            _tmpMapDetail = __OfflineMapDetail_stringToEnum(_tmp_5)
            val _tmpPolyline: String
            _tmpPolyline = _cursor.getString(_cursorIndexOfPolyline)
            val _tmpRegionVersion: Int
            _tmpRegionVersion = _cursor.getInt(_cursorIndexOfRegionVersion)
            val _tmpFileSizeBytes: Bytes?
            val _tmp_6: Long?
            if (_cursor.isNull(_cursorIndexOfFileSizeBytes)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfFileSizeBytes)
            }
            _tmpFileSizeBytes = _tmp_6?.let { __roomTypeConverters.toBytes(it) }
            val _tmpTilesUpdatedAt: Instant?
            val _tmp_7: Long?
            if (_cursor.isNull(_cursorIndexOfTilesUpdatedAt)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfTilesUpdatedAt)
            }
            _tmpTilesUpdatedAt = _tmp_7?.let { __roomTypeConverters.toInstant(it) }
            _result =
                OfflineMapDatabaseModel(_tmpRowId,_tmpUuid,_tmpName,_tmpNotes,_tmpCreatedAt,_tmpUpdatedAt,_tmpCurrentState,_tmpUpdateType,_tmpMapDetail,_tmpPolyline,_tmpRegionVersion,_tmpFileSizeBytes,_tmpTilesUpdatedAt)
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
   * Maps each Status constant to the text stored in currentState and is used only by
   * insertOfflineMap. The when has fourteen branches and no else, so it covers every constant, and
   * adding a constant stops it compiling until a branch is added.
   */
  private fun __Status_enumToString(_value: Status): String = when (_value) {
      Status.STARTED -> "STARTED"
      Status.CREATING -> "CREATING"
      Status.PACKAGING -> "PACKAGING"
      Status.DOWNLOADING -> "DOWNLOADING"
      Status.ERROR -> "ERROR"
      Status.DONE -> "DONE"
      Status.UNPACKING -> "UNPACKING"
      Status.RESTARTED -> "RESTARTED"
      Status.SERVER_DEFINITION_ONLY -> "SERVER_DEFINITION_ONLY"
      Status.UPDATING -> "UPDATING"
      Status.PAUSED -> "PAUSED"
      Status.REMOVING -> "REMOVING"
      Status.REMOVE_COMPLETE_DELETE -> "REMOVE_COMPLETE_DELETE"
      Status.DELETING -> "DELETING"
  }

  /**
   * Text for mapDetail, used by both uuid-keyed writes. It has five branches and no else, so it
   * covers every OfflineMapDetail constant.
   */
  private fun __OfflineMapDetail_enumToString(_value: OfflineMapDetail): String = when (_value) {
      OfflineMapDetail.TOPO -> "TOPO"
      OfflineMapDetail.LOW -> "LOW"
      OfflineMapDetail.MEDIUM -> "MEDIUM"
      OfflineMapDetail.HIGH -> "HIGH"
      OfflineMapDetail.HIGHEST -> "HIGHEST"
  }

  /**
   * Text for updateType, used only by insertOfflineMap. Mixed-case names such as DownloadManual
   * are stored exactly as written.
   */
  private fun __OfflineMapUpdateType_enumToString(_value: OfflineMapUpdateType): String = when (_value) {
      OfflineMapUpdateType.None -> "None"
      OfflineMapUpdateType.DownloadManual -> "DownloadManual"
      OfflineMapUpdateType.UpdateManual -> "UpdateManual"
      OfflineMapUpdateType.UpdateAutomatic -> "UpdateAutomatic"
  }

  /**
   * Inverse of __Status_enumToString, matched case-sensitively. A value such as "downloading", or
   * any text not listed, throws IllegalArgumentException and aborts the entire read that met it.
   */
  private fun __Status_stringToEnum(_value: String): Status = when (_value) {
      "PAUSED" -> Status.PAUSED
      "CREATING" -> Status.CREATING
      "STARTED" -> Status.STARTED
      "UNPACKING" -> Status.UNPACKING
      "DONE" -> Status.DONE
      "ERROR" -> Status.ERROR
      "REMOVING" -> Status.REMOVING
      "PACKAGING" -> Status.PACKAGING
      "SERVER_DEFINITION_ONLY" -> Status.SERVER_DEFINITION_ONLY
      "RESTARTED" -> Status.RESTARTED
      "DOWNLOADING" -> Status.DOWNLOADING
      "REMOVE_COMPLETE_DELETE" -> Status.REMOVE_COMPLETE_DELETE
      "DELETING" -> Status.DELETING
      "UPDATING" -> Status.UPDATING
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Inverse of __OfflineMapDetail_enumToString. Unknown text, such as "ULTRA", throws
   * IllegalArgumentException.
   */
  private fun __OfflineMapDetail_stringToEnum(_value: String): OfflineMapDetail = when (_value) {
      "MEDIUM" -> OfflineMapDetail.MEDIUM
      "LOW" -> OfflineMapDetail.LOW
      "HIGH" -> OfflineMapDetail.HIGH
      "TOPO" -> OfflineMapDetail.TOPO
      "HIGHEST" -> OfflineMapDetail.HIGHEST
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Inverse of __OfflineMapUpdateType_enumToString. Case matters: "None" maps to
   * OfflineMapUpdateType.None, while "none" throws.
   */
  private fun __OfflineMapUpdateType_stringToEnum(_value: String): OfflineMapUpdateType = when (_value) {
      "UpdateManual" -> OfflineMapUpdateType.UpdateManual
      "DownloadManual" -> OfflineMapUpdateType.DownloadManual
      "None" -> OfflineMapUpdateType.None
      "UpdateAutomatic" -> OfflineMapUpdateType.UpdateAutomatic
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  private
      /**
       * Fills each list in _map with the offlinemap_user rows whose offlineMapId equals that
       * list's key. It runs inside the caller's transaction, so the child rows match the map rows
       * already read.
       */
      fun __fetchRelationshipofflinemapUserAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapUserDatabaseModel(_map: LongSparseArray<ArrayList<OfflineMapUserDatabaseModel>>) {
    // With no keys, no query is made and the lists stay as they are.
    if (_map.isEmpty()) {
      return
    }
    // More than 999 keys would exceed the bound-parameter limit Room assumes for SQLite.
    // recursiveFetchLongSparseArray splits the keys into batches of at most 999 and calls this
    // function again for each batch. For example, 2500 keys become three calls of 999, 999 and
    // 502.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
    __fetchRelationshipofflinemapUserAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapUserDatabaseModel(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `offlineMapId`,`userUUID`,`isOnServer`,`isDeleted`,`isAheadOfServer` FROM `offlinemap_user` WHERE `offlineMapId` IN (")
    val _inputSize: Int = _map.size()
    // Adds one ? per key. The keys are bound below in the sparse array's ascending key order,
    // starting at index 1.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // The child query takes no cancellation signal and no cursor copy, and is read in a single
    // pass.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // getColumnIndex returns -1 instead of throwing. If the key column is missing, the method
      // returns and leaves the lists untouched.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "offlineMapId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions 0 to 4 match the order of the SELECT list above. Changing that column list
      // means changing these indexes too.
      val _cursorIndexOfOfflineMapId: Int = 0
      val _cursorIndexOfUserUUID: Int = 1
      val _cursorIndexOfIsOnServer: Int = 2
      val _cursorIndexOfIsDeleted: Int = 3
      val _cursorIndexOfIsAheadOfServer: Int = 4
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        // Each child row is appended to the list of its own map. A row whose key is not in _map is
        // skipped.
        val _tmpRelation: ArrayList<OfflineMapUserDatabaseModel>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: OfflineMapUserDatabaseModel
          val _tmpOfflineMapId: Long
          _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
          val _tmpUserUUID: String
          _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
          val _tmpIsOnServer: Boolean
          val _tmp: Int
          _tmp = _cursor.getInt(_cursorIndexOfIsOnServer)
          // SQLite has no boolean type, so any non-zero integer reads as true and 0 reads as
          // false. The same rule applies to isDeleted and isAheadOfServer below.
          _tmpIsOnServer = _tmp != 0
          val _tmpIsDeleted: Boolean
          val _tmp_1: Int
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
          _tmpIsDeleted = _tmp_1 != 0
          val _tmpIsAheadOfServer: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
          _tmpIsAheadOfServer = _tmp_2 != 0
          _item_1 =
              OfflineMapUserDatabaseModel(_tmpOfflineMapId,_tmpUserUUID,_tmpIsOnServer,_tmpIsDeleted,_tmpIsAheadOfServer)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  private
      /**
       * Same empty check, 999-key batching and fill pattern as the user fetch, here for
       * offlinemap_tileset rows. Twelve columns are read at fixed positions 0 to 11, matching the
       * SELECT list.
       */
      fun __fetchRelationshipofflinemapTilesetAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapTilesetDatabaseModel(_map: LongSparseArray<ArrayList<OfflineMapTilesetDatabaseModel>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
    __fetchRelationshipofflinemapTilesetAscomGalrotraOfflinemapsDataDatabaseTablesOfflineMapTilesetDatabaseModel(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT `offlineMapId`,`tileset`,`currentVersion`,`updateVersion`,`lastSavedCursor`,`lastIndex`,`lastTotal`,`lastUpdatedAt`,`estimatedSizeInBytes`,`currentlyDownloadedInBytes`,`zMin`,`zMax` FROM `offlinemap_tileset` WHERE `offlineMapId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // A missing key column returns early, leaving every tileset list empty.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "offlineMapId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfOfflineMapId: Int = 0
      val _cursorIndexOfTileset: Int = 1
      val _cursorIndexOfCurrentVersion: Int = 2
      val _cursorIndexOfUpdateVersion: Int = 3
      val _cursorIndexOfLastSavedCursor: Int = 4
      val _cursorIndexOfLastIndex: Int = 5
      val _cursorIndexOfLastTotal: Int = 6
      val _cursorIndexOfLastUpdatedAt: Int = 7
      val _cursorIndexOfEstimatedSizeInBytes: Int = 8
      val _cursorIndexOfCurrentlyDownloadedInBytes: Int = 9
      val _cursorIndexOfZMin: Int = 10
      val _cursorIndexOfZMax: Int = 11
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        val _tmpRelation: ArrayList<OfflineMapTilesetDatabaseModel>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: OfflineMapTilesetDatabaseModel
          val _tmpOfflineMapId: Long
          _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
          val _tmpTileset: String
          _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
          // Every tileset column except offlineMapId, tileset and zMin is checked with isNull
          // first, so absent values reach the model as null.
          val _tmpCurrentVersion: Int?
          if (_cursor.isNull(_cursorIndexOfCurrentVersion)) {
            _tmpCurrentVersion = null
          } else {
            _tmpCurrentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion)
          }
          val _tmpUpdateVersion: Int?
          if (_cursor.isNull(_cursorIndexOfUpdateVersion)) {
            _tmpUpdateVersion = null
          } else {
            _tmpUpdateVersion = _cursor.getInt(_cursorIndexOfUpdateVersion)
          }
          val _tmpLastSavedCursor: String?
          if (_cursor.isNull(_cursorIndexOfLastSavedCursor)) {
            _tmpLastSavedCursor = null
          } else {
            _tmpLastSavedCursor = _cursor.getString(_cursorIndexOfLastSavedCursor)
          }
          val _tmpLastIndex: Int?
          if (_cursor.isNull(_cursorIndexOfLastIndex)) {
            _tmpLastIndex = null
          } else {
            _tmpLastIndex = _cursor.getInt(_cursorIndexOfLastIndex)
          }
          val _tmpLastTotal: Int?
          if (_cursor.isNull(_cursorIndexOfLastTotal)) {
            _tmpLastTotal = null
          } else {
            _tmpLastTotal = _cursor.getInt(_cursorIndexOfLastTotal)
          }
          val _tmpLastUpdatedAt: Date?
          val _tmp: Long?
          if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfLastUpdatedAt)
          }
          // lastUpdatedAt is converted with toDate, unlike the Instant columns of offlinemap.
          _tmpLastUpdatedAt = _tmp?.let { __roomTypeConverters.toDate(it) }
          val _tmpEstimatedSizeInBytes: Bytes?
          val _tmp_1: Long?
          if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
          }
          _tmpEstimatedSizeInBytes = _tmp_1?.let { __roomTypeConverters.toBytes(it) }
          val _tmpCurrentlyDownloadedInBytes: Bytes?
          val _tmp_2: Long?
          if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
          }
          _tmpCurrentlyDownloadedInBytes = _tmp_2?.let { __roomTypeConverters.toBytes(it) }
          val _tmpZMin: Int
          _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
          val _tmpZMax: Int?
          if (_cursor.isNull(_cursorIndexOfZMax)) {
            _tmpZMax = null
          } else {
            _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
          }
          _item_1 =
              OfflineMapTilesetDatabaseModel(_tmpOfflineMapId,_tmpTileset,_tmpCurrentVersion,_tmpUpdateVersion,_tmpLastSavedCursor,_tmpLastIndex,_tmpLastTotal,_tmpLastUpdatedAt,_tmpEstimatedSizeInBytes,_tmpCurrentlyDownloadedInBytes,_tmpZMin,_tmpZMax)
          // Rows are appended in cursor order. No ORDER BY is given, so a map's tileset order is
          // whatever SQLite returns.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * getRequiredConverters lists the type converters that must be supplied to the database builder.
   * It is empty because RoomTypeConverters is constructed directly in this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
