/*
 * Implements the Room database over an SQLite schema of ten tables: a central content_item table,
 * six detail tables tied to it by a text id, a photo table, and two join tables linking content
 * items to collections and to photos. createOpenHelper builds a RoomOpenHelper around an anonymous
 * delegate that creates, drops, opens and validates that schema at version 4. clearAllTables
 * writes through the helper that createOpenHelper returns. Each DAO is built lazily on first
 * request, with this database as its argument, and is then reused. The invalidation tracker
 * watches all ten tables, and the converter and migration hooks tell Room which type converters
 * the DAOs need and which automatic migration to apply.
 */
package com.galrotra.contentitem.data.localdata.db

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
import com.galrotra.contentitem.data.localdata.db.area.AreaDao
import com.galrotra.contentitem.data.localdata.db.area.AreaDao_Impl
import com.galrotra.contentitem.data.localdata.db.collection.CollectionDao
import com.galrotra.contentitem.data.localdata.db.collection.CollectionDao_Impl
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao
import com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemDao_Impl
import com.galrotra.contentitem.data.localdata.db.line.LineDao
import com.galrotra.contentitem.data.localdata.db.line.LineDao_Impl
import com.galrotra.contentitem.data.localdata.db.photos.PhotoDao
import com.galrotra.contentitem.data.localdata.db.photos.PhotoDao_Impl
import com.galrotra.contentitem.data.localdata.db.route.RouteDao
import com.galrotra.contentitem.data.localdata.db.route.RouteDao_Impl
import com.galrotra.contentitem.data.localdata.db.track.TrackDao
import com.galrotra.contentitem.data.localdata.db.track.TrackDao_Impl
import com.galrotra.contentitem.data.localdata.db.waypoint.WaypointDao
import com.galrotra.contentitem.data.localdata.db.waypoint.WaypointDao_Impl

