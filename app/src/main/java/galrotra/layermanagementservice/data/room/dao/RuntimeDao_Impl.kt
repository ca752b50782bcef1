/*
 * Implements RuntimeDao on the runtime table. upsert goes through an EntityUpsertionAdapter that
 * pairs an insert with an update. removeAllRuntimeEntries runs a shared DELETE statement, and
 * getEtag reads the first stored runtime_response. Both writes suspend through
 * CoroutinesRoom.execute inside their own transaction, while getEtag blocks the calling thread.
 */
package galrotra.layermanagementservice.data.room.dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import galrotra.layermanagementservice.data.room.entities.RuntimeEntity
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class RuntimeDao_Impl(
  __db: RoomDatabase,
) : RuntimeDao {
  private val __db: RoomDatabase

  private val __preparedStmtOfRemoveAllRuntimeEntries: SharedSQLiteStatement

  /**
   * Built in the init block from an insertion adapter and an update adapter.
   */
  private val __upsertionAdapterOfRuntimeEntity: EntityUpsertionAdapter<RuntimeEntity>
  init {
    this.__db = __db
    this.__preparedStmtOfRemoveAllRuntimeEntries = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM runtime"
        return _query
      }
    }
    // The insert runs first; on a key conflict the row is updated instead.
    this.__upsertionAdapterOfRuntimeEntity = EntityUpsertionAdapter<RuntimeEntity>(object :
        EntityInsertionAdapter<RuntimeEntity>(__db) {
      // Plain INSERT with no conflict clause, so a duplicate key raises the constraint error that
      // the upsertion adapter reacts to.
      protected override fun createQuery(): String =
          "INSERT INTO `runtime` (`runtime_response`) VALUES (?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: RuntimeEntity) {
        statement.bindString(1, entity.runtimeResponse)
      }
    }, object : EntityDeletionOrUpdateAdapter<RuntimeEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE `runtime` SET `runtime_response` = ? WHERE `runtime_response` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: RuntimeEntity) {
        statement.bindString(1, entity.runtimeResponse)
        statement.bindString(2, entity.runtimeResponse)
      }
    })
  }

  /**
   * The insert and any fallback update share one transaction, so other readers see only the
   * finished result.
   */
  public override suspend fun upsert(runtime: RuntimeEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __upsertionAdapterOfRuntimeEntity.upsert(runtime)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Unlike FilterDao_Impl.clearFilters, this delete suspends and runs through CoroutinesRoom. The
   * shared statement is still borrowed and released around the delete.
   */
  public override suspend fun removeAllRuntimeEntries(): Unit = CoroutinesRoom.execute(__db, true,
      object : Callable<Unit> {
    public override fun call() {
      // The statement is acquired inside call, so it is borrowed on the thread that actually runs
      // the delete.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfRemoveAllRuntimeEntries.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfRemoveAllRuntimeEntries.release(_stmt)
      }
    }
  })

  public companion object {
    // None of these queries needs a type converter.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }

  public override fun getEtag(): String? {
    // The query has no arguments, so it is acquired with zero bind slots.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT runtime_response FROM runtime LIMIT 1", 0)
    // Blocking read with no transaction. It throws if called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor = query(__db, _statement, false, null)
    try {
      // An empty table and a stored NULL both give null. With several rows, LIMIT 1 without ORDER
      // BY returns whichever row SQLite yields first.
      return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
    } finally {
      _cursor.close()
      // The pooled statement is returned together with the cursor, even when reading throws.
      _statement.release()
    }
  }
}
