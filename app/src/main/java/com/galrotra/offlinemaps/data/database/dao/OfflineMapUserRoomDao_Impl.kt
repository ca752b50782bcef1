/*
 * Implements OfflineMapUserRoomDao against the offlinemap_user table by binding SQLite statements
 * directly. Adapters built once in init, all around the same RoomDatabase, hold the insert, update
 * and delete SQL and copy an OfflineMapUserDatabaseModel into the statement's numbered parameters.
 * insertUserMap and updateUserMap run their adapter inside an explicit transaction on Room's write
 * path. fetchOfflineMapUser takes a pooled query, binds its arguments and reads the first cursor
 * row back into a model. Booleans are written as 1 or 0 and read back as true for any non-zero
 * value.
 */
package com.galrotra.offlinemaps.data.database.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.galrotra.core.storage.db.RoomTypeConverters
import com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel
import java.util.concurrent.Callable

/**
 * Takes the RoomDatabase that every adapter and query in this class runs against.
 */
@Suppress("unchecked_cast", "LocalVariableName")
public class OfflineMapUserRoomDao_Impl(
  __db: RoomDatabase,
) : OfflineMapUserRoomDao {
  private val __db: RoomDatabase

  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  private val __insertionAdapterOfOfflineMapUserDatabaseModel:
      EntityInsertionAdapter<OfflineMapUserDatabaseModel>

  private val __deletionAdapterOfOfflineMapUserDatabaseModel:
      EntityDeletionOrUpdateAdapter<OfflineMapUserDatabaseModel>

  private val __updateAdapterOfOfflineMapUserDatabaseModel:
      EntityDeletionOrUpdateAdapter<OfflineMapUserDatabaseModel>

  init {
    this.__db = __db
    this.__insertionAdapterOfOfflineMapUserDatabaseModel = object :
        EntityInsertionAdapter<OfflineMapUserDatabaseModel>(__db) {
      // OR ABORT: a constraint violation fails the statement and throws, rather than replacing the
      // row that already exists.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `offlinemap_user` (`offlineMapId`,`userUUID`,`isOnServer`,`isDeleted`,`isAheadOfServer`) VALUES (?,?,?,?,?)"

      // Parameter indexes follow the column order in createQuery, so changing one means changing
      // the other.
      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapUserDatabaseModel) {
        statement.bindLong(1, entity.offlineMapId)
        statement.bindString(2, entity.userUUID)
        // Booleans are stored as 1 or 0, which is what the isDeleted = 0 filter in the offline map
        // queries relies on.
        val _tmp: Int = if (entity.isOnServer) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isAheadOfServer) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
      }
    }
    this.__deletionAdapterOfOfflineMapUserDatabaseModel = object :
        EntityDeletionOrUpdateAdapter<OfflineMapUserDatabaseModel>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `offlinemap_user` WHERE `offlineMapId` = ? AND `userUUID` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapUserDatabaseModel) {
        statement.bindLong(1, entity.offlineMapId)
        statement.bindString(2, entity.userUUID)
      }
    }
    this.__updateAdapterOfOfflineMapUserDatabaseModel = object :
        EntityDeletionOrUpdateAdapter<OfflineMapUserDatabaseModel>(__db) {
      // Rows are matched by their current offlineMapId and userUUID; an entity with no matching
      // row updates nothing and raises no error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `offlinemap_user` SET `offlineMapId` = ?,`userUUID` = ?,`isOnServer` = ?,`isDeleted` = ?,`isAheadOfServer` = ? WHERE `offlineMapId` = ? AND `userUUID` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: OfflineMapUserDatabaseModel) {
        statement.bindLong(1, entity.offlineMapId)
        statement.bindString(2, entity.userUUID)
        val _tmp: Int = if (entity.isOnServer) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isAheadOfServer) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        // Parameters 6 and 7 repeat the key from parameters 1 and 2, so this update can change the
        // flags but never move a row to a different key.
        statement.bindLong(6, entity.offlineMapId)
        statement.bindString(7, entity.userUUID)
      }
    }
  }

  /**
   * The true flag runs the callable on Room's transaction executor; if the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  public override suspend fun insertUserMap(offlineMapUser: OfflineMapUserDatabaseModel): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // Returns the SQLite row id of the new row; an OR ABORT conflict throws here instead.
        val _result: Long = __insertionAdapterOfOfflineMapUserDatabaseModel.insertAndReturnId(offlineMapUser)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateUserMap(offlineMapUser: OfflineMapUserDatabaseModel): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handle returns the number of rows changed, but the count is dropped, so callers cannot
        // tell whether any row matched.
        __updateAdapterOfOfflineMapUserDatabaseModel.handle(offlineMapUser)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns at most one row, or null when no row exists for this map id and user.
   */
  public override suspend fun fetchOfflineMapUser(offlineMapId: Long, userUuid: String): OfflineMapUserDatabaseModel? {
    val _sql: String = "SELECT * FROM offlinemap_user WHERE userUUID = ? AND offlineMapId = ?"
    // Pooled query with two arguments; it has to be released after use, which the finally block
    // below does.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // Argument 1 is the user and argument 2 the map id, matching the placeholder order in the
    // WHERE clause rather than this method's parameter order.
    _statement.bindString(_argIndex, userUuid)
    _argIndex = 2
    _statement.bindLong(_argIndex, offlineMapId)
    // Lets coroutine cancellation cancel the SQLite query while it runs.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<OfflineMapUserDatabaseModel?> {
      public override fun call(): OfflineMapUserDatabaseModel? {
        // The read runs outside a transaction, as the false flag passed to execute also asks.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up by name, so a renamed or missing column throws here
          // rather than reading the wrong field.
          val _cursorIndexOfOfflineMapId: Int = getColumnIndexOrThrow(_cursor, "offlineMapId")
          val _cursorIndexOfUserUUID: Int = getColumnIndexOrThrow(_cursor, "userUUID")
          val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor, "isOnServer")
          val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_cursor, "isDeleted")
          val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor,
              "isAheadOfServer")
          val _result: OfflineMapUserDatabaseModel?
          if (_cursor.moveToFirst()) {
            val _tmpOfflineMapId: Long
            _tmpOfflineMapId = _cursor.getLong(_cursorIndexOfOfflineMapId)
            val _tmpUserUUID: String
            _tmpUserUUID = _cursor.getString(_cursorIndexOfUserUUID)
            val _tmpIsOnServer: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp != 0
            val _tmpIsDeleted: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted)
            _tmpIsDeleted = _tmp_1 != 0
            val _tmpIsAheadOfServer: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            _tmpIsAheadOfServer = _tmp_2 != 0
            _result = OfflineMapUserDatabaseModel(_tmpOfflineMapId, _tmpUserUUID, _tmpIsOnServer,
                _tmpIsDeleted, _tmpIsAheadOfServer)
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the statement returned to the pool whether the read succeeds
          // or throws.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Reports that no type converters are required for this entity's columns.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