/**
 * Overrides the hooks of UserCreatedContentDatabase with the concrete schema, helper, tracker and
 * DAO wiring. The suppressions silence warnings about unchecked casts and deprecated Room members
 * used below.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "PrivatePropertyName"])
public class UserCreatedContentDatabase_Impl : UserCreatedContentDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, so the DAO is constructed only when first asked for and the
   * same instance is returned afterwards. The default lazy mode is synchronized, so two threads
   * asking at once still share one instance.
   */
  private val _contentItemDao: Lazy<ContentItemDao> = lazy {
    ContentItemDao_Impl(this)
  }

  private val _lineDao: Lazy<LineDao> = lazy {
    LineDao_Impl(this)
  }

  private val _routeDao: Lazy<RouteDao> = lazy {
    RouteDao_Impl(this)
  }

  private val _waypointDao: Lazy<WaypointDao> = lazy {
    WaypointDao_Impl(this)
  }

  private val _trackDao: Lazy<TrackDao> = lazy {
    TrackDao_Impl(this)
  }

  private val _areaDao: Lazy<AreaDao> = lazy {
    AreaDao_Impl(this)
  }

  private val _collectionDao: Lazy<CollectionDao> = lazy {
    CollectionDao_Impl(this)
  }

  private val _photoDao: Lazy<PhotoDao> = lazy {
    PhotoDao_Impl(this)
  }

  /**
   * Builds the SQLite open helper for this database. The delegate below holds all schema logic,
   * RoomOpenHelper calls into it on create, upgrade, open and validation, and the configured
   * factory produces the concrete helper.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(4) declares schema version 4, which RoomOpenHelper compares with the version stored
    // in the file to choose between creating, migrating or simply opening.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(4) {
      // Runs on a fresh file. Every statement uses IF NOT EXISTS, so running it over a partly
      // built file does not fail. content_item comes first, each dependent table follows its
      // parent, and each table's indexes are created right after it.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // content_item_id is the text key that every other table points at, while contentItemKey
        // is only a local autoincrement row id that nothing references.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item` (`contentItemKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content_item_id` TEXT NOT NULL, `name` TEXT NOT NULL, `updated_at` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `content_item_type` TEXT NOT NULL, `is_ahead_of_server` INTEGER NOT NULL, `is_on_server` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)")
        // SQLite accepts a foreign key only when its parent column is a primary key or has a
        // unique index, so this index is what makes content_item_id usable as a parent key; it
        // also forbids two content items sharing an id.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_content_item_content_item_id` ON `content_item` (`content_item_id`)")
        // A line row belongs to the content item whose content_item_id equals its uuid. ON DELETE
        // CASCADE removes the line with its content item, and ON UPDATE CASCADE rewrites uuid if
        // that id changes. The bounding-box columns are NOT NULL, while geometry may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `line` (`lineKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `notes` TEXT NOT NULL, `geometry` TEXT, `top_latitude` REAL NOT NULL, `bottom_latitude` REAL NOT NULL, `right_longitude` REAL NOT NULL, `left_longitude` REAL NOT NULL, `is_visible` INTEGER NOT NULL, `has_been_shared` INTEGER NOT NULL, `line_color` INTEGER NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `permissions` TEXT NOT NULL, `last_updated_on_server` INTEGER, FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Because this index is unique, a content item can have at most one line row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_line_uuid` ON `line` (`uuid`)")
        // Waypoint differs from line: notes is nullable, last_updated_on_server is NOT NULL, and
        // icon defaults to 'Location', so an insert that omits icon still satisfies its NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `waypoint` (`waypointKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `has_been_shared` INTEGER NOT NULL, `notes` TEXT, `is_visible` INTEGER NOT NULL, `geometry` TEXT, `top_latitude` REAL NOT NULL, `bottom_latitude` REAL NOT NULL, `right_longitude` REAL NOT NULL, `left_longitude` REAL NOT NULL, `waypoint_color` INTEGER, `permissions` TEXT NOT NULL, `last_updated_on_server` INTEGER NOT NULL, `radius` TEXT, `wind` TEXT, `icon` TEXT NOT NULL DEFAULT 'Location', FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_waypoint_uuid` ON `waypoint` (`uuid`)")
        // Route links through ulid instead of uuid, with the same cascade rules. It has no
        // has_been_shared or last_updated_on_server columns but adds shared_user_id and
        // elevation_profile.
        db.execSQL("CREATE TABLE IF NOT EXISTS `route` (`routeKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ulid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `shared_user_id` TEXT, `notes` TEXT, `geometry` TEXT, `top_latitude` REAL NOT NULL, `bottom_latitude` REAL NOT NULL, `right_longitude` REAL NOT NULL, `left_longitude` REAL NOT NULL, `is_visible` INTEGER NOT NULL, `route_color` INTEGER NOT NULL, `style` TEXT NOT NULL, `weight` TEXT NOT NULL, `elevation_profile` TEXT, `permissions` TEXT NOT NULL, FOREIGN KEY(`ulid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_route_ulid` ON `route` (`ulid`)")
        // Area mirrors line except for its extra fill_color column next to line_color.
        db.execSQL("CREATE TABLE IF NOT EXISTS `area` (`areaKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `notes` TEXT NOT NULL, `geometry` TEXT, `top_latitude` REAL NOT NULL, `bottom_latitude` REAL NOT NULL, `right_longitude` REAL NOT NULL, `left_longitude` REAL NOT NULL, `is_visible` INTEGER NOT NULL, `has_been_shared` INTEGER NOT NULL, `permissions` TEXT NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `line_color` INTEGER NOT NULL, `fill_color` INTEGER NOT NULL, `last_updated_on_server` INTEGER, FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_area_uuid` ON `area` (`uuid`)")
        // Track has the same columns and constraints as line, under its own table and index names.
        db.execSQL("CREATE TABLE IF NOT EXISTS `track` (`trackKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, `notes` TEXT NOT NULL, `geometry` TEXT, `top_latitude` REAL NOT NULL, `bottom_latitude` REAL NOT NULL, `right_longitude` REAL NOT NULL, `left_longitude` REAL NOT NULL, `is_visible` INTEGER NOT NULL, `has_been_shared` INTEGER NOT NULL, `line_color` INTEGER NOT NULL, `weight` TEXT NOT NULL, `style` TEXT NOT NULL, `permissions` TEXT NOT NULL, `last_updated_on_server` INTEGER, FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_track_uuid` ON `track` (`uuid`)")
        // A collection row hangs off a content item like the other detail tables: its uuid must
        // exist as a content_item_id, and it is removed with that content item.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`collectionKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `created_by` TEXT NOT NULL, `is_name_ahead_of_server` INTEGER NOT NULL, `type` TEXT NOT NULL, `notes` TEXT, `collection_permissions` TEXT, FOREIGN KEY(`uuid`) REFERENCES `content_item`(`content_item_id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // This unique index also lets content_item_folder_join use collection.uuid as a parent
        // key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_collection_uuid` ON `collection` (`uuid`)")
        // Links collections to content items. The composite primary key allows each pair at most
        // once. Deleting either side cascades to the pair, but updates are NO ACTION, so changing
        // a referenced key while pairs still hold the old value fails the foreign key check once
        // enforcement is on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_folder_join` (`collection_id` TEXT NOT NULL, `content_item_id` TEXT NOT NULL, `is_on_server` INTEGER NOT NULL, `added_at` INTEGER NOT NULL, `removed_at` INTEGER, `type` TEXT NOT NULL, PRIMARY KEY(`collection_id`, `content_item_id`), FOREIGN KEY(`collection_id`) REFERENCES `collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Each foreign key column gets its own index so that cascades and lookups from either
        // parent can find their join rows without scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_collection_id` ON `content_item_folder_join` (`collection_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_folder_join_content_item_id` ON `content_item_folder_join` (`content_item_id`)")
        // photo has no foreign key of its own and reaches content items only through
        // content_item_photo_join. Its id is the row key and uuid is the key other tables
        // reference.
        db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL, `local_uri` TEXT, `download_path` TEXT, `thumbnail_path` TEXT, `is_photo_asset_on_server` INTEGER NOT NULL, `upload_attempts` INTEGER, `upload_status` TEXT NOT NULL, `download_status` TEXT NOT NULL, `origin` TEXT)")
        // The unique uuid index is what lets content_item_photo_join reference photo.uuid as a
        // parent key.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_photo_uuid` ON `photo` (`uuid`)")
        // Same shape as the folder join: one row per photo and content item pair, removed when
        // either the photo or the content item is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_item_photo_join` (`photo_id` TEXT NOT NULL, `content_item_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`photo_id`, `content_item_id`), FOREIGN KEY(`photo_id`) REFERENCES `photo`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`content_item_id`) REFERENCES `content_item`(`content_item_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_photo_id` ON `content_item_photo_join` (`photo_id`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_content_item_photo_join_content_item_id` ON `content_item_photo_join` (`content_item_id`)")
        // room_master_table holds a row whose identity_hash is the same string passed to
        // RoomOpenHelper below, and Room checks the two against each other on open to catch a file
        // built for a different schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps a single row, so running this again overwrites
        // the row instead of adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '970e095c8763037632642983856a6d2d')")
      }

      // Called when RoomOpenHelper rebuilds the schema from scratch instead of migrating it; all
      // user data in these tables is lost.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS keeps each drop from failing on an older file that lacks some of these tables.
        db.execSQL("DROP TABLE IF EXISTS `content_item`")
        db.execSQL("DROP TABLE IF EXISTS `line`")
        db.execSQL("DROP TABLE IF EXISTS `waypoint`")
        db.execSQL("DROP TABLE IF EXISTS `route`")
        db.execSQL("DROP TABLE IF EXISTS `area`")
        db.execSQL("DROP TABLE IF EXISTS `track`")
        db.execSQL("DROP TABLE IF EXISTS `collection`")
        db.execSQL("DROP TABLE IF EXISTS `content_item_folder_join`")
        db.execSQL("DROP TABLE IF EXISTS `photo`")
        db.execSQL("DROP TABLE IF EXISTS `content_item_photo_join`")
        // mCallbacks is copied to a local once and is null when no callbacks were registered, in
        // which case the loop is skipped. Each callback is told of the destructive step only after
        // every table has been dropped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // RoomOpenHelper creates the tables before calling this, so callbacks registered for
      // onCreate see the complete schema.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the connection on the base class first, so the tracker setup and callbacks below
        // work against this connection.
        super@UserCreatedContentDatabase_Impl.mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Prepares the invalidation tracker on this connection before any user callback runs.
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes any FTS sync triggers before a migration alters tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing needs to run after a migration for this schema.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Confirms the file on disk has exactly the schema this code expects. Each block builds an
      // expected TableInfo from columns, foreign keys and indexes, reads the actual one, and
      // compares the two. The first table that differs ends the check with an
      // expected-versus-found message, so later tables are not examined then.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The capacity of 9 equals content_item's nine columns, and the map is keyed by column
        // name, the same way read keys the columns it finds.
        val _columnsContentItem: HashMap<String, TableInfo.Column> = HashMap(9)
        // Column arguments are name, type, notNull, primary key position and default value.
        // contentItemKey sits at position 1 as the sole key, and 0 marks a column outside the key.
        _columnsContentItem.put("contentItemKey", TableInfo.Column("contentItemKey", "INTEGER", true,
            1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("content_item_id", TableInfo.Column("content_item_id", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("content_item_type", TableInfo.Column("content_item_type", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("is_ahead_of_server", TableInfo.Column("is_ahead_of_server",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("is_on_server", TableInfo.Column("is_on_server", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItem.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // content_item points at no other table, so its own foreign key set is empty; tables that
        // reference it list those keys in their own blocks.
        val _foreignKeysContentItem: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesContentItem: HashSet<TableInfo.Index> = HashSet(1)
        // Index arguments are name, unique flag, columns and sort orders, and the name must match
        // the CREATE UNIQUE INDEX statement in createAllTables.
        _indicesContentItem.add(TableInfo.Index("index_content_item_content_item_id", true,
            listOf("content_item_id"), listOf("ASC")))
        val _infoContentItem: TableInfo = TableInfo("content_item", _columnsContentItem,
            _foreignKeysContentItem, _indicesContentItem)
        val _existingContentItem: TableInfo = read(db, "content_item")
        // Equality covers column names, types, nullability, key positions, foreign keys and
        // indexes, so a hand-written migration that adds a column with a different NOT NULL
        // setting fails here.
        if (!_infoContentItem.equals(_existingContentItem)) {
          // trimMargin strips each line up to and including its leading bar, producing the entity
          // name, an Expected section and a Found section with the two TableInfo texts appended.
          return RoomOpenHelper.ValidationResult(false, """
              |content_item(com.galrotra.contentitem.data.localdata.db.contentitem.ContentItemEntity).
              | Expected:
              |""".trimMargin() + _infoContentItem + """
              |
              | Found:
              |""".trimMargin() + _existingContentItem)
        }
        // Line expects 16 columns, one foreign key and one unique index, matching its CREATE TABLE
        // and CREATE INDEX statements.
        val _columnsLine: HashMap<String, TableInfo.Column> = HashMap(16)
        _columnsLine.put("lineKey", TableInfo.Column("lineKey", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is false for geometry, and later for last_updated_on_server, mirroring the line
        // DDL. Changing nullability on only one side makes validation fail.
        _columnsLine.put("geometry", TableInfo.Column("geometry", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("top_latitude", TableInfo.Column("top_latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("bottom_latitude", TableInfo.Column("bottom_latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("right_longitude", TableInfo.Column("right_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("left_longitude", TableInfo.Column("left_longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("is_visible", TableInfo.Column("is_visible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("has_been_shared", TableInfo.Column("has_been_shared", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("line_color", TableInfo.Column("line_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("weight", TableInfo.Column("weight", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLine.put("last_updated_on_server", TableInfo.Column("last_updated_on_server",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLine: HashSet<TableInfo.ForeignKey> = HashSet(1)
        // ForeignKey arguments are parent table, onDelete, onUpdate, child columns and parent
        // columns. Here both actions are CASCADE and uuid maps to content_item_id, exactly as in
        // the line DDL.
        _foreignKeysLine.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("uuid"), listOf("content_item_id")))
        val _indicesLine: HashSet<TableInfo.Index> = HashSet(1)
        _indicesLine.add(TableInfo.Index("index_line_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoLine: TableInfo = TableInfo("line", _columnsLine, _foreignKeysLine, _indicesLine)
        // read inspects the live file's column, foreign key and index lists for the line table.
        val _existingLine: TableInfo = read(db, "line")
        if (!_infoLine.equals(_existingLine)) {
          return RoomOpenHelper.ValidationResult(false, """
              |line(com.galrotra.contentitem.data.localdata.db.line.LineEntity).
              | Expected:
              |""".trimMargin() + _infoLine + """
              |
              | Found:
              |""".trimMargin() + _existingLine)
        }
        // Waypoint expects 17 columns, one more than line, because it adds radius, wind and icon
        // but has no line_color, weight or style.
        val _columnsWaypoint: HashMap<String, TableInfo.Column> = HashMap(17)
        _columnsWaypoint.put("waypointKey", TableInfo.Column("waypointKey", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("has_been_shared", TableInfo.Column("has_been_shared", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("is_visible", TableInfo.Column("is_visible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("geometry", TableInfo.Column("geometry", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("top_latitude", TableInfo.Column("top_latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("bottom_latitude", TableInfo.Column("bottom_latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("right_longitude", TableInfo.Column("right_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("left_longitude", TableInfo.Column("left_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("waypoint_color", TableInfo.Column("waypoint_color", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Unlike line, area and track, waypoint marks last_updated_on_server as notNull true,
        // matching its DDL.
        _columnsWaypoint.put("last_updated_on_server", TableInfo.Column("last_updated_on_server",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("radius", TableInfo.Column("radius", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaypoint.put("wind", TableInfo.Column("wind", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The default is given as SQL text with its quotes, matching DEFAULT 'Location' in
        // createAllTables; the other columns carry null because they declare no default.
        _columnsWaypoint.put("icon", TableInfo.Column("icon", "TEXT", true, 0, "'Location'",
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaypoint: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysWaypoint.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("uuid"), listOf("content_item_id")))
        val _indicesWaypoint: HashSet<TableInfo.Index> = HashSet(1)
        _indicesWaypoint.add(TableInfo.Index("index_waypoint_uuid", true, listOf("uuid"),
            listOf("ASC")))
        val _infoWaypoint: TableInfo = TableInfo("waypoint", _columnsWaypoint, _foreignKeysWaypoint,
            _indicesWaypoint)
        val _existingWaypoint: TableInfo = read(db, "waypoint")
        if (!_infoWaypoint.equals(_existingWaypoint)) {
          return RoomOpenHelper.ValidationResult(false, """
              |waypoint(com.galrotra.contentitem.data.localdata.db.waypoint.WaypointEntity).
              | Expected:
              |""".trimMargin() + _infoWaypoint + """
              |
              | Found:
              |""".trimMargin() + _existingWaypoint)
        }
        val _columnsRoute: HashMap<String, TableInfo.Column> = HashMap(16)
        _columnsRoute.put("routeKey", TableInfo.Column("routeKey", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Route validates ulid as its link column, and its foreign key and unique index below are
        // also on ulid.
        _columnsRoute.put("ulid", TableInfo.Column("ulid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("shared_user_id", TableInfo.Column("shared_user_id", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("geometry", TableInfo.Column("geometry", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("top_latitude", TableInfo.Column("top_latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("bottom_latitude", TableInfo.Column("bottom_latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("right_longitude", TableInfo.Column("right_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("left_longitude", TableInfo.Column("left_longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("is_visible", TableInfo.Column("is_visible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("route_color", TableInfo.Column("route_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("weight", TableInfo.Column("weight", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("elevation_profile", TableInfo.Column("elevation_profile", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsRoute.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRoute: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysRoute.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("ulid"), listOf("content_item_id")))
        val _indicesRoute: HashSet<TableInfo.Index> = HashSet(1)
        _indicesRoute.add(TableInfo.Index("index_route_ulid", true, listOf("ulid"), listOf("ASC")))
        val _infoRoute: TableInfo = TableInfo("route", _columnsRoute, _foreignKeysRoute,
            _indicesRoute)
        val _existingRoute: TableInfo = read(db, "route")
        if (!_infoRoute.equals(_existingRoute)) {
          return RoomOpenHelper.ValidationResult(false, """
              |route(com.galrotra.contentitem.data.localdata.db.route.RouteEntity).
              | Expected:
              |""".trimMargin() + _infoRoute + """
              |
              | Found:
              |""".trimMargin() + _existingRoute)
        }
        // Area expects 17 columns: line's 16 plus fill_color.
        val _columnsArea: HashMap<String, TableInfo.Column> = HashMap(17)
        _columnsArea.put("areaKey", TableInfo.Column("areaKey", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("geometry", TableInfo.Column("geometry", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("top_latitude", TableInfo.Column("top_latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("bottom_latitude", TableInfo.Column("bottom_latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("right_longitude", TableInfo.Column("right_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("left_longitude", TableInfo.Column("left_longitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("is_visible", TableInfo.Column("is_visible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("has_been_shared", TableInfo.Column("has_been_shared", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("weight", TableInfo.Column("weight", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("line_color", TableInfo.Column("line_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("fill_color", TableInfo.Column("fill_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsArea.put("last_updated_on_server", TableInfo.Column("last_updated_on_server",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArea: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysArea.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("uuid"), listOf("content_item_id")))
        val _indicesArea: HashSet<TableInfo.Index> = HashSet(1)
        _indicesArea.add(TableInfo.Index("index_area_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoArea: TableInfo = TableInfo("area", _columnsArea, _foreignKeysArea, _indicesArea)
        val _existingArea: TableInfo = read(db, "area")
        if (!_infoArea.equals(_existingArea)) {
          return RoomOpenHelper.ValidationResult(false, """
              |area(com.galrotra.contentitem.data.localdata.db.area.AreaEntity).
              | Expected:
              |""".trimMargin() + _infoArea + """
              |
              | Found:
              |""".trimMargin() + _existingArea)
        }
        // Track's expected layout is identical to line's apart from the table and index names.
        val _columnsTrack: HashMap<String, TableInfo.Column> = HashMap(16)
        _columnsTrack.put("trackKey", TableInfo.Column("trackKey", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("user_uuid", TableInfo.Column("user_uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("geometry", TableInfo.Column("geometry", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("top_latitude", TableInfo.Column("top_latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("bottom_latitude", TableInfo.Column("bottom_latitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("right_longitude", TableInfo.Column("right_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("left_longitude", TableInfo.Column("left_longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("is_visible", TableInfo.Column("is_visible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("has_been_shared", TableInfo.Column("has_been_shared", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("line_color", TableInfo.Column("line_color", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("weight", TableInfo.Column("weight", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("style", TableInfo.Column("style", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("permissions", TableInfo.Column("permissions", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTrack.put("last_updated_on_server", TableInfo.Column("last_updated_on_server",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTrack: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysTrack.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("uuid"), listOf("content_item_id")))
        val _indicesTrack: HashSet<TableInfo.Index> = HashSet(1)
        _indicesTrack.add(TableInfo.Index("index_track_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoTrack: TableInfo = TableInfo("track", _columnsTrack, _foreignKeysTrack,
            _indicesTrack)
        val _existingTrack: TableInfo = read(db, "track")
        if (!_infoTrack.equals(_existingTrack)) {
          return RoomOpenHelper.ValidationResult(false, """
              |track(com.galrotra.contentitem.data.localdata.db.track.TrackEntity).
              | Expected:
              |""".trimMargin() + _infoTrack + """
              |
              | Found:
              |""".trimMargin() + _existingTrack)
        }
        val _columnsCollection: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsCollection.put("collectionKey", TableInfo.Column("collectionKey", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("created_by", TableInfo.Column("created_by", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("is_name_ahead_of_server", TableInfo.Column("is_name_ahead_of_server",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("notes", TableInfo.Column("notes", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("collection_permissions", TableInfo.Column("collection_permissions",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A collection's uuid must match a content_item_id, and deletes and updates both cascade
        // from it.
        val _foreignKeysCollection: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysCollection.add(TableInfo.ForeignKey("content_item", "CASCADE", "CASCADE",
            listOf("uuid"), listOf("content_item_id")))
        val _indicesCollection: HashSet<TableInfo.Index> = HashSet(1)
        _indicesCollection.add(TableInfo.Index("index_collection_uuid", true, listOf("uuid"),
            listOf("ASC")))
        val _infoCollection: TableInfo = TableInfo("collection", _columnsCollection,
            _foreignKeysCollection, _indicesCollection)
        val _existingCollection: TableInfo = read(db, "collection")
        if (!_infoCollection.equals(_existingCollection)) {
          return RoomOpenHelper.ValidationResult(false, """
              |collection(com.galrotra.contentitem.data.localdata.db.collection.CollectionEntity).
              | Expected:
              |""".trimMargin() + _infoCollection + """
              |
              | Found:
              |""".trimMargin() + _existingCollection)
        }
        // This join table has no autoincrement key; its identity is the pair of ids.
        val _columnsContentItemFolderJoin: HashMap<String, TableInfo.Column> = HashMap(6)
        // Key positions 1 and 2 fix the composite key order: collection_id first, then
        // content_item_id, matching PRIMARY KEY(collection_id, content_item_id) in the DDL.
        _columnsContentItemFolderJoin.put("collection_id", TableInfo.Column("collection_id", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemFolderJoin.put("content_item_id", TableInfo.Column("content_item_id",
            "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemFolderJoin.put("is_on_server", TableInfo.Column("is_on_server", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemFolderJoin.put("added_at", TableInfo.Column("added_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemFolderJoin.put("removed_at", TableInfo.Column("removed_at", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemFolderJoin.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentItemFolderJoin: HashSet<TableInfo.ForeignKey> = HashSet(2)
        // Arguments run parent, onDelete, onUpdate, so this reads delete CASCADE and update NO
        // ACTION. That matches the DDL, which writes ON UPDATE NO ACTION before ON DELETE CASCADE.
        _foreignKeysContentItemFolderJoin.add(TableInfo.ForeignKey("collection", "CASCADE",
            "NO ACTION", listOf("collection_id"), listOf("uuid")))
        _foreignKeysContentItemFolderJoin.add(TableInfo.ForeignKey("content_item", "CASCADE",
            "NO ACTION", listOf("content_item_id"), listOf("content_item_id")))
        val _indicesContentItemFolderJoin: HashSet<TableInfo.Index> = HashSet(2)
        // Both join indexes are non-unique: one collection holds many items, and one item can sit
        // in many collections.
        _indicesContentItemFolderJoin.add(TableInfo.Index("index_content_item_folder_join_collection_id",
            false, listOf("collection_id"), listOf("ASC")))
        _indicesContentItemFolderJoin.add(TableInfo.Index("index_content_item_folder_join_content_item_id",
            false, listOf("content_item_id"), listOf("ASC")))
        val _infoContentItemFolderJoin: TableInfo = TableInfo("content_item_folder_join",
            _columnsContentItemFolderJoin, _foreignKeysContentItemFolderJoin,
            _indicesContentItemFolderJoin)
        val _existingContentItemFolderJoin: TableInfo = read(db, "content_item_folder_join")
        if (!_infoContentItemFolderJoin.equals(_existingContentItemFolderJoin)) {
          return RoomOpenHelper.ValidationResult(false, """
              |content_item_folder_join(com.galrotra.contentitem.data.localdata.db.collection.CollectionJoinEntity).
              | Expected:
              |""".trimMargin() + _infoContentItemFolderJoin + """
              |
              | Found:
              |""".trimMargin() + _existingContentItemFolderJoin)
        }
        // photo expects 13 columns, with no foreign keys and only the unique uuid index.
        val _columnsPhoto: HashMap<String, TableInfo.Column> = HashMap(13)
        _columnsPhoto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("uuid", TableInfo.Column("uuid", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("is_deleted", TableInfo.Column("is_deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("local_uri", TableInfo.Column("local_uri", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("download_path", TableInfo.Column("download_path", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("thumbnail_path", TableInfo.Column("thumbnail_path", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("is_photo_asset_on_server", TableInfo.Column("is_photo_asset_on_server",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // upload_attempts is nullable, so a photo can exist with no attempt count, while
        // upload_status and download_status must always hold a value.
        _columnsPhoto.put("upload_attempts", TableInfo.Column("upload_attempts", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("upload_status", TableInfo.Column("upload_status", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("download_status", TableInfo.Column("download_status", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhoto.put("origin", TableInfo.Column("origin", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The empty set matches the photo DDL, which declares no foreign key; photo rows appear
        // only as parents in content_item_photo_join.
        val _foreignKeysPhoto: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesPhoto: HashSet<TableInfo.Index> = HashSet(1)
        _indicesPhoto.add(TableInfo.Index("index_photo_uuid", true, listOf("uuid"), listOf("ASC")))
        val _infoPhoto: TableInfo = TableInfo("photo", _columnsPhoto, _foreignKeysPhoto,
            _indicesPhoto)
        val _existingPhoto: TableInfo = read(db, "photo")
        if (!_infoPhoto.equals(_existingPhoto)) {
          return RoomOpenHelper.ValidationResult(false, """
              |photo(com.galrotra.contentitem.data.localdata.db.photos.PhotoEntity).
              | Expected:
              |""".trimMargin() + _infoPhoto + """
              |
              | Found:
              |""".trimMargin() + _existingPhoto)
        }
        val _columnsContentItemPhotoJoin: HashMap<String, TableInfo.Column> = HashMap(3)
        // Same composite layout as the folder join: photo_id at position 1 and content_item_id at
        // position 2.
        _columnsContentItemPhotoJoin.put("photo_id", TableInfo.Column("photo_id", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemPhotoJoin.put("content_item_id", TableInfo.Column("content_item_id",
            "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsContentItemPhotoJoin.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysContentItemPhotoJoin: HashSet<TableInfo.ForeignKey> = HashSet(2)
        // Deleting a photo removes its join rows, while changing photo.uuid is NO ACTION and is
        // blocked while join rows still hold the old value.
        _foreignKeysContentItemPhotoJoin.add(TableInfo.ForeignKey("photo", "CASCADE", "NO ACTION",
            listOf("photo_id"), listOf("uuid")))
        _foreignKeysContentItemPhotoJoin.add(TableInfo.ForeignKey("content_item", "CASCADE",
            "NO ACTION", listOf("content_item_id"), listOf("content_item_id")))
        val _indicesContentItemPhotoJoin: HashSet<TableInfo.Index> = HashSet(2)
        _indicesContentItemPhotoJoin.add(TableInfo.Index("index_content_item_photo_join_photo_id",
            false, listOf("photo_id"), listOf("ASC")))
        _indicesContentItemPhotoJoin.add(TableInfo.Index("index_content_item_photo_join_content_item_id",
            false, listOf("content_item_id"), listOf("ASC")))
        val _infoContentItemPhotoJoin: TableInfo = TableInfo("content_item_photo_join",
            _columnsContentItemPhotoJoin, _foreignKeysContentItemPhotoJoin,
            _indicesContentItemPhotoJoin)
        val _existingContentItemPhotoJoin: TableInfo = read(db, "content_item_photo_join")
        if (!_infoContentItemPhotoJoin.equals(_existingContentItemPhotoJoin)) {
          return RoomOpenHelper.ValidationResult(false, """
              |content_item_photo_join(com.galrotra.contentitem.data.localdata.db.photos.PhotoJoinEntity).
              | Expected:
              |""".trimMargin() + _infoContentItemPhotoJoin + """
              |
              | Found:
              |""".trimMargin() + _existingContentItemPhotoJoin)
        }
        // Reached only when all ten tables matched their expected layout.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "970e095c8763037632642983856a6d2d", "1c6877775fabb263c98a7ab2dfdb09f3")
    // The configuration carries the app context, the database name from the Room config and the
    // RoomOpenHelper callback. A null name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory is whichever one the Room configuration holds. The helper returned here has not
    // opened the file yet; that happens on first access to a database from it.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists every table whose writes notify Room observers, so a table left out of this list would
   * change without observers being told. The schema has no FTS shadow tables or views, so both
   * maps are empty.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    // These names must match the tables in createAllTables exactly.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "content_item", "line",
        "waypoint", "route", "area", "track", "collection", "content_item_folder_join", "photo",
        "content_item_photo_join")
  }

  /**
   * Deletes every row from all ten tables in one transaction while leaving the schema in place.
   */
  public override fun clearAllTables() {
    // Fails fast on the main thread unless the builder allowed main-thread queries, since this
    // rewrites the whole file.
    super.assertNotMainThread()
    // Getting the writable database opens the file if needed, which runs onOpen and turns foreign
    // key enforcement on before any delete runs.
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      // Deleting content_item also triggers its ON DELETE CASCADE actions on the detail and join
      // tables, and the following statements clear whatever rows are left.
      _db.execSQL("DELETE FROM `content_item`")
      _db.execSQL("DELETE FROM `line`")
      _db.execSQL("DELETE FROM `waypoint`")
      _db.execSQL("DELETE FROM `route`")
      _db.execSQL("DELETE FROM `area`")
      _db.execSQL("DELETE FROM `track`")
      _db.execSQL("DELETE FROM `collection`")
      _db.execSQL("DELETE FROM `content_item_folder_join`")
      // photo rows have no parent, so this statement, not a cascade, is what removes them.
      _db.execSQL("DELETE FROM `photo`")
      _db.execSQL("DELETE FROM `content_item_photo_join`")
      // Marks success so endTransaction commits; if any delete throws, this line is skipped and
      // the transaction rolls back instead.
      super.setTransactionSuccessful()
    } finally {
      // endTransaction runs on both success and failure, so the transaction never stays open.
      super.endTransaction()
      // Checkpoint the WAL and reclaim file space once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection, such as when this is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports needing, so Room
   * can match them against the converters supplied when the database is built. Eight DAOs are
   * listed.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(ContentItemDao::class.java, ContentItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LineDao::class.java, LineDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RouteDao::class.java, RouteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(WaypointDao::class.java, WaypointDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TrackDao::class.java, TrackDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AreaDao::class.java, AreaDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CollectionDao::class.java, CollectionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PhotoDao::class.java, PhotoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No automatic migration here needs a spec class, so the set is empty and the specs map given to
   * getAutoMigrations has nothing to look up.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the automatic migrations Room may apply on upgrade, alongside any migrations supplied
   * to the builder; the specs argument is not read.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // This is the only automatic migration object registered.
    _autoMigrations.add(UserCreatedContentDatabase_AutoMigration_2_3_Impl())
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy field, so the first call constructs the DAO and every later call
   * returns that same instance.
   */
  public override fun contentItemDao(): ContentItemDao = _contentItemDao.value

  public override fun lineDao(): LineDao = _lineDao.value

  public override fun waypointDao(): WaypointDao = _waypointDao.value

  public override fun trackDao(): TrackDao = _trackDao.value

  public override fun areaDao(): AreaDao = _areaDao.value

}
