/*
 * Implements FilterDao on a RoomDatabase. Writes go through insertion adapters and shared
 * statements that are built once in the constructor, and each write runs in its own transaction.
 * Reads bind their argument into a pooled RoomSQLiteQuery and turn cursor rows into entities.
 * Suspending methods run through CoroutinesRoom.execute, while clearFilters and resetIndex block
 * the calling thread. getFiltersForUserLayerId returns a Flow that reruns its query whenever
 * filters or user_layer_filters change.
 */
package galrotra.layermanagementservice.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class FilterDao_Impl(
  __db: RoomDatabase,
) : FilterDao {
  /**
   * Every adapter and shared statement below is bound to this one database.
   */
  private val __db: RoomDatabase

  private val __insertionAdapterOfFilterEntity: EntityInsertionAdapter<FilterEntity>

  private val __insertionAdapterOfFilterExcludesStylesheetLayerLookup:
      EntityInsertionAdapter<FilterExcludesStylesheetLayerLookup>

  /**
   * Shared statements reuse one compiled SQLite statement. Each acquire must be matched by a
   * release, which clearFilters and resetIndex do in their outer finally blocks.
   */
  private val __preparedStmtOfClearFilters: SharedSQLiteStatement

  private val __preparedStmtOfResetIndex: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfFilterEntity = object : EntityInsertionAdapter<FilterEntity>(__db) {
      // filter_id is bound as NULL when it is 0, so SQLite numbers the new row.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `filters` (`filter_id`,`type`,`metadata`) VALUES (nullif(?, 0),?,?)"

      // Binds values in the order of the query's placeholders. A null metadata is bound as SQL
      // NULL.
      protected override fun bind(statement: SupportSQLiteStatement, entity: FilterEntity) {
        // Example: a filterId of 5 is stored as 5, or the row is skipped if 5 is already taken. A
        // filterId of 0 becomes the next free id.
        statement.bindLong(1, entity.filterId)
        statement.bindString(2, entity.type)
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpMetadata)
        }
      }
    }
    // Each exclusion row pairs one filter id with one style id. A row that conflicts with an
    // existing one is skipped without an error.
    this.__insertionAdapterOfFilterExcludesStylesheetLayerLookup = object :
        EntityInsertionAdapter<FilterExcludesStylesheetLayerLookup>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `filter_excludes_stylesheet_layers` (`filter_id`,`style_id`) VALUES (?,?)"

      protected override fun bind(statement: SupportSQLiteStatement,
          entity: FilterExcludesStylesheetLayerLookup) {
        statement.bindLong(1, entity.filterId)
        statement.bindString(2, entity.styleId)
      }
    }
    this.__preparedStmtOfClearFilters = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM filters"
        return _query
      }
    }
    this.__preparedStmtOfResetIndex = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM sqlite_sequence WHERE name = 'filters'"
        return _query
      }
    }
  }

  /**
   * Passing true runs the call on Room's transaction executor. The returned id lets a caller tell
   * a skipped insert apart from a new row.
   */
  public override suspend fun insertFilter(filter: FilterEntity): Long =
      CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        // -1 when the insert was ignored.
        val _result: Long = __insertionAdapterOfFilterEntity.insertAndReturnId(filter)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns nothing, so the caller cannot tell when a conflicting exclusion was skipped.
   */
  public override suspend fun insertFilterExcludesStylesheetLayer(lookup: FilterExcludesStylesheetLayerLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfFilterExcludesStylesheetLayerLookup.insert(lookup)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override fun clearFilters() {
    // Blocking call on the caller's thread. It throws if called inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction()
    // The borrowed statement goes back in the outer finally, even if the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfClearFilters.acquire()
    try {
      __db.beginTransaction()
      try {
        // The count of removed rows is discarded.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfClearFilters.release(_stmt)
    }
  }

  /**
   * Same shape as clearFilters. Removing the filters row from sqlite_sequence clears the counter
   * that SQLite's AUTOINCREMENT keeps for the table.
   */
  public override fun resetIndex() {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfResetIndex.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfResetIndex.release(_stmt)
    }
  }

  /**
   * The argument is bound once here, outside the flow. Every rerun of call reuses this same bound
   * statement.
   */
  public override fun getFiltersForUserLayerId(userLayerId: String): Flow<List<FilterEntity>> {
    val _sql: String =
        "SELECT filters.* FROM filters INNER JOIN user_layer_filters ON user_layer_filters.filter_id = filters.filter_id WHERE user_layer_filters.layer_id = ? ORDER BY filters.filter_id"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, userLayerId)
    // false means reads are not wrapped in a transaction. Room's invalidation tracker watches the
    // two named tables, and a change to either one reruns call and emits a new list.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("filters", "user_layer_filters"), object :
        Callable<List<FilterEntity>> {
      public override fun call(): List<FilterEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Column indices are resolved by name before any row is read. A column missing from the
          // result makes getColumnIndexOrThrow throw.
          val _cursorIndexOfFilterId: Int = getColumnIndexOrThrow(_cursor, "filter_id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfMetadata: Int = getColumnIndexOrThrow(_cursor, "metadata")
          // The list is sized from the row count. Rows arrive already ordered by filter_id from
          // the query.
          val _result: MutableList<FilterEntity> = ArrayList<FilterEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: FilterEntity
            _item = FilterEntity(
              _cursor.getLong(_cursorIndexOfFilterId),
              _cursor.getString(_cursorIndexOfType),
              if (_cursor.isNull(_cursorIndexOfMetadata)) null else _cursor.getString(_cursorIndexOfMetadata),
            )
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, because the
      // flow may rerun the query any number of times.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * One-shot read. The statement is released in call's finally block after its single run.
   */
  public override suspend fun getExcludedStylesheetLayerIds(filterId: Long): List<String> {
    val _sql: String = "SELECT style_id FROM filter_excludes_stylesheet_layers WHERE filter_id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, filterId)
    // The signal lets cancelling the calling coroutine cancel the running query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String>> {
      public override fun call(): List<String> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<String> = ArrayList<String>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // Column 0 is style_id, the only selected column. A filter with no exclusions gives an
            // empty list.
            _result.add(_cursor.getString(0))
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * None of these queries needs a type converter.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
