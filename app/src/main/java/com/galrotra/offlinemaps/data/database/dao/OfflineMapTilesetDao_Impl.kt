/*
 * Stores and queries rows of the offlinemap_tileset table, one row per pair of offlineMapId and
 * tileset, by implementing OfflineMapTilesetDao on Room. Writes follow one pattern. Each runs
 * through CoroutinesRoom with its transaction flag set and inside an explicit begin/successful/end
 * transaction. It uses either the upsert adapter or a shared precompiled statement that must be
 * acquired and released in pairs. Reads follow another. Each takes a pooled RoomSQLiteQuery, binds
 * its arguments, and runs the query on Room's executor with a cancellation signal. It then maps
 * the cursor either to OfflineMapTilesetDatabaseModel rows or to a single scalar, and closes the
 * cursor and releases the query in a finally block. Date and Bytes fields pass through one shared
 * RoomTypeConverters instance in both directions. Three of the queries share the same "update
 * available" condition on currentVersion and updateVersion.
 */
package com.galrotra.offlinemaps.`data`.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.core.measurement.bytes.Bytes
import com.galrotra.core.storage.db.RoomTypeConverters
import com.galrotra.offlinemaps.`data`.TilesetZoomExtent
import com.galrotra.offlinemaps.`data`.database.tables.OfflineMapTilesetDatabaseModel
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable

/**
 * Implements OfflineMapTilesetDao on top of a RoomDatabase. All SQL text is fixed, either at
 * construction or inside each method, so the only per-call input is the bound arguments. In the
 * insert and update adapters, bind positions must line up with the column lists written in their
 * SQL strings.
 */
