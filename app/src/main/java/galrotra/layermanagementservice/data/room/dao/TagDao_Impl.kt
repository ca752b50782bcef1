/*
 * Implements TagDao. Three write adapters built in the constructor serve insertTags,
 * insertActiveTag and removeActiveTag, and each write runs through CoroutinesRoom.execute inside
 * its own transaction. The two existence checks are one-shot EXISTS queries that release their
 * pooled statement after one run and can be cancelled along with their coroutine. getAllTags and
 * getActiveTags return Flows that reread tags or active_tags whenever that table changes.
 */
package galrotra.layermanagementservice.data.room.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RoomSQLiteQuery.Companion.acquire
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.lookups.ActiveTagLookup
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class TagDao_Impl(
  __db: RoomDatabase,
) : TagDao {
  private val __db: RoomDatabase

  /**
   * Writes whole TagEntity rows, replacing any row that conflicts.
   */
  private val __insertionAdapterOfTagEntity: EntityInsertionAdapter<TagEntity>

  /**
   * Adds tag ids to active_tags, skipping rows that conflict.
   */
  private val __insertionAdapterOfActiveTagLookup: EntityInsertionAdapter<ActiveTagLookup>

  /**
   * Removes tag ids from active_tags.
   */
  private val __deletionAdapterOfActiveTagLookup: EntityDeletionOrUpdateAdapter<ActiveTagLookup>
  init {
    this.__db = __db
    this.__insertionAdapterOfTagEntity = object : EntityInsertionAdapter<TagEntity>(__db) {
      // REPLACE: a tag that the service sends again overwrites the stored one.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tags` (`tag_id`,`type`,`metadata`) VALUES (?,?,?)"

      // A null metadata is bound as SQL NULL. tag_id and type are bound as given.
      protected override fun bind(statement: SupportSQLiteStatement, entity: TagEntity) {
        statement.bindString(1, entity.tagId)
        statement.bindString(2, entity.type)
        val _tmpMetadata: String? = entity.metadata
        if (_tmpMetadata == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpMetadata)
        }
      }
    }
    // A row that conflicts with an existing one is skipped without an error.
    this.__insertionAdapterOfActiveTagLookup = object : EntityInsertionAdapter<ActiveTagLookup>(__db)
        {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `active_tags` (`tag_id`) VALUES (?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ActiveTagLookup) {
        statement.bindString(1, entity.tagId)
      }
    }
    this.__deletionAdapterOfActiveTagLookup = object :
        EntityDeletionOrUpdateAdapter<ActiveTagLookup>(__db) {
      // The match is on tag_id alone, the only column of ActiveTagLookup that gets bound.
      protected override fun createQuery(): String = "DELETE FROM `active_tags` WHERE `tag_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ActiveTagLookup) {
        statement.bindString(1, entity.tagId)
      }
    }
  }

  /**
   * The whole list goes in inside one transaction, so if any row throws, none are kept. An empty
   * list commits nothing.
   */
  public override suspend fun insertTags(tags: List<TagEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfTagEntity.insert(tags)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertActiveTag(activeTag: ActiveTagLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Unlike insertFilter in FilterDao_Impl, no row id is returned, so a skipped duplicate
        // goes unnoticed.
        __insertionAdapterOfActiveTagLookup.insert(activeTag)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * handle runs the DELETE once for this entity. Its count of removed rows is not returned.
   */
  public override suspend fun removeActiveTag(activeTag: ActiveTagLookup): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfActiveTagLookup.handle(activeTag)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Looks only in tags, so a tag can exist here without being active.
   */
  public override suspend fun tagExists(tagId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM tags WHERE tag_id = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, tagId)
    // The signal lets cancelling the calling coroutine stop the query.
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // EXISTS always gives one row holding 0 or 1.
          val _result: Boolean
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            // Example: a matching row gives 1, so the result is true. No match gives 0, and the
            // result is false.
            _result = _tmp != 0
          } else {
            _result = false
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
   * Same steps as tagExists but against active_tags. It is true once insertActiveTag has stored
   * the id and until removeActiveTag deletes it.
   */
  public override suspend fun isTagActive(tagId: String): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM active_tags WHERE tag_id = ?)"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, tagId)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Boolean> {
      public override fun call(): Boolean {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Boolean
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp != 0
          } else {
            _result = false
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public override fun getAllTags(): Flow<List<TagEntity>> {
    val _sql: String = "SELECT * FROM tags"
    // The statement has no arguments and lives as long as the flow's Callable.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Only tags is watched, so changes to active_tags do not make this flow emit.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tags"), object : Callable<List<TagEntity>> {
      public override fun call(): List<TagEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Indices are resolved by name before the loop, so a missing column throws before any
          // tag is built.
          val _cursorIndexOfTagId: Int = getColumnIndexOrThrow(_cursor, "tag_id")
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfMetadata: Int = getColumnIndexOrThrow(_cursor, "metadata")
          val _result: MutableList<TagEntity> = ArrayList<TagEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // metadata is the only nullable column and becomes null when the stored value is NULL.
            val _tmpMetadata: String?
            if (_cursor.isNull(_cursorIndexOfMetadata)) {
              _tmpMetadata = null
            } else {
              _tmpMetadata = _cursor.getString(_cursorIndexOfMetadata)
            }
            _result.add(TagEntity(_cursor.getString(_cursorIndexOfTagId),_cursor.getString(_cursorIndexOfType),_tmpMetadata))
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // Released only when the Callable is garbage-collected, because every rerun of call reuses
      // the statement.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun getActiveTags(): Flow<List<ActiveTagLookup>> {
    val _sql: String = "SELECT * FROM active_tags"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    // Only active_tags is watched, so both insertActiveTag and removeActiveTag cause a new list to
    // be emitted.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("active_tags"), object :
        Callable<List<ActiveTagLookup>> {
      public override fun call(): List<ActiveTagLookup> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfTagId: Int = getColumnIndexOrThrow(_cursor, "tag_id")
          val _result: MutableList<ActiveTagLookup> = ArrayList<ActiveTagLookup>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            // Each row becomes a lookup that holds only its tag_id.
            _result.add(ActiveTagLookup(_cursor.getString(_cursorIndexOfTagId)))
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

  public companion object {
    /**
     * None of these queries needs a type converter.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
