/*
 * Builds the SQLite setup for UserReportsDatabase. The open helper creates user_reports at schema
 * version 4 on a new file, upgrades older files through two auto migrations, and checks the
 * resulting table against the expected columns. onOpen hands the connection to the invalidation
 * tracker, which watches user_reports, and clearAllTables empties that table and then compacts the
 * file.
 */
package galrotra.userreports.data.room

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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserReportsDatabase_Impl : UserReportsDatabase() {
  /**
   * Room calls this once while building the database; the returned helper opens the file only on
   * first access.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 4 is written to a new file; a file at version 2 runs 2→3 and then 3→4.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(4) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // A new file skips the migrations, so the entityType and createdAt defaults here must
        // match the two ALTER TABLE steps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_reports` (`userReportId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entityId` TEXT NOT NULL, `report` TEXT NOT NULL, `entityType` TEXT NOT NULL DEFAULT 'route', `createdAt` INTEGER NOT NULL DEFAULT 0)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 keeps the identity hash, which each open checks against the first hash passed to
        // RoomOpenHelper; a mismatch stops the open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5f0c1f6c0c8f4d6f9b3c7a2e8d1b4a90')")
      }

      // Runs on a destructive fallback; RoomOpenHelper then calls createAllTables, and callbacks
      // learn of it through onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `user_reports`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set first so that the invalidation tracker, initialised next, and the
      // callbacks all work on this connection.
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

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // After the migrations, the table must have exactly the shape that createAllTables makes,
      // defaults included, or the open fails.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The arguments are name, SQLite type, NOT NULL, position in the primary key (1 for
        // userReportId, 0 for the rest), and default as SQL text, hence "'route'".
        val _columnsUserReports: HashMap<String, TableInfo.Column> = HashMap(5)
        _columnsUserReports.put("userReportId", TableInfo.Column("userReportId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReports.put("entityId", TableInfo.Column("entityId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReports.put("report", TableInfo.Column("report", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReports.put("entityType", TableInfo.Column("entityType", "TEXT", true, 0,
            "'route'", TableInfo.CREATED_FROM_ENTITY))
        _columnsUserReports.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, "0",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserReports: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserReports: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserReports: TableInfo = TableInfo("user_reports", _columnsUserReports,
            _foreignKeysUserReports, _indicesUserReports)
        val _existingUserReports: TableInfo = read(db, "user_reports")
        if (!_infoUserReports.equals(_existingUserReports)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_reports(galrotra.userreports.data.room.entities.UserReportEntity).
              | Expected:
              |""".trimMargin() + _infoUserReports + """
              |
              | Found:
              |""".trimMargin() + _existingUserReports)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5f0c1f6c0c8f4d6f9b3c7a2e8d1b4a90", "a3e9d27b6f104c5e8b2d9f6a1c7e3b58")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // There are no FTS shadow tables or views, so only writes to user_reports notify observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_reports")
  }

  public override fun clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // DELETE keeps AUTOINCREMENT's counter in sqlite_sequence, so new userReportId values
      // continue above the largest one used before clearing.
      _db.execSQL("DELETE FROM `user_reports`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint moves the WAL into the main file and VACUUM then shrinks it; VACUUM cannot
      // run inside a transaction, so it is skipped when the caller holds one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    return _typeConvertersMap
  }

  /**
   * Empty: AutoMigration34Spec is built by its migration, not handed in.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Room chains these by their versions; the spec map goes unread because the 3→4 migration
    // builds its own spec.
    _autoMigrations.add(UserReportsDatabase_AutoMigration_2_3_Impl())
    _autoMigrations.add(UserReportsDatabase_AutoMigration_3_4_Impl())
    return _autoMigrations
  }
}