@Suppress("UNCHECKED_CAST", "MISSING_DEPENDENCY_CLASS", "MISSING_DEPENDENCY_SUPERCLASS")
public class OfflineMapTilesetDao_Impl(
  __db: RoomDatabase,
) : OfflineMapTilesetDao {
  /**
   * Database used by every statement, query and transaction in this class. It is also handed to
   * each adapter and shared statement, so they all compile against the same database.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance shared by every bind and every cursor read. It turns Date and Bytes
   * into Long column values and back. Only non-null values ever reach it, because each call site
   * checks for null first.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Room's upsertion adapter first tries the INSERT. If that fails with a unique-constraint
   * conflict, it runs the UPDATE instead, which matches the row on offlineMapId and tileset.
   */
  private val __upsertionAdapterOfOfflineMapTilesetDatabaseModel:
      EntityUpsertionAdapter<OfflineMapTilesetDatabaseModel>

  /**
   * Removes the row matching the entity's offlineMapId and tileset; no other field of the entity
   * takes part.
   */
  private val __deletionAdapterOfOfflineMapTilesetDatabaseModel:
      EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>

  /**
   * Cached compiled UPDATE that rewrites the version columns of all rows. Each acquire must be
   * matched by a release so the cached statement can be handed out again.
   */
  private val __preparedStmtOfSetAllOfflineMapUpdateAvailable: SharedSQLiteStatement

  /**
   * Cached compiled DELETE keyed on offlineMapId and tileset, rebound on every call to
   * deleteTilesetEntryForMap.
   */
  private val __preparedStmtOfDeleteTilesetEntryForMap: SharedSQLiteStatement
  /**
   * Builds every adapter and shared statement once, up front. Each one only compiles its SQL when
   * first used.
   */
  init {
    this.__db = __db
    // The first object is the insert half and the second the update half of the upsert. Both bind
    // the same twelve fields in the same order.
    this.__upsertionAdapterOfOfflineMapTilesetDatabaseModel = EntityUpsertionAdapter<OfflineMapTilesetDatabaseModel>(
        object : EntityInsertionAdapter<OfflineMapTilesetDatabaseModel>(__db) {
          // Twelve placeholders, one per column in the listed order. Bind positions 1 to 12 below
          // must follow exactly this order.
          public override fun createQuery(): String =
              "INSERT INTO `offlinemap_tileset` (`offlineMapId`,`tileset`,`currentVersion`,`updateVersion`,`lastSavedCursor`,`lastIndex`,`lastTotal`,`lastUpdatedAt`,`estimatedSizeInBytes`,`currentlyDownloadedInBytes`,`zMin`,`zMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

          // Nullable fields become SQL NULL through bindNull. offlineMapId, tileset and zMin are
          // bound without a check because the model declares them non-null. For example, a model
          // with currentVersion null and updateVersion 3 binds NULL at position 3 and 3 at
          // position 4.
          public override fun bind(statement: SupportSQLiteStatement,
              entity: OfflineMapTilesetDatabaseModel) {
            // Id and the version and progress counters are widened to Long, since SQLite binds
            // integers only as 64-bit values.
            statement.bindLong(1, entity.offlineMapId.toLong())
            statement.bindString(2, entity.tileset)
            if (entity.currentVersion == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, entity.currentVersion.toLong())
            }
            if (entity.updateVersion == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, entity.updateVersion.toLong())
            }
            // The saved cursor is stored as text exactly as given; an absent cursor is NULL, which
            // the fetchLastTilesetSaved, fetchMaxIndexSaved and fetchMaxTotalSaved queries filter
            // on.
            if (entity.lastSavedCursor == null) {
              statement.bindNull(5)
            } else {
              statement.bindString(5, entity.lastSavedCursor)
            }
            if (entity.lastIndex == null) {
              statement.bindNull(6)
            } else {
              statement.bindLong(6, entity.lastIndex.toLong())
            }
            if (entity.lastTotal == null) {
              statement.bindNull(7)
            } else {
              statement.bindLong(7, entity.lastTotal.toLong())
            }
            // Date is stored as the Long returned by fromDate. A null date skips the converter and
            // binds NULL.
            val _tmpLastUpdatedAt: Long? = entity.lastUpdatedAt?.let {
              __roomTypeConverters.fromDate(it)
            }
            if (_tmpLastUpdatedAt == null) {
              statement.bindNull(8)
            } else {
              statement.bindLong(8, _tmpLastUpdatedAt)
            }
            // Both size fields go through fromBytes to a Long. Columns 9 and 10 therefore hold
            // plain integers, which the SUM in fetchAlreadyDownloadedInBytes can add up.
            val _tmpEstimatedSizeInBytes: Long? = entity.estimatedSizeInBytes?.let {
              __roomTypeConverters.fromBytes(it)
            }
            if (_tmpEstimatedSizeInBytes == null) {
              statement.bindNull(9)
            } else {
              statement.bindLong(9, _tmpEstimatedSizeInBytes)
            }
            val _tmpCurrentlyDownloadedInBytes: Long? = entity.currentlyDownloadedInBytes?.let {
              __roomTypeConverters.fromBytes(it)
            }
            if (_tmpCurrentlyDownloadedInBytes == null) {
              statement.bindNull(10)
            } else {
              statement.bindLong(10, _tmpCurrentlyDownloadedInBytes)
            }
            // zMin is bound without a null check, so every model written must carry a value for
            // it, unlike zMax.
            statement.bindLong(11, entity.zMin.toLong())
            if (entity.zMax == null) {
              statement.bindNull(12)
            } else {
              statement.bindLong(12, entity.zMax.toLong())
            }
          }
        }, object : EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>(__db) {
          // The SET list rewrites every column, the two key columns included, with the entity's
          // values. The WHERE clause picks the row by offlineMapId and tileset, bound at positions
          // 13 and 14.
          public override fun createQuery(): String =
              "UPDATE `offlinemap_tileset` SET `offlineMapId` = ?,`tileset` = ?,`currentVersion` = ?,`updateVersion` = ?,`lastSavedCursor` = ?,`lastIndex` = ?,`lastTotal` = ?,`lastUpdatedAt` = ?,`estimatedSizeInBytes` = ?,`currentlyDownloadedInBytes` = ?,`zMin` = ?,`zMax` = ? WHERE `offlineMapId` = ? AND `tileset` = ?"

          // Positions 1 to 12 repeat the insert binding exactly; only positions 13 and 14 are
          // added for the WHERE clause.
          public override fun bind(statement: SupportSQLiteStatement,
              entity: OfflineMapTilesetDatabaseModel) {
            statement.bindLong(1, entity.offlineMapId.toLong())
            statement.bindString(2, entity.tileset)
            if (entity.currentVersion == null) {
              statement.bindNull(3)
            } else {
              statement.bindLong(3, entity.currentVersion.toLong())
            }
            if (entity.updateVersion == null) {
              statement.bindNull(4)
            } else {
              statement.bindLong(4, entity.updateVersion.toLong())
            }
            if (entity.lastSavedCursor == null) {
              statement.bindNull(5)
            } else {
              statement.bindString(5, entity.lastSavedCursor)
            }
            if (entity.lastIndex == null) {
              statement.bindNull(6)
            } else {
              statement.bindLong(6, entity.lastIndex.toLong())
            }
            if (entity.lastTotal == null) {
              statement.bindNull(7)
            } else {
              statement.bindLong(7, entity.lastTotal.toLong())
            }
            val _tmpLastUpdatedAt: Long? = entity.lastUpdatedAt?.let {
              __roomTypeConverters.fromDate(it)
            }
            if (_tmpLastUpdatedAt == null) {
              statement.bindNull(8)
            } else {
              statement.bindLong(8, _tmpLastUpdatedAt)
            }
            val _tmpEstimatedSizeInBytes: Long? = entity.estimatedSizeInBytes?.let {
              __roomTypeConverters.fromBytes(it)
            }
            if (_tmpEstimatedSizeInBytes == null) {
              statement.bindNull(9)
            } else {
              statement.bindLong(9, _tmpEstimatedSizeInBytes)
            }
            val _tmpCurrentlyDownloadedInBytes: Long? = entity.currentlyDownloadedInBytes?.let {
              __roomTypeConverters.fromBytes(it)
            }
            if (_tmpCurrentlyDownloadedInBytes == null) {
              statement.bindNull(10)
            } else {
              statement.bindLong(10, _tmpCurrentlyDownloadedInBytes)
            }
            statement.bindLong(11, entity.zMin.toLong())
            if (entity.zMax == null) {
              statement.bindNull(12)
            } else {
              statement.bindLong(12, entity.zMax.toLong())
            }
            // The WHERE clause receives the same offlineMapId and tileset that were written at
            // positions 1 and 2. The key columns are therefore rewritten with their own values,
            // and the matched row keeps its key.
            statement.bindLong(13, entity.offlineMapId.toLong())
            statement.bindString(14, entity.tileset)
          }
        })
    // Deletion adapter built on the same key pair as the update half of the upsert.
    this.__deletionAdapterOfOfflineMapTilesetDatabaseModel = object :
        EntityDeletionOrUpdateAdapter<OfflineMapTilesetDatabaseModel>(__db) {
      public override fun createQuery(): String =
          "DELETE FROM `offlinemap_tileset` WHERE `offlineMapId` = ? AND `tileset` = ?"

      public override fun bind(statement: SupportSQLiteStatement,
          entity: OfflineMapTilesetDatabaseModel) {
        // Only the two key columns are bound; the rest of the entity is irrelevant to the delete.
        statement.bindLong(1, entity.offlineMapId.toLong())
        statement.bindString(2, entity.tileset)
      }
    }
    this.__preparedStmtOfSetAllOfflineMapUpdateAvailable = object : SharedSQLiteStatement(__db) {
      // Writes the literal 3 into updateVersion and NULL into currentVersion for each row whose
      // offlineMapId is not NULL. Afterwards each such row meets the first branch of the
      // update-available condition (currentVersion IS NULL AND updateVersion IS NOT NULL).
      // offlineMapHasTilesetUpdates and countOfflineMapsWithTilesetUpdatesAvailable then report
      // those rows. trimMargin strips the leading bars so only the SQL lines remain.
      public override fun createQuery(): String = """
        |UPDATE offlinemap_tileset 
        |SET updateVersion = 3, currentVersion = null
        |WHERE offlineMapId IS NOT NULL
        """.trimMargin()
    }
    this.__preparedStmtOfDeleteTilesetEntryForMap = object : SharedSQLiteStatement(__db) {
      // Same key match as the deletion adapter, but with plain arguments, so callers need no
      // entity instance.
      public override fun createQuery(): String =
          "DELETE FROM offlinemap_tileset WHERE offlineMapId = ? AND tileset = ?"
    }
  }

  /**
   * Passing true sends the work down Room's transaction path. Inside, an explicit transaction
   * wraps the upsert, so any exception skips setTransactionSuccessful and endTransaction rolls the
   * change back.
   */
  public override suspend fun upsertOfflineMapTileset(tileset: OfflineMapTilesetDatabaseModel):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Order matters: endTransaction sits in finally so it always runs, but it commits only if
      // setTransactionSuccessful was reached first.
      __db.beginTransaction()
      try {
        __upsertionAdapterOfOfflineMapTilesetDatabaseModel.upsert(tileset)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns how many rows the DELETE removed. The result is 0 when no row has this offlineMapId
   * and tileset pair.
   */
  public override suspend fun deleteTilesetEntryForMap(offlineMapId: Long, tileset: String): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      // The statement is bound before the try, and the outer finally returns it to the shared
      // cache whether or not the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteTilesetEntryForMap.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, offlineMapId)
      _argIndex = 2
      _stmt.bindString(_argIndex, tileset)
      try {
        __db.beginTransaction()
        try {
          // executeUpdateDelete returns the number of affected rows. That count becomes the
          // result, but only after the transaction has been marked successful.
          val _result: Int = _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteTilesetEntryForMap.release(_stmt)
      }
    }
  })

  /**
   * Reads one row by offlineMapId and tileset, or null when none matches. LIMIT 1 caps the cursor
   * at one row.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun fetchOfflineMapTileset(offlineMapId: Long, tileset: String):
      OfflineMapTilesetDatabaseModel? {
    val _sql: String = "SELECT * FROM offlinemap_tileset WHERE offlineMapId = ? AND tileset = ? LIMIT 1"
    // Takes a pooled query object sized for two arguments. It must be released exactly once, which
    // the finally below does after the cursor is closed.
    val _statement: RoomSQLiteQuery = acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    _argIndex = 2
    _statement.bindString(_argIndex, tileset)
    // The signal lets cancellation of the calling coroutine abort the running SQLite query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false means the read runs without a transaction, on Room's query executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<OfflineMapTilesetDatabaseModel?> {
      public override fun call(): OfflineMapTilesetDatabaseModel? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are resolved by name once, before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so renaming a table column
          // without updating these strings fails on the first read.
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfTileset: Int = getColumnIndexOrThrow(_cursor, "tileset")
          val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "currentVersion")
          val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "updateVersion")
          val _cursorIndexOfLastSavedCursor: Int = getColumnIndexOrThrow(_cursor, "lastSavedCursor")
          val _cursorIndexOfLastIndex: Int = getColumnIndexOrThrow(_cursor, "lastIndex")
          val _cursorIndexOfLastTotal: Int = getColumnIndexOrThrow(_cursor, "lastTotal")
          val _cursorIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedAt")
          val _cursorIndexOfEstimatedSizeInBytes: Int = getColumnIndexOrThrow(_cursor, "estimatedSizeInBytes")
          val _cursorIndexOfCurrentlyDownloadedInBytes: Int = getColumnIndexOrThrow(_cursor, "currentlyDownloadedInBytes")
          val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "zMin")
          val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "zMax")
          val _result: OfflineMapTilesetDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpOfflineMapId: Long
            // offlineMapId, tileset and zMin are read without null checks, matching how they are
            // always bound on write.
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpTileset: String
            _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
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
            // The timestamp is read as a Long first and passed to toDate only when present,
            // mirroring fromDate on write.
            val _tmpLastUpdatedAt: Date?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdatedAt)
            }
            _tmpLastUpdatedAt = _tmp_1?.let {
              __roomTypeConverters.toDate(it)
            }
            // toBytes reverses fromBytes. A NULL column stays null without the converter being
            // called.
            val _tmpEstimatedSizeInBytes: Bytes?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
            }
            _tmpEstimatedSizeInBytes = _tmp_2?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpCurrentlyDownloadedInBytes: Bytes?
            val _tmp_3: Long?
            if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
            }
            _tmpCurrentlyDownloadedInBytes = _tmp_3?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpZMin: Int
            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
            val _tmpZMax: Int?
            if (_cursor.isNull(_cursorIndexOfZMax)) {
              _tmpZMax = null
            } else {
              _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
            }
            // Constructor arguments are positional in the model's declared order. Adding a column
            // needs a new cursor index, a new read and a matching argument here.
            _result = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId, _tmpTileset,
                _tmpCurrentVersion, _tmpUpdateVersion, _tmpLastSavedCursor, _tmpLastIndex,
                _tmpLastTotal, _tmpLastUpdatedAt, _tmpEstimatedSizeInBytes,
                _tmpCurrentlyDownloadedInBytes, _tmpZMin, _tmpZMax)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the query object goes back to its pool, and both steps run
          // whether mapping succeeds or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns every row of one map in whatever order SQLite yields them, since there is no ORDER BY.
   * The list is empty when the map has no rows.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun fetchOfflineMapTilesets(offlineMapId: Long):
      List<OfflineMapTilesetDatabaseModel> {
    val _sql: String = "SELECT * FROM offlinemap_tileset WHERE offlineMapId = ?"
    // One argument slot, for offlineMapId.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<OfflineMapTilesetDatabaseModel>> {
      public override fun call(): List<OfflineMapTilesetDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfTileset: Int = getColumnIndexOrThrow(_cursor, "tileset")
          val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "currentVersion")
          val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "updateVersion")
          val _cursorIndexOfLastSavedCursor: Int = getColumnIndexOrThrow(_cursor, "lastSavedCursor")
          val _cursorIndexOfLastIndex: Int = getColumnIndexOrThrow(_cursor, "lastIndex")
          val _cursorIndexOfLastTotal: Int = getColumnIndexOrThrow(_cursor, "lastTotal")
          val _cursorIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedAt")
          val _cursorIndexOfEstimatedSizeInBytes: Int = getColumnIndexOrThrow(_cursor, "estimatedSizeInBytes")
          val _cursorIndexOfCurrentlyDownloadedInBytes: Int = getColumnIndexOrThrow(_cursor, "currentlyDownloadedInBytes")
          val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "zMin")
          val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "zMax")
          // The list is presized to the cursor's row count.
          val _result: MutableList<OfflineMapTilesetDatabaseModel> = ArrayList<OfflineMapTilesetDatabaseModel>(_cursor.getCount())
          // The cursor starts before the first row, so each moveToNext maps exactly one row. An
          // empty cursor leaves the list empty.
          while (_cursor.moveToNext()) {
            val _item: OfflineMapTilesetDatabaseModel
            val _tmpOfflineMapId: Long
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpTileset: String
            _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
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
            _tmpLastUpdatedAt = _tmp?.let {
              __roomTypeConverters.toDate(it)
            }
            val _tmpEstimatedSizeInBytes: Bytes?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
            }
            _tmpEstimatedSizeInBytes = _tmp_1?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpCurrentlyDownloadedInBytes: Bytes?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
            }
            _tmpCurrentlyDownloadedInBytes = _tmp_2?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpZMin: Int
            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
            val _tmpZMax: Int?
            if (_cursor.isNull(_cursorIndexOfZMax)) {
              _tmpZMax = null
            } else {
              _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
            }
            // Same field-by-field mapping as in fetchOfflineMapTileset, repeated for each row.
            _item = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId, _tmpTileset,
                _tmpCurrentVersion, _tmpUpdateVersion, _tmpLastSavedCursor, _tmpLastIndex,
                _tmpLastTotal, _tmpLastUpdatedAt, _tmpEstimatedSizeInBytes,
                _tmpCurrentlyDownloadedInBytes, _tmpZMin, _tmpZMax)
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
   * Returns the tileset of the most recently updated row of this map that has a non-null
   * lastSavedCursor. For example, tileset a (cursor set, lastUpdatedAt 10) and tileset b (cursor
   * set, lastUpdatedAt 20) give "b". In descending order SQLite places NULL timestamps last. The
   * result is null when no row qualifies.
   */
  public override suspend fun fetchLastTilesetSaved(offlineMapId: Long): String? {
    val _sql: String = "SELECT tileset FROM offlinemap_tileset WHERE offlineMapId = ? AND lastSavedCursor IS NOT NULL ORDER BY lastUpdatedAt DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            _result = _tmp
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
   * Returns the largest lastIndex among this map's rows that have a saved cursor. For example,
   * lastIndex values 4 and 9 give 9. MAX is an aggregate, so the query yields a single row. That
   * row holds NULL, and null is returned, when no row qualifies or every lastIndex is NULL.
   */
  public override suspend fun fetchMaxIndexSaved(offlineMapId: Long): Int? {
    val _sql: String = "SELECT MAX(lastIndex) FROM offlinemap_tileset WHERE offlineMapId = ? AND lastSavedCursor IS NOT NULL ORDER BY lastUpdatedAt DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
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
   * Returns the largest lastTotal among this map's rows that have a saved cursor. For example,
   * values 100 and 120 give 120. As with fetchMaxIndexSaved, the result is null when no qualifying
   * row has a lastTotal.
   */
  public override suspend fun fetchMaxTotalSaved(offlineMapId: Long): Int? {
    val _sql: String = "SELECT MAX(lastTotal) FROM offlinemap_tileset WHERE offlineMapId = ? AND lastSavedCursor IS NOT NULL LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int?> {
      public override fun call(): Int? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int?
          if (_cursor.moveToFirst()) {
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            _result = _tmp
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
   * Returns the sum of currentlyDownloadedInBytes over this map's rows as the raw stored Long, not
   * converted back to Bytes. For example, rows holding 1000, 2500 and NULL give 3500, because the
   * WHERE clause drops the NULL row. With no qualifying rows SQLite's SUM yields NULL, so the
   * result is null, not 0.
   */
  public override suspend fun fetchAlreadyDownloadedInBytes(offlineMapId: Long): Long? {
    val _sql: String = "SELECT SUM(currentlyDownloadedInBytes) AS INTEGER FROM offlinemap_tileset WHERE offlineMapId = ? AND currentlyDownloadedInBytes IS NOT NULL"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Long?> {
      public override fun call(): Long? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Long?
          if (_cursor.moveToFirst()) {
            val _tmp: Long?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              // The value is read as a Long, so totals beyond Int range are kept intact.
              _tmp = _cursor.getLong(0)
            }
            _result = _tmp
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
   * Returns one DownloadedTilesets per row of the map, pairing the tileset name with its
   * downloaded size. Rows with no size are kept, with a null Bytes, rather than being skipped.
   */
  public override suspend fun fetchAlreadyDownloadedBytesByTileset(offlineMapId: Long):
      List<DownloadedTilesets> {
    val _sql: String = "SELECT tileset, currentlyDownloadedInBytes FROM offlinemap_tileset WHERE offlineMapId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<DownloadedTilesets>> {
      public override fun call(): List<DownloadedTilesets> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<DownloadedTilesets> = ArrayList<DownloadedTilesets>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: DownloadedTilesets
            val _tmpTileset: String
            // Index 0 is tileset and index 1 is the size, following the SELECT order.
            _tmpTileset = _cursor.getString(0)
            val _tmpBytes: Bytes?
            val _tmp: Long?
            if (_cursor.isNull(1)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(1)
            }
            // Size goes through toBytes only when the column is not NULL.
            _tmpBytes = _tmp?.let {
              __roomTypeConverters.toBytes(it)
            }
            _item = DownloadedTilesets(_tmpTileset, _tmpBytes)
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
   * Returns the earliest lastUpdatedAt of the map as the raw stored Long, not converted to Date.
   * SQLite sorts NULL before any value in ascending order, so one row with a NULL timestamp makes
   * the result null. The result is also null when the map has no rows.
   */
  public override suspend fun fetchOldestUpdateTimeForMap(offlineMapId: Long): Long? {
    val _sql: String = "SELECT lastUpdatedAt FROM offlinemap_tileset WHERE offlineMapId = ? ORDER BY lastUpdatedAt ASC LIMIT 1"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Long?> {
      public override fun call(): Long? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Long?
          if (_cursor.moveToFirst()) {
            val _tmp: Long?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(0)
            }
            _result = _tmp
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
   * Returns one zoom range per row of the map, reading only the three columns it needs.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun fetchTilesetZoomExtents(offlineMapId: Long): List<TilesetZoomExtent> {
    val _sql: String = "SELECT tileset, zMax, zMin FROM offlinemap_tileset WHERE offlineMapId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<TilesetZoomExtent>> {
      public override fun call(): List<TilesetZoomExtent> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<TilesetZoomExtent> = ArrayList<TilesetZoomExtent>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TilesetZoomExtent
            val _tmpTilesetName: String
            _tmpTilesetName = _cursor.getString(0)
            // The SELECT order is tileset, zMax, zMin, so index 1 holds the maximum and index 2
            // the minimum. They are passed to TilesetZoomExtent in that same order, so reordering
            // the SELECT columns means changing these indexes too.
            val _tmpMaxZoomLevel: Int
            _tmpMaxZoomLevel = _cursor.getInt(1)
            val _tmpMinZoomLevel: Int
            _tmpMinZoomLevel = _cursor.getInt(2)
            _item = TilesetZoomExtent(_tmpTilesetName, _tmpMaxZoomLevel, _tmpMinZoomLevel)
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
   * Returns all rows, across all maps, with a pending update. A row qualifies when currentVersion
   * is absent but updateVersion exists, or when both exist and current is lower. Examples as
   * (current, update) pairs: (null, 3) and (2, 3) are included; (3, 3), (4, 3) and (anything,
   * null) are excluded.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun offlineMapHasTilesetUpdates(): List<OfflineMapTilesetDatabaseModel> {
    val _sql: String = """
        |
        |        SELECT * FROM offlinemap_tileset
        |        WHERE
        |        (
        |            (currentVersion IS NULL AND updateVersion IS NOT NULL)
        |            OR
        |            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        |        )
        |        
        """.trimMargin()
    // The condition has no placeholders, so the pooled query is acquired with zero argument slots.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<OfflineMapTilesetDatabaseModel>> {
      public override fun call(): List<OfflineMapTilesetDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfTileset: Int = getColumnIndexOrThrow(_cursor, "tileset")
          val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "currentVersion")
          val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "updateVersion")
          val _cursorIndexOfLastSavedCursor: Int = getColumnIndexOrThrow(_cursor, "lastSavedCursor")
          val _cursorIndexOfLastIndex: Int = getColumnIndexOrThrow(_cursor, "lastIndex")
          val _cursorIndexOfLastTotal: Int = getColumnIndexOrThrow(_cursor, "lastTotal")
          val _cursorIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedAt")
          val _cursorIndexOfEstimatedSizeInBytes: Int = getColumnIndexOrThrow(_cursor, "estimatedSizeInBytes")
          val _cursorIndexOfCurrentlyDownloadedInBytes: Int = getColumnIndexOrThrow(_cursor, "currentlyDownloadedInBytes")
          val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "zMin")
          val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "zMax")
          // Rows are mapped with the same full-model conversion used by the per-map fetches.
          val _result: MutableList<OfflineMapTilesetDatabaseModel> = ArrayList<OfflineMapTilesetDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMapTilesetDatabaseModel
            val _tmpOfflineMapId: Long
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpTileset: String
            _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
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
            _tmpLastUpdatedAt = _tmp?.let {
              __roomTypeConverters.toDate(it)
            }
            val _tmpEstimatedSizeInBytes: Bytes?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
            }
            _tmpEstimatedSizeInBytes = _tmp_1?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpCurrentlyDownloadedInBytes: Bytes?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
            }
            _tmpCurrentlyDownloadedInBytes = _tmp_2?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpZMin: Int
            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
            val _tmpZMax: Int?
            if (_cursor.isNull(_cursorIndexOfZMax)) {
              _tmpZMax = null
            } else {
              _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
            }
            _item = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId, _tmpTileset,
                _tmpCurrentVersion, _tmpUpdateVersion, _tmpLastSavedCursor, _tmpLastIndex,
                _tmpLastTotal, _tmpLastUpdatedAt, _tmpEstimatedSizeInBytes,
                _tmpCurrentlyDownloadedInBytes, _tmpZMin, _tmpZMax)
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
   * Same update condition, limited to one map by the trailing AND. The parentheses keep the OR
   * inside, so the map filter applies to both branches.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun offlineMapHasTilesetUpdates(offlineMapId: Long):
      List<OfflineMapTilesetDatabaseModel> {
    val _sql: String = """
        |
        |        SELECT * FROM offlinemap_tileset
        |        WHERE
        |        (
        |            (currentVersion IS NULL AND updateVersion IS NOT NULL)
        |            OR
        |            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        |        )
        |        AND offlineMapId = ?
        |        
        """.trimMargin()
    // One argument slot, filled by the offlineMapId placeholder at the end of the WHERE clause.
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<OfflineMapTilesetDatabaseModel>> {
      public override fun call(): List<OfflineMapTilesetDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfTileset: Int = getColumnIndexOrThrow(_cursor, "tileset")
          val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "currentVersion")
          val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "updateVersion")
          val _cursorIndexOfLastSavedCursor: Int = getColumnIndexOrThrow(_cursor, "lastSavedCursor")
          val _cursorIndexOfLastIndex: Int = getColumnIndexOrThrow(_cursor, "lastIndex")
          val _cursorIndexOfLastTotal: Int = getColumnIndexOrThrow(_cursor, "lastTotal")
          val _cursorIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedAt")
          val _cursorIndexOfEstimatedSizeInBytes: Int = getColumnIndexOrThrow(_cursor, "estimatedSizeInBytes")
          val _cursorIndexOfCurrentlyDownloadedInBytes: Int = getColumnIndexOrThrow(_cursor, "currentlyDownloadedInBytes")
          val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "zMin")
          val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "zMax")
          val _result: MutableList<OfflineMapTilesetDatabaseModel> = ArrayList<OfflineMapTilesetDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMapTilesetDatabaseModel
            val _tmpOfflineMapId: Long
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpTileset: String
            _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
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
            _tmpLastUpdatedAt = _tmp?.let {
              __roomTypeConverters.toDate(it)
            }
            val _tmpEstimatedSizeInBytes: Bytes?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
            }
            _tmpEstimatedSizeInBytes = _tmp_1?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpCurrentlyDownloadedInBytes: Bytes?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
            }
            _tmpCurrentlyDownloadedInBytes = _tmp_2?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpZMin: Int
            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
            val _tmpZMax: Int?
            if (_cursor.isNull(_cursorIndexOfZMax)) {
              _tmpZMax = null
            } else {
              _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
            }
            _item = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId, _tmpTileset,
                _tmpCurrentVersion, _tmpUpdateVersion, _tmpLastSavedCursor, _tmpLastIndex,
                _tmpLastTotal, _tmpLastUpdatedAt, _tmpEstimatedSizeInBytes,
                _tmpCurrentlyDownloadedInBytes, _tmpZMin, _tmpZMax)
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
   * Counts the distinct maps with at least one row carrying a pending update, using the same
   * condition as offlineMapHasTilesetUpdates. For example, map 1 with two outdated tilesets plus
   * map 2 with one gives 2.
   */
  public override suspend fun countOfflineMapsWithTilesetUpdatesAvailable(): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(DISTINCT offlineMapId) FROM offlinemap_tileset
        |        WHERE
        |        (
        |            (currentVersion IS NULL AND updateVersion IS NOT NULL)
        |            OR
        |            (currentVersion IS NOT NULL AND updateVersion IS NOT NULL AND currentVersion < updateVersion)
        |        )
        |        
        """.trimMargin()
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT always produces one non-NULL row, so the value is read without an isNull check;
          // the 0 only covers an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0)
          } else {
            _result = 0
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
   * Runs the same query and mapping as fetchOfflineMapTilesets and returns the same rows for the
   * same map.
   */
  @Suppress("SUPPRESS_WARNING_PUBLIC_API_CALL_ON_ANDROIDX_COLLECTION_OBJECT_OR_ARRAY")
  public override suspend fun getOfflineMapTilesets(offlineMapId: Long):
      List<OfflineMapTilesetDatabaseModel> {
    val _sql: String = "SELECT * FROM offlinemap_tileset WHERE offlineMapId = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, offlineMapId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<List<OfflineMapTilesetDatabaseModel>> {
      public override fun call(): List<OfflineMapTilesetDatabaseModel> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfTileset: Int = getColumnIndexOrThrow(_cursor, "tileset")
          val _cursorIndexOfCurrentVersion: Int = getColumnIndexOrThrow(_cursor, "currentVersion")
          val _cursorIndexOfUpdateVersion: Int = getColumnIndexOrThrow(_cursor, "updateVersion")
          val _cursorIndexOfLastSavedCursor: Int = getColumnIndexOrThrow(_cursor, "lastSavedCursor")
          val _cursorIndexOfLastIndex: Int = getColumnIndexOrThrow(_cursor, "lastIndex")
          val _cursorIndexOfLastTotal: Int = getColumnIndexOrThrow(_cursor, "lastTotal")
          val _cursorIndexOfLastUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "lastUpdatedAt")
          val _cursorIndexOfEstimatedSizeInBytes: Int = getColumnIndexOrThrow(_cursor, "estimatedSizeInBytes")
          val _cursorIndexOfCurrentlyDownloadedInBytes: Int = getColumnIndexOrThrow(_cursor, "currentlyDownloadedInBytes")
          val _cursorIndexOfZMin: Int = getColumnIndexOrThrow(_cursor, "zMin")
          val _cursorIndexOfZMax: Int = getColumnIndexOrThrow(_cursor, "zMax")
          val _result: MutableList<OfflineMapTilesetDatabaseModel> = ArrayList<OfflineMapTilesetDatabaseModel>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: OfflineMapTilesetDatabaseModel
            val _tmpOfflineMapId: Long
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpTileset: String
            _tmpTileset = _cursor.getString(_cursorIndexOfTileset)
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
            _tmpLastUpdatedAt = _tmp?.let {
              __roomTypeConverters.toDate(it)
            }
            val _tmpEstimatedSizeInBytes: Bytes?
            val _tmp_1: Long?
            if (_cursor.isNull(_cursorIndexOfEstimatedSizeInBytes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEstimatedSizeInBytes)
            }
            _tmpEstimatedSizeInBytes = _tmp_1?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpCurrentlyDownloadedInBytes: Bytes?
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCurrentlyDownloadedInBytes)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentlyDownloadedInBytes)
            }
            _tmpCurrentlyDownloadedInBytes = _tmp_2?.let {
              __roomTypeConverters.toBytes(it)
            }
            val _tmpZMin: Int
            _tmpZMin = _cursor.getInt(_cursorIndexOfZMin)
            val _tmpZMax: Int?
            if (_cursor.isNull(_cursorIndexOfZMax)) {
              _tmpZMax = null
            } else {
              _tmpZMax = _cursor.getInt(_cursorIndexOfZMax)
            }
            _item = OfflineMapTilesetDatabaseModel(_tmpOfflineMapId, _tmpTileset,
                _tmpCurrentVersion, _tmpUpdateVersion, _tmpLastSavedCursor, _tmpLastIndex,
                _tmpLastTotal, _tmpLastUpdatedAt, _tmpEstimatedSizeInBytes,
                _tmpCurrentlyDownloadedInBytes, _tmpZMin, _tmpZMax)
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
   * Applies the version rewrite to all rows through the shared statement, inside a transaction on
   * the write path. The number of changed rows is discarded.
   */
  public override suspend fun setAllOfflineMapUpdateAvailable(): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Acquired outside the transaction and released in the outer finally, so the cached
      // statement returns to the pool even if the update throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetAllOfflineMapUpdateAvailable.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfSetAllOfflineMapUpdateAvailable.release(_stmt)
      }
    }
  })

  /**
   * Reports no converters for the database to supply; this class creates its own
   * RoomTypeConverters instance instead.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
