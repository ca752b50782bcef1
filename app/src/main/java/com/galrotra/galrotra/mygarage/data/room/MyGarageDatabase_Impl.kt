/*
 * Builds and opens the Room database that holds the single my_garage_photos table.
 * createOpenHelper wraps a RoomOpenHelper delegate in the SQLite helper from the configuration's
 * factory; the delegate creates, drops, validates and opens the schema at version 1. onOpen
 * records the opened database and starts the invalidation tracker, which watches my_garage_photos,
 * before the registered callbacks hear of it. The photo DAO is built on the first myGaragePhotoDao
 * call and reused, sharing this database for its statements and transactions.
 */
package com.galrotra.galrotra.mygarage.data.room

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
import com.galrotra.galrotra.mygarage.data.room.dao.MyGaragePhotoDao
import com.galrotra.galrotra.mygarage.data.room.dao.MyGaragePhotoDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MyGarageDatabase_Impl : MyGarageDatabase() {
  /**
   * One DAO instance per database, made on first access; Kotlin's default lazy is synchronized, so
   * concurrent first calls still get the same object.
   */
  private val _myGaragePhotoDao: Lazy<MyGaragePhotoDao> = lazy {
    MyGaragePhotoDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's 1 is the schema version; the first string passed after it must match the hash
    // that createAllTables stores, because RoomOpenHelper compares the stored hash with it when
    // the database opens.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns must stay in step with the expected TableInfo in onValidateSchema, or
        // validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_garage_photos` (`uuid` TEXT NOT NULL, `rideId` TEXT NOT NULL, `localUri` TEXT, `status` TEXT NOT NULL, PRIMARY KEY(`uuid`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one identity row, however often tables are
        // created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9a3f6c1e2b7d4e58a1c6f3b9d2e7a410')")
      }

      // Runs when the schema is rebuilt destructively; the table goes first, then each registered
      // callback is told of the destructive migration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `my_garage_photos`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs once, when the database file is first created; it only forwards to the registered
      // callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database is stored before the tracker starts, since the tracker works against it and
        // callbacks may already query through this object.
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

      // Builds the expected shape of my_garage_photos and compares it with the one read from the
      // file; any difference in columns, types, nullability or key positions fails the open.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsMyGaragePhotos: HashMap<String, TableInfo.Column> = HashMap(4)
        // Primary key position 1 marks uuid as the first and only key column; 0 on the others
        // means they are not part of the key, and false on localUri means it may be null.
        _columnsMyGaragePhotos.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyGaragePhotos.put("rideId", TableInfo.Column("rideId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyGaragePhotos.put("localUri", TableInfo.Column("localUri", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMyGaragePhotos.put("status", TableInfo.Column("status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMyGaragePhotos: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMyGaragePhotos: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMyGaragePhotos: TableInfo = TableInfo("my_garage_photos", _columnsMyGaragePhotos,
            _foreignKeysMyGaragePhotos, _indicesMyGaragePhotos)
        // Reads the table's actual shape from the open database so it can be compared field by
        // field with the expected shape.
        val _existingMyGaragePhotos: TableInfo = read(db, "my_garage_photos")
        if (!_infoMyGaragePhotos.equals(_existingMyGaragePhotos)) {
          // The message names the entity and lists the expected and found shapes, so a mismatch
          // shows exactly which column differs.
          return RoomOpenHelper.ValidationResult(false, """
              |my_garage_photos(com.galrotra.galrotra.mygarage.data.room.entities.MyGaragePhotoEntity).
              | Expected:
              |""".trimMargin() + _infoMyGaragePhotos + """
              |
              | Found:
              |""".trimMargin() + _existingMyGaragePhotos)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "9a3f6c1e2b7d4e58a1c6f3b9d2e7a410", "3d8b1f7a6c2e4d9b8a5f1c7e3b6d2a95")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The helper comes from the factory in the configuration, so the same delegate works with
    // whichever SQLite helper implementation is set up.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables and no views, so observers are invalidated only by changes to
   * my_garage_photos.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "my_garage_photos")
  }

  public override fun clearAllTables() {
    // Refuses to run on the main thread, because the delete, checkpoint and vacuum below do
    // blocking disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `my_garage_photos`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The WAL checkpoint runs after the transaction ends so the deletions reach the main file;
      // VACUUM is skipped while an outer transaction is open, because SQLite cannot vacuum inside
      // a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The photo DAO needs no type converters, so its entry maps to an empty list.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(MyGaragePhotoDao::class.java, MyGaragePhotoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto migrations are declared, so both the spec set and the migration list are empty.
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

  public override fun myGaragePhotoDao(): MyGaragePhotoDao = _myGaragePhotoDao.value
}
