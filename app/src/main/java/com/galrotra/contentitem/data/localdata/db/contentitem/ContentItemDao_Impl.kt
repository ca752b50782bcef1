/*
 * Runs each ContentItemDao operation against SQLite through Room: it binds entity fields and list
 * arguments to statements and maps cursor rows back to ContentItemEntity. Each write runs through
 * CoroutinesRoom.execute inside a transaction. An upsert first tries the UPDATE adapter keyed by
 * content_item_id and falls back to the INSERT OR REPLACE adapter only when no row changed.
 * Queries that take lists build their IN clause at call time with one placeholder per element.
 * RoomTypeConverters maps Instant to Long and ContentItemType to String in both directions for
 * binding and reading.
 */
package com.galrotra.contentitem.data.localdata.db.contentitem

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.talretro.domain.data.ContentItemType
import com.galrotra.contentitem.data.localdata.db.RoomTypeConverters
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ContentItemDao_Impl(
  __db: RoomDatabase,
) : ContentItemDao {
  /**
   * Every adapter, shared statement and CoroutinesRoom call runs against this database; it is
   * assigned in init before the adapters that capture it are built.
   */
  private val __db: RoomDatabase

  /**
   * Turns Instant and ContentItemType into column values when binding, and back again when reading
   * rows.
   */
  private val __roomTypeConverters: RoomTypeConverters = RoomTypeConverters()

  /**
   * Used only after the update adapter reports that no row changed.
   */
  private val __insertionAdapterOfContentItemEntity: EntityInsertionAdapter<ContentItemEntity>

  private val __updateAdapterOfContentItemEntity: EntityDeletionOrUpdateAdapter<ContentItemEntity>

  private val __preparedStmtOfDeleteContentItem: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAllItemsOfType: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAllItems: SharedSQLiteStatement

  private val __preparedStmtOfSetContentItemDeletedStatus: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfContentItemEntity = object : EntityInsertionAdapter<ContentItemEntity>(__db) {
      // nullif(?, 0) writes NULL instead of 0 into contentItemKey, so a key of 0 becomes NULL
      // while a key of 42 stays 42. INSERT OR REPLACE then replaces any row that conflicts on a
      // key or unique column.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `content_item` (`contentItemKey`,`content_item_id`,`name`,`updated_at`,`created_at`,`content_item_type`,`is_ahead_of_server`,`is_on_server`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Binds the nine values in the order of the column list in createQuery, with contentItemKey
      // at index 1 and deleted at index 9.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ContentItemEntity) {
        statement.bindLong(1, entity.contentItemKey)
        statement.bindString(2, entity.contentItemId)
        statement.bindString(3, entity.name)
        // The converter may return null, and then NULL is bound in place of a number.
        val _tmpUpdatedAt: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
        if (_tmpUpdatedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpUpdatedAt)
        }
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpCreatedAt)
        }
        val _tmpContentItemType: String? = __roomTypeConverters.fromContentItemType(entity.contentItemType)
        if (_tmpContentItemType == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpContentItemType)
        }
        // Booleans are stored as 1 or 0; reading treats any non-zero value as true.
        val _tmp: Int = if (entity.isAheadOfServer) 1 else 0
        statement.bindLong(7, _tmp.toLong())
        val _tmp_1: Int = if (entity.isOnServer) 1 else 0
        statement.bindLong(8, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.deleted) 1 else 0
        statement.bindLong(9, _tmp_2.toLong())
      }
    }
    // Updates the row of the entity's content_item_id in place, so the rows that reference it stay.
    this.__updateAdapterOfContentItemEntity = object : EntityDeletionOrUpdateAdapter<ContentItemEntity>(__db) {
      // contentItemKey is not in the SET list, so an update keeps the row's existing key, and the
      // WHERE matches on content_item_id rather than on the key.
      protected override fun createQuery(): String = "UPDATE `content_item` SET `name` = ?,`updated_at` = ?,`created_at` = ?,`content_item_type` = ?,`is_ahead_of_server` = ?,`is_on_server` = ?,`deleted` = ? WHERE `content_item_id` = ?"

      // The seven SET values take indexes 1 to 7 and content_item_id goes last at index 8,
      // matching the placeholder order.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ContentItemEntity) {
        statement.bindString(1, entity.name)
        val _tmpUpdatedAt: Long? = __roomTypeConverters.fromInstant(entity.updatedAt)
        if (_tmpUpdatedAt == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUpdatedAt)
        }
        val _tmpCreatedAt: Long? = __roomTypeConverters.fromInstant(entity.createdAt)
        if (_tmpCreatedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCreatedAt)
        }
        val _tmpContentItemType: String? = __roomTypeConverters.fromContentItemType(entity.contentItemType)
        if (_tmpContentItemType == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpContentItemType)
        }
        statement.bindLong(5, (if (entity.isAheadOfServer) 1 else 0).toLong())
        statement.bindLong(6, (if (entity.isOnServer) 1 else 0).toLong())
        statement.bindLong(7, (if (entity.deleted) 1 else 0).toLong())
        statement.bindString(8, entity.contentItemId)
      }
    }
    // Compiled once and reused by deleteContentItem through acquire and release.
    this.__preparedStmtOfDeleteContentItem = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM content_item WHERE content_item_id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAllItemsOfType = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM content_item WHERE content_item_type = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAllItems = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM content_item"
        return _query
      }
    }
    this.__preparedStmtOfSetContentItemDeletedStatus = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE content_item SET deleted = ? WHERE content_item_id = ?"
        return _query
      }
    }
  }

  public override suspend fun upsertContentItem(contentItemEntity: ContentItemEntity): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // A stored item is updated in place; only a new one is inserted. Both commit only if they
      // complete; endTransaction in the finally rolls back when an exception skips
      // setTransactionSuccessful.
      __db.beginTransaction()
      try {
        // handle returns the number of rows updated. For example, the first save of an id updates
        // 0 rows and falls through to the insert, while a second save of the same id updates 1 row
        // and skips the insert.
        if (__updateAdapterOfContentItemEntity.handle(contentItemEntity) == 0) {
          __insertionAdapterOfContentItemEntity.insert(contentItemEntity)
        }
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Applies the same update-then-insert step to each entity inside one transaction, so the whole
   * list commits or none of it does; an empty list commits an empty transaction.
   */
  public override suspend fun upsertContentItems(contentItemsEntities: List<ContentItemEntity>): Unit
      = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        for (_item: ContentItemEntity in contentItemsEntities) {
          if (__updateAdapterOfContentItemEntity.handle(_item) == 0) {
            __insertionAdapterOfContentItemEntity.insert(_item)
          }
        }
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteContentItem(contentItemId: String): Unit = CoroutinesRoom.execute(__db,
      true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is held for this call and released in the outer finally even if the
      // delete throws, so later calls can acquire it again.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteContentItem.acquire()
      var _argIndex: Int = 1
      _stmt.bindString(_argIndex, contentItemId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteContentItem.release(_stmt)
      }
    }
  })

  /**
   * The SQL is built and the arguments are bound once, when this method is called; every re-query
   * of the returned Flow reuses that same statement.
   */
  public override fun getContentItemsOfMultipleTypes(contentItemTypes: List<ContentItemType>):
      Flow<List<ContentItemEntity>> {
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * from content_item WHERE content_item_type IN (")
    val _inputSize: Int = contentItemTypes.size
    // Appends one placeholder per element, so three types give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    // Each type is converted to its stored string; a null conversion is bound as NULL, which
    // matches no row in an IN test.
    for (_item: ContentItemType in contentItemTypes) {
      val _tmp: String? = __roomTypeConverters.fromContentItemType(_item)
      if (_tmp == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _tmp)
      }
      _argIndex++
    }
    // false means the read runs without a transaction, and the table list tells Room that changes
    // to content_item should run call again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("content_item"), object :
        Callable<List<ContentItemEntity>> {
      public override fun call(): List<ContentItemEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indexes are looked up once per query, and getColumnIndexOrThrow throws if the
          // result lacks a column.
          val _cursorIndexOfContentItemKey: Int = getColumnIndexOrThrow(_cursor,
              "contentItemKey")
          val _cursorIndexOfContentItemId: Int = getColumnIndexOrThrow(_cursor,
              "content_item_id")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_cursor, "updated_at")
          val _cursorIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "created_at")
          val _cursorIndexOfContentItemType: Int = getColumnIndexOrThrow(_cursor,
              "content_item_type")
          val _cursorIndexOfIsAheadOfServer: Int = getColumnIndexOrThrow(_cursor,
              "is_ahead_of_server")
          val _cursorIndexOfIsOnServer: Int = getColumnIndexOrThrow(_cursor,
              "is_on_server")
          val _cursorIndexOfDeleted: Int = getColumnIndexOrThrow(_cursor, "deleted")
          // Sized to the cursor's row count so the list does not need to grow.
          val _result: MutableList<ContentItemEntity> = ArrayList<ContentItemEntity>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: ContentItemEntity
            val _tmpContentItemKey: Long
            _tmpContentItemKey = _cursor.getLong(_cursorIndexOfContentItemKey)
            val _tmpContentItemId: String
            _tmpContentItemId = _cursor.getString(_cursorIndexOfContentItemId)
            val _tmpName: String
            _tmpName = _cursor.getString(_cursorIndexOfName)
            val _tmpUpdatedAt: Instant
            val _tmp: Long?
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt)
            }
            val _tmp_1: Instant? = __roomTypeConverters.toInstant(_tmp)
            // A NULL updated_at, or a value the converter maps to null, throws instead of
            // producing an entity, and the error reaches the Flow's collector.
            if (_tmp_1 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpUpdatedAt = _tmp_1
            }
            val _tmpCreatedAt: Instant
            val _tmp_2: Long?
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt)
            }
            val _tmp_3: Instant? = __roomTypeConverters.toInstant(_tmp_2)
            // created_at follows the same rule: a null result throws rather than building a
            // partial entity.
            if (_tmp_3 == null) {
              error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
            } else {
              _tmpCreatedAt = _tmp_3
            }
            val _tmpContentItemType: ContentItemType
            val _tmp_4: String?
            if (_cursor.isNull(_cursorIndexOfContentItemType)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfContentItemType)
            }
            val _tmp_5: ContentItemType? = __roomTypeConverters.toContentItemType(_tmp_4)
            // A NULL or unmapped content_item_type likewise throws, so the returned entities
            // always carry a type.
            if (_tmp_5 == null) {
              error("Expected NON-NULL 'com.talretro.domain.`data`.ContentItemType', but it was NULL.")
            } else {
              _tmpContentItemType = _tmp_5
            }
            val _tmpIsAheadOfServer: Boolean
            val _tmp_6: Int
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsAheadOfServer)
            // Any non-zero integer reads as true, for example 1 or 5, and only 0 reads as false.
            _tmpIsAheadOfServer = _tmp_6 != 0
            val _tmpIsOnServer: Boolean
            val _tmp_7: Int
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsOnServer)
            _tmpIsOnServer = _tmp_7 != 0
            val _tmpDeleted: Boolean
            val _tmp_8: Int
            _tmp_8 = _cursor.getInt(_cursorIndexOfDeleted)
            _tmpDeleted = _tmp_8 != 0
            _item = ContentItemEntity(_tmpContentItemKey,_tmpContentItemId,_tmpName,_tmpUpdatedAt,_tmpCreatedAt,_tmpContentItemType,_tmpIsAheadOfServer,_tmpIsOnServer,_tmpDeleted)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Every re-query of the Flow uses the statement, so it is released only when this Callable
      // is finalized and not after each query.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads only the first row and returns null when no row matches. Otherwise it returns what the
   * converter makes of the column, which is passed as null if the column is NULL.
   */
  public override suspend fun getContentItemTypeByID(contentItemId: String): ContentItemType? {
    val _sql: String = "SELECT content_item_type FROM content_item WHERE content_item_id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, contentItemId)
    // Lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object :
        Callable<ContentItemType?> {
      public override fun call(): ContentItemType? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: ContentItemType?
          if (_cursor.moveToFirst()) {
            val _tmp: String?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(0)
            }
            _result = __roomTypeConverters.toContentItemType(_tmp)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Released right after the single read, because no other query reuses this statement.
          _statement.release()
        }
      }
    })
  }

  public override suspend fun countByTypes(types: List<ContentItemType>): Long {
    val _stringBuilder: StringBuilder = newStringBuilder()
    // The newlines and indentation copy the triple-quoted SQL of the declaration; SQLite ignores
    // them.
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT COUNT(*) ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM content_item ")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE content_item_type IN (")
    val _inputSize: Int = types.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("    ")
    val _sql: String = _stringBuilder.toString()
    // The statement is sized to one argument per type, and each type takes the next index from 1
    // upward.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _inputSize)
    var _argIndex: Int = 1
    for (_item: ContentItemType in types) {
      val _tmp: String? = __roomTypeConverters.fromContentItemType(_item)
      if (_tmp == null) {
        _statement.bindNull(_argIndex)
      } else {
        _statement.bindString(_argIndex, _tmp)
      }
      _argIndex++
    }
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Long> {
      public override fun call(): Long {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Long
          // COUNT(*) without GROUP BY yields one row, so the 0L branch only covers a cursor that
          // has no row.
          if (_cursor.moveToFirst()) {
            val _tmp_1: Long
            _tmp_1 = _cursor.getLong(0)
            _result = _tmp_1
          } else {
            _result = 0L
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
   * Compiles a fresh statement on each call, because the number of placeholders depends on the
   * list size; for example, two ids give in (?,?).
   */
  public override suspend fun deleteContentItems(contentItemIds: List<String>) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("DELETE FROM content_item WHERE content_item_id in (")
        appendPlaceholders(_stringBuilder, contentItemIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        for (_item: String in contentItemIds) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        // The statement is compiled and bound before the transaction begins, so only the execution
        // runs inside it and rolls back if it throws.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * deleted is bound at index 1, so the ids start at index 2. For example, ids a and b with
   * deleted true bind 1, a and b to indexes 1, 2 and 3.
   */
  public override suspend fun setContentItemsDeletedStatus(contentItemIds: List<String>,
      deleted: Boolean) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stringBuilder: StringBuilder = newStringBuilder()
        _stringBuilder.append("UPDATE content_item SET deleted = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" WHERE content_item_id IN (")
        appendPlaceholders(_stringBuilder, contentItemIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
        var _argIndex: Int = 1
        // The flag is stored as 1 or 0, the same encoding the insert and update adapters use.
        val _tmp: Int = if (deleted) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        for (_item: String in contentItemIds) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public companion object {
    /**
     * Returns an empty list because this class constructs its own RoomTypeConverters instead of
     * taking one from the database builder.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
