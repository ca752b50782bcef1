/*
 * Implements MilestoneChecklistDao with prepared SQL on the RoomDatabase it is given. Six
 * statement adapters, built once in init, bind an entity's fields by position for insert, update
 * and delete on each table, with completed written as 1 or 0. Flow reads wrap a query in
 * CoroutinesRoom.createFlow, which runs it again whenever the invalidation tracker reports a
 * change to the named table. One-shot reads and all writes go through CoroutinesRoom.execute,
 * which suspends the caller while the work runs on the database's dispatcher. Each write runs in
 * its own transaction, so a list is stored whole or not at all.
 */
package com.galrotra.galrotra.milestones.data.room.dao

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
import com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity
import com.galrotra.galrotra.milestones.data.room.entities.TaskEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
public class MilestoneChecklistDao_Impl(
  __db: RoomDatabase,
) : MilestoneChecklistDao {
  /**
   * The database that every adapter, query and transaction here runs against.
   */
  private val __db: RoomDatabase

  /**
   * Each adapter holds its SQL and a bind routine that fills the ? slots from one entity; they are
   * reused for every call rather than rebuilt.
   */
  private val __insertionAdapterOfMilestoneEntity: EntityInsertionAdapter<MilestoneEntity>
  private val __deletionAdapterOfMilestoneEntity: EntityDeletionOrUpdateAdapter<MilestoneEntity>
  private val __updateAdapterOfMilestoneEntity: EntityDeletionOrUpdateAdapter<MilestoneEntity>
  private val __insertionAdapterOfTaskEntity: EntityInsertionAdapter<TaskEntity>
  private val __deletionAdapterOfTaskEntity: EntityDeletionOrUpdateAdapter<TaskEntity>
  private val __updateAdapterOfTaskEntity: EntityDeletionOrUpdateAdapter<TaskEntity>

  init {
    this.__db = __db
    // For each entity in the list, the statement is bound and run; REPLACE deletes a row with the
    // same id before inserting, so re-inserting a stored milestone overwrites its text and
    // completed flag.
    this.__insertionAdapterOfMilestoneEntity = object : EntityInsertionAdapter<MilestoneEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `milestones` (`id`,`title`,`text`,`buttonText`,`completed`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MilestoneEntity) {
        // Bind indexes start at 1 and follow the column list in createQuery; binding in another
        // order would put each value in the wrong column.
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.title)
        statement.bindString(3, entity.text)
        statement.bindString(4, entity.buttonText)
        // SQLite has no boolean type: true is stored as 1 and false as 0, and the reads below
        // treat any non-zero value as true.
        val _tmpCompleted: Int = if (entity.completed) 1 else 0
        statement.bindLong(5, _tmpCompleted.toLong())
      }
    }
    // Deletes by primary key only; the other fields of the entity passed in are ignored, so an
    // outdated copy still removes the row.
    this.__deletionAdapterOfMilestoneEntity = object : EntityDeletionOrUpdateAdapter<MilestoneEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `milestones` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MilestoneEntity) {
        statement.bindString(1, entity.id)
      }
    }
    // OR ABORT makes a constraint failure throw, which reaches the surrounding transaction before
    // it is marked successful, so the transaction rolls back.
    this.__updateAdapterOfMilestoneEntity = object : EntityDeletionOrUpdateAdapter<MilestoneEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `milestones` SET `id` = ?,`title` = ?,`text` = ?,`buttonText` = ?,`completed` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: MilestoneEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.title)
        statement.bindString(3, entity.text)
        statement.bindString(4, entity.buttonText)
        val _tmpCompleted: Int = if (entity.completed) 1 else 0
        statement.bindLong(5, _tmpCompleted.toLong())
        // id is bound both as the new value and in WHERE, so setting id is a no-op: this adapter
        // can't move a row to another id.
        statement.bindString(6, entity.id)
      }
    }
    // Works like the milestone insert; milestoneId is written as given, and nothing checks that
    // the milestone exists.
    this.__insertionAdapterOfTaskEntity = object : EntityInsertionAdapter<TaskEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tasks` (`id`,`milestoneId`,`title`,`successMessage`,`completed`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.milestoneId)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.successMessage)
        val _tmpCompleted: Int = if (entity.completed) 1 else 0
        statement.bindLong(5, _tmpCompleted.toLong())
      }
    }
    this.__deletionAdapterOfTaskEntity = object : EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `tasks` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
        statement.bindString(1, entity.id)
      }
    }
    // Like the milestone update, it is keyed on id, so changing milestoneId can move a task to
    // another milestone, but the task's id stays fixed.
    this.__updateAdapterOfTaskEntity = object : EntityDeletionOrUpdateAdapter<TaskEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `tasks` SET `id` = ?,`milestoneId` = ?,`title` = ?,`successMessage` = ?,`completed` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TaskEntity) {
        statement.bindString(1, entity.id)
        statement.bindString(2, entity.milestoneId)
        statement.bindString(3, entity.title)
        statement.bindString(4, entity.successMessage)
        val _tmpCompleted: Int = if (entity.completed) 1 else 0
        statement.bindLong(5, _tmpCompleted.toLong())
        statement.bindString(6, entity.id)
      }
    }
  }

  /**
   * Returns a cold flow: the query runs when the flow is collected and again after each change to
   * milestones, emitting the whole list each time; false means it runs outside a transaction.
   */
  public override fun getAllMilestones(): Flow<List<MilestoneEntity>> {
    val _sql: String = "SELECT * FROM milestones ORDER BY rowid"
    // The pooled statement, sized for 0 arguments, is kept for the flow's whole life and released
    // in finalize, since the flow may run the query many times.
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("milestones"), object : Callable<List<MilestoneEntity>> {
      public override fun call(): List<MilestoneEntity> {
        // false asks for no copy of the cursor, and the null signal means this read can't be
        // cancelled.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name on each run, so the mapping doesn't depend on the column
          // order SELECT * returns; a missing column throws.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfButtonText: Int = getColumnIndexOrThrow(_cursor, "buttonText")
          val _cursorIndexOfCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
          // The list is sized to the row count; an empty table gives an empty list, not null.
          val _result: MutableList<MilestoneEntity> = ArrayList<MilestoneEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: MilestoneEntity = MilestoneEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfText),
              _cursor.getString(_cursorIndexOfButtonText),
              _cursor.getInt(_cursorIndexOfCompleted) != 0,
            )
            _result.add(_item)
          }
          return _result
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close()
        }
      }

      // Runs when the callable is garbage-collected, returning the statement to the pool once the
      // flow can no longer run the query again.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Reads the table once; execute suspends until the query ends, and the cancellation signal lets
   * a cancelled coroutine stop the read.
   */
  public override suspend fun getAllMilestonesOnce(): List<MilestoneEntity> {
    val _sql: String = "SELECT * FROM milestones ORDER BY rowid"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<MilestoneEntity>> {
      public override fun call(): List<MilestoneEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _cursorIndexOfButtonText: Int = getColumnIndexOrThrow(_cursor, "buttonText")
          val _cursorIndexOfCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
          val _result: MutableList<MilestoneEntity> = ArrayList<MilestoneEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: MilestoneEntity = MilestoneEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfText),
              _cursor.getString(_cursorIndexOfButtonText),
              _cursor.getInt(_cursorIndexOfCompleted) != 0,
            )
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The statement is used only once here, so it is released as soon as the cursor closes,
          // unlike in the flow version.
          _statement.release()
        }
      }
    })
  }

  /**
   * milestoneId is bound once, so this flow always follows that one milestone, and a different
   * milestone needs a new call. The flow queries again on any change to tasks, including other
   * milestones' tasks, so it can emit a list equal to the last one.
   */
  public override fun getTasksForMilestone(milestoneId: String): Flow<List<TaskEntity>> {
    val _sql: String = "SELECT * FROM tasks WHERE milestoneId = ? ORDER BY rowid"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    _statement.bindString(1, milestoneId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tasks"), object : Callable<List<TaskEntity>> {
      public override fun call(): List<TaskEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMilestoneId: Int = getColumnIndexOrThrow(_cursor, "milestoneId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSuccessMessage: Int = getColumnIndexOrThrow(_cursor, "successMessage")
          val _cursorIndexOfCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
          val _result: MutableList<TaskEntity> = ArrayList<TaskEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TaskEntity = TaskEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfMilestoneId),
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfSuccessMessage),
              _cursor.getInt(_cursorIndexOfCompleted) != 0,
            )
            _result.add(_item)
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
   * Reads every task, across all milestones, once and in insertion order.
   */
  public override suspend fun getAllTasksOnce(): List<TaskEntity> {
    val _sql: String = "SELECT * FROM tasks ORDER BY rowid"
    val _statement: RoomSQLiteQuery = acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TaskEntity>> {
      public override fun call(): List<TaskEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMilestoneId: Int = getColumnIndexOrThrow(_cursor, "milestoneId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSuccessMessage: Int = getColumnIndexOrThrow(_cursor, "successMessage")
          val _cursorIndexOfCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
          val _result: MutableList<TaskEntity> = ArrayList<TaskEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TaskEntity = TaskEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfMilestoneId),
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfSuccessMessage),
              _cursor.getInt(_cursorIndexOfCompleted) != 0,
            )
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
   * Emits the task with this id, or null while none is stored, and queries again on each change to
   * tasks.
   */
  public override fun getTask(taskId: String): Flow<TaskEntity?> {
    val _sql: String = "SELECT * FROM tasks WHERE id = ?"
    val _statement: RoomSQLiteQuery = acquire(_sql, 1)
    _statement.bindString(1, taskId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("tasks"), object : Callable<TaskEntity?> {
      public override fun call(): TaskEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfMilestoneId: Int = getColumnIndexOrThrow(_cursor, "milestoneId")
          val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_cursor, "title")
          val _cursorIndexOfSuccessMessage: Int = getColumnIndexOrThrow(_cursor, "successMessage")
          val _cursorIndexOfCompleted: Int = getColumnIndexOrThrow(_cursor, "completed")
          val _result: TaskEntity?
          if (_cursor.moveToFirst()) {
            _result = TaskEntity(
              _cursor.getString(_cursorIndexOfId),
              _cursor.getString(_cursorIndexOfMilestoneId),
              _cursor.getString(_cursorIndexOfTitle),
              _cursor.getString(_cursorIndexOfSuccessMessage),
              _cursor.getInt(_cursorIndexOfCompleted) != 0,
            )
          } else {
            _result = null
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
   * true marks this as a write; the transaction makes the whole list land together, and an
   * exception on any row rolls back the rows before it.
   */
  public override suspend fun insertMilestones(milestones: List<MilestoneEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfMilestoneEntity.insert(milestones)
        __db.setTransactionSuccessful()
      } finally {
        // endTransaction without setTransactionSuccessful rolls back, which is what happens when
        // the insert throws.
        __db.endTransaction()
      }
    }
  })

  public override suspend fun insertTasks(tasks: List<TaskEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfTaskEntity.insert(tasks)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Changes the row whose id matches; if no row matches, nothing changes and no error is raised.
   */
  public override suspend fun updateMilestone(milestone: MilestoneEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfMilestoneEntity.handle(milestone)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateMilestones(milestones: List<MilestoneEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // handleMultiple runs the UPDATE once per entity inside the one transaction; for example,
        // updating three milestones where the third throws leaves all three unchanged.
        __updateAdapterOfMilestoneEntity.handleMultiple(milestones)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Same pattern for a single task, matched by id.
   */
  public override suspend fun updateTask(task: TaskEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfTaskEntity.handle(task)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun updateTasks(tasks: List<TaskEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // One UPDATE per task, all committed together or not at all.
        __updateAdapterOfTaskEntity.handleMultiple(tasks)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Each listed milestone's row is deleted by id, and ids not stored are skipped without error;
   * this removes no tasks, so tasks pointing at a deleted milestone remain.
   */
  public override suspend fun deleteMilestones(milestones: List<MilestoneEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfMilestoneEntity.handleMultiple(milestones)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteTasks(tasks: List<TaskEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        // Deletes each listed task by id in one transaction.
        __deletionAdapterOfTaskEntity.handleMultiple(tasks)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public companion object {
    // Empty: this DAO needs no type converters, and the database's getRequiredTypeConverters
    // reports this list for it.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
