/*
 * Implements OfflineMapDatabase by giving SQLite the schema of the three tables and checking an
 * existing file against it. createOpenHelper wraps a delegate in RoomOpenHelper: a new file gets
 * createAllTables, an older version gets migrations then onValidateSchema, and every open runs
 * onOpen, which turns on foreign keys so the cascading deletes work. Each DAO is built lazily on
 * first request and shared afterwards. The invalidation tracker watches the same three table names
 * that clearAllTables empties inside one transaction.
 */
package com.galrotra.offlinemaps.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapRoomDao_Impl
import com.galrotra.offlinemaps.data.database.dao.OfflineMapTilesetDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapTilesetDao_Impl
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao
import com.galrotra.offlinemaps.data.database.dao.OfflineMapUserRoomDao_Impl

@Suppress("ClassName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
public class OfflineMapDatabase_Impl : OfflineMapDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still produce a single DAO
   * instance bound to this database.
   */
  private val _offlineMapRoomDao: Lazy<OfflineMapRoomDao> = lazy {
    OfflineMapRoomDao_Impl(this)
  }

  private val _offlineMapUserRoomDao: Lazy<OfflineMapUserRoomDao> = lazy {
    OfflineMapUserRoomDao_Impl(this)
  }

  private val _offlineMapTilesetDao: Lazy<OfflineMapTilesetDao> = lazy {
    OfflineMapTilesetDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares the version 2 given here and the identity hash passed after the
    // delegate with what the file stores, to choose create, migrate or validate.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(2) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // rowId is the key that both child tables point to. The defaults for currentState and
        // updateType must match, quotes included, the default strings that onValidateSchema
        // expects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `offlinemap` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `currentState` TEXT NOT NULL DEFAULT 'SERVER_DEFINITION_ONLY', `updateType` TEXT NOT NULL DEFAULT 'None', `mapDetail` TEXT NOT NULL, `polyline` TEXT NOT NULL, `regionVersion` INTEGER NOT NULL, `fileSizeBytes` INTEGER, `tilesUpdatedAt` INTEGER)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offlinemap_uuid` ON `offlinemap` (`uuid`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offlinemap_tileset` (`offlineMapId` INTEGER NOT NULL, `tileset` TEXT NOT NULL, `currentVersion` INTEGER, `updateVersion` INTEGER, `lastSavedCursor` TEXT, `lastIndex` INTEGER, `lastTotal` INTEGER, `lastUpdatedAt` INTEGER, `estimatedSizeInBytes` INTEGER, `currentlyDownloadedInBytes` INTEGER, `zMin` INTEGER NOT NULL, `zMax` INTEGER, PRIMARY KEY(`offlineMapId`, `tileset`), FOREIGN KEY(`offlineMapId`) REFERENCES `offlinemap`(`rowId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE TABLE IF NOT EXISTS `offlinemap_user` (`offlineMapId` INTEGER NOT NULL, `userUUID` TEXT NOT NULL, `isOnServer` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isAheadOfServer` INTEGER NOT NULL, PRIMARY KEY(`offlineMapId`, `userUUID`), FOREIGN KEY(`offlineMapId`) REFERENCES `offlinemap`(`rowId`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Row 42 of room_master_table stores the identity hash, so a later open can detect a
        // schema change even when the version number stayed the same.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '556745f85a382da1087eefa0b06012a4')")
      }

      // Used when the database is rebuilt instead of migrated. It drops the tables and then lets
      // each registered callback react through onDestructiveMigration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `offlinemap`")
        db.execSQL("DROP TABLE IF EXISTS `offlinemap_tileset`")
        db.execSQL("DROP TABLE IF EXISTS `offlinemap_user`")
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The base class keeps this connection before anything else runs on it, including the
        // callbacks below.
        mDatabase = db
        // SQLite turns foreign key enforcement off for each new connection, so without this the
        // CASCADE clauses never fire.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Prepares change tracking for the tables named in createInvalidationTracker on this
        // connection, so observers learn of writes.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration, so a migration can change tables without those FTS triggers
        // getting in the way.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each TableInfo.Column gives name, type, not-null flag, 1-based position in the primary
        // key (0 means not a key column), default text and source. For example, rowId has position
        // 1 and no default.
        val _columnsOfflinemap: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(13)
        _columnsOfflinemap.put("rowId", TableInfo.Column("rowId", "INTEGER", true, 1, null, 1))
        _columnsOfflinemap.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null, 1))
        _columnsOfflinemap.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsOfflinemap.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsOfflinemap.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            1))
        _columnsOfflinemap.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0, null,
            1))
        _columnsOfflinemap.put("currentState", TableInfo.Column("currentState", "TEXT", true, 0,
            "'SERVER_DEFINITION_ONLY'", 1))
        _columnsOfflinemap.put("updateType", TableInfo.Column("updateType", "TEXT", true, 0, "'None'",
            1))
        _columnsOfflinemap.put("mapDetail", TableInfo.Column("mapDetail", "TEXT", true, 0, null, 1))
        _columnsOfflinemap.put("polyline", TableInfo.Column("polyline", "TEXT", true, 0, null, 1))
        _columnsOfflinemap.put("regionVersion", TableInfo.Column("regionVersion", "INTEGER", true, 0,
            null, 1))
        // The not-null flag is false here because the column was created without NOT NULL.
        _columnsOfflinemap.put("fileSizeBytes", TableInfo.Column("fileSizeBytes", "INTEGER", false, 0,
            null, 1))
        _columnsOfflinemap.put("tilesUpdatedAt", TableInfo.Column("tilesUpdatedAt", "INTEGER", false,
            0, null, 1))
        val _foreignKeysOfflinemap: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesOfflinemap: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesOfflinemap.add(TableInfo.Index("index_offlinemap_uuid", true,
            listOf("uuid"), listOf("ASC")))
        val _infoOfflinemap: TableInfo = TableInfo("offlinemap", _columnsOfflinemap,
            _foreignKeysOfflinemap, _indicesOfflinemap)
        // Reads the table's real columns, foreign keys and indices from the file. TableInfo
        // equality compares all three, so any difference, such as a missing unique index on uuid,
        // fails validation.
        val _existingOfflinemap: TableInfo = TableInfo.read(db, "offlinemap")
        if (!_infoOfflinemap.equals(_existingOfflinemap)) {
          // An invalid result makes the open fail with this text, which shows the expected layout
          // followed by the one found.
          return RoomOpenHelper.ValidationResult(false, """
              |offlinemap(com.galrotra.offlinemaps.data.database.tables.OfflineMapDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflinemap + """
              |
              | Found:
              |""".trimMargin() + _existingOfflinemap)
        }
        val _columnsOfflinemapTileset: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(12)
        // Positions 1 and 2 on offlineMapId and tileset describe the composite key in the same
        // order as PRIMARY KEY(`offlineMapId`, `tileset`).
        _columnsOfflinemapTileset.put("offlineMapId", TableInfo.Column("offlineMapId", "INTEGER",
            true, 1, null, 1))
        _columnsOfflinemapTileset.put("tileset", TableInfo.Column("tileset", "TEXT", true, 2, null, 1))
        _columnsOfflinemapTileset.put("currentVersion", TableInfo.Column("currentVersion", "INTEGER",
            false, 0, null, 1))
        _columnsOfflinemapTileset.put("updateVersion", TableInfo.Column("updateVersion", "INTEGER",
            false, 0, null, 1))
        _columnsOfflinemapTileset.put("lastSavedCursor", TableInfo.Column("lastSavedCursor", "TEXT",
            false, 0, null, 1))
        _columnsOfflinemapTileset.put("lastIndex", TableInfo.Column("lastIndex", "INTEGER", false, 0,
            null, 1))
        _columnsOfflinemapTileset.put("lastTotal", TableInfo.Column("lastTotal", "INTEGER", false, 0,
            null, 1))
        _columnsOfflinemapTileset.put("lastUpdatedAt", TableInfo.Column("lastUpdatedAt", "INTEGER",
            false, 0, null, 1))
        _columnsOfflinemapTileset.put("estimatedSizeInBytes", TableInfo.Column("estimatedSizeInBytes",
            "INTEGER", false, 0, null, 1))
        _columnsOfflinemapTileset.put("currentlyDownloadedInBytes",
            TableInfo.Column("currentlyDownloadedInBytes", "INTEGER", false, 0, null, 1))
        _columnsOfflinemapTileset.put("zMin", TableInfo.Column("zMin", "INTEGER", true, 0, null, 1))
        _columnsOfflinemapTileset.put("zMax", TableInfo.Column("zMax", "INTEGER", false, 0, null, 1))
        val _foreignKeysOfflinemapTileset: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(1)
        // The arguments are referenced table, on-delete action, on-update action, local columns
        // and referenced columns. They must match the FOREIGN KEY clause in createAllTables.
        _foreignKeysOfflinemapTileset.add(TableInfo.ForeignKey("offlinemap", "CASCADE", "NO ACTION",
            listOf("offlineMapId"), listOf("rowId")))
        val _indicesOfflinemapTileset: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflinemapTileset: TableInfo = TableInfo("offlinemap_tileset",
            _columnsOfflinemapTileset, _foreignKeysOfflinemapTileset, _indicesOfflinemapTileset)
        val _existingOfflinemapTileset: TableInfo = TableInfo.read(db, "offlinemap_tileset")
        if (!_infoOfflinemapTileset.equals(_existingOfflinemapTileset)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offlinemap_tileset(com.galrotra.offlinemaps.data.database.tables.OfflineMapTilesetDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflinemapTileset + """
              |
              | Found:
              |""".trimMargin() + _existingOfflinemapTileset)
        }
        val _columnsOfflinemapUser: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        // These key positions mirror PRIMARY KEY(`offlineMapId`, `userUUID`), so one user appears
        // at most once per map.
        _columnsOfflinemapUser.put("offlineMapId", TableInfo.Column("offlineMapId", "INTEGER", true, 1,
            null, 1))
        _columnsOfflinemapUser.put("userUUID", TableInfo.Column("userUUID", "TEXT", true, 2, null, 1))
        _columnsOfflinemapUser.put("isOnServer", TableInfo.Column("isOnServer", "INTEGER", true, 0,
            null, 1))
        _columnsOfflinemapUser.put("isDeleted", TableInfo.Column("isDeleted", "INTEGER", true, 0, null,
            1))
        _columnsOfflinemapUser.put("isAheadOfServer", TableInfo.Column("isAheadOfServer", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysOfflinemapUser: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        _foreignKeysOfflinemapUser.add(TableInfo.ForeignKey("offlinemap", "CASCADE", "NO ACTION",
            listOf("offlineMapId"), listOf("rowId")))
        val _indicesOfflinemapUser: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoOfflinemapUser: TableInfo = TableInfo("offlinemap_user", _columnsOfflinemapUser,
            _foreignKeysOfflinemapUser, _indicesOfflinemapUser)
        val _existingOfflinemapUser: TableInfo = TableInfo.read(db, "offlinemap_user")
        if (!_infoOfflinemapUser.equals(_existingOfflinemapUser)) {
          return RoomOpenHelper.ValidationResult(false, """
              |offlinemap_user(com.galrotra.offlinemaps.data.database.tables.OfflineMapUserDatabaseModel).
              | Expected:
              |""".trimMargin() + _infoOfflinemapUser + """
              |
              | Found:
              |""".trimMargin() + _existingOfflinemapUser)
        }
        // Reached only when all three tables matched, so opening continues.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "556745f85a382da1087eefa0b06012a4", "ad7bd79543f5e703ac1312563454d63d")
    // The file name and the open helper factory come from the configuration given to the database
    // builder.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no FTS shadow tables or views are declared, so the tracker
    // follows only the three named tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offlinemap", "offlinemap_tileset",
        "offlinemap_user")
  }

  public override fun clearAllTables() {
    // Fails when called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign key checks until commit, so deleting offlinemap rows before their child
      // rows cannot fail partway through the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `offlinemap`")
      _db.execSQL("DELETE FROM `offlinemap_tileset`")
      _db.execSQL("DELETE FROM `offlinemap_user`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // These run in finally, even after a failed delete. The full checkpoint writes the log back
      // into the main file, and VACUUM runs only outside a transaction, because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs, so the base
   * class can check that the builder supplied them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any?>, List<Class<out Any?>>> {
    val _typeConvertersMap: HashMap<Class<out Any?>, List<Class<out Any?>>> = HashMap<Class<out Any?>,
        List<Class<out Any?>>>()
    _typeConvertersMap.put(OfflineMapRoomDao::class.java, OfflineMapRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineMapUserRoomDao::class.java,
        OfflineMapUserRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(OfflineMapTilesetDao::class.java,
        OfflineMapTilesetDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The set is empty because no automatic migrations are declared. Schema changes rely on the
   * manual MIGRATIONS list.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list for the same reason, whatever specs are passed in.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazily built instance, so repeated calls share one DAO object.
   */
  public override fun offlineMapDao(): OfflineMapRoomDao = _offlineMapRoomDao.value

  public override fun offlineMapUserRoomDao(): OfflineMapUserRoomDao = _offlineMapUserRoomDao.value

  public override fun offlineMapTilesetDao(): OfflineMapTilesetDao = _offlineMapTilesetDao.value
}
