/*
 * Implements the Room database over one table, trail_cameras, which has a text uuid primary key
 * and an integer hiddenOnMap column. createOpenHelper hands Room a version-1 delegate that
 * creates, drops and validates that table, and forwards lifecycle events to any registered
 * callbacks. The invalidation tracker watches the same single table. The DAO is built on the first
 * call to trailCamerasDao and reused after that.
 */
package com.galrotra.hunt.trailcameras.data.room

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
import com.galrotra.hunt.trailcameras.data.room.dao.TrailCamerasDao
import com.galrotra.hunt.trailcameras.data.room.dao.TrailCamerasDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TrailCamerasDatabase_Impl : TrailCamerasDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still share one DAO bound to
   * this database.
   */
  private val _trailCamerasDao: Lazy<TrailCamerasDao> = lazy {
    TrailCamerasDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Besides the table, this stores the schema's identity hash in room_master_table, where
      // later opens compare it against the hashes passed to RoomOpenHelper.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `trail_cameras` (`uuid` TEXT NOT NULL, `hiddenOnMap` INTEGER NOT NULL, PRIMARY KEY(`uuid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c4b1e7d2a9f3486e8d5c2b7a1f6e9d30')")
      }

      // Only trail_cameras is dropped; callbacks then learn of the destructive migration.
      // mCallbacks is null when none were registered.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `trail_cameras`")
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

      // The database handle and the invalidation tracker are set up before user callbacks run, so
      // those callbacks already see a ready database.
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

      // FTS sync triggers are removed before any migration runs.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Validation builds the expected schema: both columns are not null, uuid is at primary-key
      // position 1 and hiddenOnMap is at 0 (outside the key), and there are no foreign keys or
      // indices. That schema is then compared with the table read from the file. A mismatch
      // returns false with an Expected/Found message, and Room refuses to open the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsTrailCameras: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsTrailCameras.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrailCameras.put("hiddenOnMap", TableInfo.Column("hiddenOnMap", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrailCameras: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTrailCameras: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTrailCameras: TableInfo = TableInfo("trail_cameras", _columnsTrailCameras,
            _foreignKeysTrailCameras, _indicesTrailCameras)
        val _existingTrailCameras: TableInfo = read(db, "trail_cameras")
        if (!_infoTrailCameras.equals(_existingTrailCameras)) {
          return RoomOpenHelper.ValidationResult(false, """
              |trail_cameras(com.galrotra.hunt.trailcameras.data.room.entities.TrailCamerasEntity).
              | Expected:
              |""".trimMargin() + _infoTrailCameras + """
              |
              | Found:
              |""".trimMargin() + _existingTrailCameras)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c4b1e7d2a9f3486e8d5c2b7a1f6e9d30", "7e2a9c4d1b8f4e6a9c3d5b2e8f1a7c64")
    // The helper configuration takes its file name and context from Room's configuration.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * There are no shadow tables or views, so only trail_cameras is observed for changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "trail_cameras")
  }

  /**
   * This must run off the main thread. If the delete fails, the transaction is ended without being
   * marked successful, so it rolls back.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `trail_cameras`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // A full WAL checkpoint runs and its cursor is closed at once. VACUUM follows only when no
      // outer transaction is still open, since VACUUM cannot run inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps the DAO to the type converters it needs, so Room can check that they were supplied.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(TrailCamerasDao::class.java, TrailCamerasDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and no auto migrations are returned.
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
   * Returns the single lazily created DAO.
   */
  public override fun trailCamerasDao(): TrailCamerasDao = _trailCamerasDao.value
}
