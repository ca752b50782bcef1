/*
 * Builds the SQLite store behind MilestoneChecklistDatabase. createOpenHelper wires up a
 * RoomOpenHelper whose delegate creates, drops, validates and opens the milestones and tasks
 * tables, then passes it to the factory from the configuration. On open, the delegate records the
 * database and starts the invalidation tracker, which watches both tables so the DAO's flows query
 * again after writes. The DAO is built once, on first use, and shared. clearAllTables empties both
 * tables in one transaction and then compacts the file.
 */
package com.galrotra.galrotra.milestones.data.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.galrotra.galrotra.milestones.data.room.dao.MilestoneChecklistDao
import com.galrotra.galrotra.milestones.data.room.dao.MilestoneChecklistDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MilestoneChecklistDatabase_Impl : MilestoneChecklistDatabase() {
  /**
   * Built on the first call to milestoneChecklistDao and reused after that, so every caller shares
   * one DAO bound to this database.
   */
  private val _milestoneChecklistDao: Lazy<MilestoneChecklistDao> = lazy {
    MilestoneChecklistDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper calls the delegate's methods as the file is created, migrated or opened; the
    // 1 given to Delegate is the schema version, matching version = 1 on
    // MilestoneChecklistDatabase.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The columns mirror MilestoneEntity's fields; completed is a Boolean held as INTEGER 0 or
        // 1, and id alone is the primary key, so two milestones can't share an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `milestones` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `text` TEXT NOT NULL, `buttonText` TEXT NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // milestoneId is plain TEXT with no foreign key, so a task can name a milestone that isn't
        // stored, and removing a milestone leaves its tasks in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks` (`id` TEXT NOT NULL, `milestoneId` TEXT NOT NULL, `title` TEXT NOT NULL, `successMessage` TEXT NOT NULL, `completed` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Records the schema's identity in a one-row table; the same string is passed to
        // RoomOpenHelper below, which compares it with the stored value when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7c2e91f0a4d4e6a9c3f58d2e1a07b64')")
      }

      // Runs during a destructive migration: both tables are dropped and each registered callback
      // is told through onDestructiveMigration, after which createAllTables rebuilds them empty.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `milestones`")
        db.execSQL("DROP TABLE IF EXISTS `tasks`")
        // mCallbacks may be null, so each loop over it is guarded.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs once when the file is first created, after createAllTables, and hands the new
      // database to each callback.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // The database is stored and the invalidation tracker started before the callbacks run, so a
      // callback that reads or writes already has a working database and its changes reach the
      // flows.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Before a migration, drops the triggers kept for FTS tables; no entity here is an FTS
      // table, so the call finds nothing to drop.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table's actual shape, read back from SQLite, with the shape the entities
      // expect; the first mismatch returns a failure naming the table with both shapes, and only
      // when both tables match is the result valid.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsMilestones: HashMap<String, TableInfo.Column> = HashMap(5)
        // Column arguments are name, type, not-null, position in the primary key (1 for id, 0 for
        // columns outside it), default value and where the definition came from.
        _columnsMilestones.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMilestones.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMilestones.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMilestones.put("buttonText", TableInfo.Column("buttonText", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMilestones.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Neither table declares foreign keys or indices, so empty sets are expected; a table that
        // had gained an index would fail the check.
        val _foreignKeysMilestones: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMilestones: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMilestones: TableInfo = TableInfo("milestones", _columnsMilestones, _foreignKeysMilestones, _indicesMilestones)
        val _existingMilestones: TableInfo = read(db, "milestones")
        // For example, a milestones table without buttonText reads back with four columns, which
        // doesn't equal the five expected, so validation fails before tasks is checked.
        if (!_infoMilestones.equals(_existingMilestones)) {
          return RoomOpenHelper.ValidationResult(false, """
              |milestones(com.galrotra.galrotra.milestones.data.room.entities.MilestoneEntity).
              | Expected:
              |""".trimMargin() + _infoMilestones + """
              |
              | Found:
              |""".trimMargin() + _existingMilestones)
        }
        // The same check for tasks, where milestoneId is an ordinary not-null column outside the
        // key.
        val _columnsTasks: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsTasks.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTasks.put("milestoneId", TableInfo.Column("milestoneId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTasks.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTasks.put("successMessage", TableInfo.Column("successMessage", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTasks.put("completed", TableInfo.Column("completed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTasks: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTasks: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTasks: TableInfo = TableInfo("tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks)
        val _existingTasks: TableInfo = read(db, "tasks")
        if (!_infoTasks.equals(_existingTasks)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tasks(com.galrotra.galrotra.milestones.data.room.entities.TaskEntity).
              | Expected:
              |""".trimMargin() + _infoTasks + """
              |
              | Found:
              |""".trimMargin() + _existingTasks)
        }
        // Reached only when both tables match.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b7c2e91f0a4d4e6a9c3f58d2e1a07b64", "4e0d6a3b9f2c47d18a5e6b0c3d9f1a72")
    // The file named in the configuration is opened through the factory the builder supplied, with
    // the RoomOpenHelper above as its callback, so the schema work happens on first access to the
    // database rather than here.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * With no shadow tables or views, only writes to milestones and tasks mark queries stale, and
   * these are the table names the DAO's flows listen for.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "milestones", "tasks")
  }

  /**
   * Throws if called on the main thread; both DELETEs run in one transaction, so on failure
   * neither table is cleared.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `milestones`")
      _db.execSQL("DELETE FROM `tasks`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction, a full WAL checkpoint moves pending pages into the main file and
      // VACUUM then shrinks it; VACUUM is skipped while an outer transaction is still open, since
      // SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The DAO needs no type converters, because its only non-text field, completed, is bound
   * directly as an integer.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(MilestoneChecklistDao::class.java, MilestoneChecklistDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations or specs exist at version 1, so this set and the list below stay empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the single DAO built on first use.
   */
  public override fun milestoneChecklistDao(): MilestoneChecklistDao = _milestoneChecklistDao.value
}
