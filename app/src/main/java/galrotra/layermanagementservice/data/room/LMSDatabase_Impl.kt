/*
 * Implements LMSDatabase on Room: it builds the SQLite open helper whose delegate creates, drops,
 * opens and checks the schema, tells the invalidation tracker which tables to watch, and hands out
 * one DAO of each type. On a new file createAllTables makes the eighteen entity tables and the
 * stylesheet_with_visible_layers view and stores the identity hash; later opens check the stored
 * hash, and after a migration onValidateSchema compares each entity table and the view with the
 * shapes written here. onOpen then turns foreign keys on and starts tracking writes. Table shapes
 * and the view's SQL are spelled out both in createAllTables and in onValidateSchema, and the two
 * must agree; clearAllTables empties every entity table in one transaction and compacts the file.
 */
package galrotra.layermanagementservice.data.room

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.ViewInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import galrotra.layermanagementservice.data.room.dao.FilterDao
import galrotra.layermanagementservice.data.room.dao.FilterDao_Impl
import galrotra.layermanagementservice.data.room.dao.RuntimeDao
import galrotra.layermanagementservice.data.room.dao.RuntimeDao_Impl
import galrotra.layermanagementservice.data.room.dao.StylesheetLayerDao
import galrotra.layermanagementservice.data.room.dao.StylesheetLayerDao_Impl
import galrotra.layermanagementservice.data.room.dao.TagDao
import galrotra.layermanagementservice.data.room.dao.TagDao_Impl
import galrotra.layermanagementservice.data.room.dao.UserLayerDao
import galrotra.layermanagementservice.data.room.dao.UserLayerDao_Impl
import galrotra.layermanagementservice.data.room.dao.UserLayerSubscriptionDao
import galrotra.layermanagementservice.data.room.dao.UserLayerSubscriptionDao_Impl

/**
 * The suppressed warnings cover the casts, deprecated Room members and underscore names below;
 * suppressing them changes nothing at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL", "PrivatePropertyName"])
public class LMSDatabase_Impl : LMSDatabase() {
  /**
   * Each DAO is built on the first call to its accessor and reused after; Kotlin's lazy locks that
   * first call, so two threads asking at once still share one instance, bound to this database.
   */
  private val _userLayerDao: Lazy<UserLayerDao> = lazy {
    UserLayerDao_Impl(this)
  }

  private val _tagDao: Lazy<TagDao> = lazy {
    TagDao_Impl(this)
  }

  private val _filterDao: Lazy<FilterDao> = lazy {
    FilterDao_Impl(this)
  }

  private val _userLayerSubscriptionDao: Lazy<UserLayerSubscriptionDao> = lazy {
    UserLayerSubscriptionDao_Impl(this)
  }

  private val _stylesheetLayerDao: Lazy<StylesheetLayerDao> = lazy {
    StylesheetLayerDao_Impl(this)
  }

  /**
   * A new DAO needs the same three pieces as this one: a lazy field here, an accessor at the end
   * and an entry in getRequiredTypeConverters.
   */
  private val _runtimeDao: Lazy<RuntimeDao> = lazy {
    RuntimeDao_Impl(this)
  }

  /**
   * Room calls this once while setting the database up; the helper it returns opens the file only
   * when a connection is first asked for, and the delegate's callbacks run then.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) carries schema version 1, the version on LMSDatabase; a file stored at another
    // version is sent down Room's upgrade path before it can be used.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      // Runs for a new file, and again after dropAllTables when an upgrade has no migration and
      // Room rebuilds instead; IF NOT EXISTS lets a table that already exists pass without error.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // deleted is the flag the view reads: only rows with deleted = 0 reach it, so a layer with
        // deleted = 1 draws nothing even while it is in on_layers. Booleans here are INTEGER
        // columns holding 0 or 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_layers` (`layer_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `thumbnail_url` TEXT NOT NULL, `preview_url` TEXT NOT NULL, `available_offline` INTEGER NOT NULL, `show_by_default` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`layer_id`))")
        // tags is keyed by tag_id; metadata is the only column here that may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`tag_id` TEXT NOT NULL, `type` TEXT NOT NULL, `metadata` TEXT, PRIMARY KEY(`tag_id`))")
        // AUTOINCREMENT makes SQLite hand each new filter a larger id than any used before and
        // never reuse one, even after a delete, so a row still pointing at an old filter_id can't
        // match a later filter.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`filter_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `metadata` TEXT)")
        // One row per subscription id and nothing more.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`subscription_id` TEXT NOT NULL, PRIMARY KEY(`subscription_id`))")
        // The whole response text is the primary key, so one text is stored at most once and each
        // different text becomes its own row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `runtime` (`runtime_response` TEXT NOT NULL, PRIMARY KEY(`runtime_response`))")
        // center, a list of numbers in StylesheetResponse, is a single NOT NULL TEXT column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stylesheets` (`stylesheet_id` TEXT NOT NULL, `name` TEXT NOT NULL, `version` INTEGER NOT NULL, `zoom` INTEGER NOT NULL, `center` TEXT NOT NULL, `sprite` TEXT NOT NULL, `glyphs` TEXT NOT NULL, PRIMARY KEY(`stylesheet_id`))")
        // drawOrder is the integer LMSRepositoryImpl sorts visible layers by, lowest first; the
        // other style columns may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stylesheet_layers` (`stylesheetLayerId` TEXT NOT NULL, `type` TEXT NOT NULL, `drawOrder` INTEGER NOT NULL, `source` TEXT, `sourceLayer` TEXT, `minZoom` REAL, `maxZoom` REAL, `layout` TEXT, `paint` TEXT, `filter` TEXT, PRIMARY KEY(`stylesheetLayerId`))")
        // stylesheet_layers.source is matched against stylesheetSourceId in the view's join; no
        // foreign key ties the two.
        db.execSQL("CREATE TABLE IF NOT EXISTS `stylesheet_sources` (`stylesheetSourceId` TEXT NOT NULL, `type` TEXT NOT NULL, `minZoom` REAL, `maxZoom` REAL, `tiles` TEXT, `tileSize` INTEGER, `promoteId` TEXT, `data` TEXT, PRIMARY KEY(`stylesheetSourceId`))")
        // One row per switched-on user layer; the key allows each id once, and the view starts
        // from this table, so a layer without a row here draws nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `on_layers` (`on_layer_id` TEXT NOT NULL, PRIMARY KEY(`on_layer_id`))")
        // The key is the pair, so a layer disabled by two layers has two rows, and the view hides
        // it while any row names it: with rows (x, a) and (x, b), removing (x, a) still leaves x
        // hidden.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deactivated_layers` (`deactivated_layer_id` TEXT NOT NULL, `disabled_by_layer_id` TEXT NOT NULL, PRIMARY KEY(`deactivated_layer_id`, `disabled_by_layer_id`))")
        // Ids of tags switched on; allTagsFlow marks a tag active when its id appears here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `active_tags` (`tag_id` TEXT NOT NULL, PRIMARY KEY(`tag_id`))")
        // Keyed by both columns, so a pair is stored once while one layer_id can pair with many
        // others.
        db.execSQL("CREATE TABLE IF NOT EXISTS `layer_disables` (`layer_id` TEXT NOT NULL, `get_disabled_by_layer_id` TEXT NOT NULL, PRIMARY KEY(`layer_id`, `get_disabled_by_layer_id`))")
        // The key is the ordered pair, so (a, b) and (b, a) are separate rows; this table alone
        // doesn't make one imply the other.
        db.execSQL("CREATE TABLE IF NOT EXISTS `mutually_exclusive_layers` (`first_layer_id` TEXT NOT NULL, `second_layer_id` TEXT NOT NULL, PRIMARY KEY(`first_layer_id`, `second_layer_id`))")
        // When a filters row is deleted, ON DELETE CASCADE removes its rows here too, which needs
        // foreign keys switched on for the connection, as onOpen does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filter_excludes_stylesheet_layers` (`filter_id` INTEGER NOT NULL, `style_id` TEXT NOT NULL, PRIMARY KEY(`filter_id`, `style_id`), FOREIGN KEY(`filter_id`) REFERENCES `filters`(`filter_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Layer and tag pairs, one row each; neither column points at its table through a foreign
        // key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_layer_tags` (`layer_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`layer_id`, `tag_id`))")
        // Layer and subscription pairs, one row each, keyed the same way as user_layer_tags.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_layer_subscriptions` (`layer_id` TEXT NOT NULL, `subscription_id` TEXT NOT NULL, PRIMARY KEY(`layer_id`, `subscription_id`))")
        // Links a layer to a filter, with has_user_selection as a 0 or 1 flag; the same cascade as
        // above drops the link when its filter goes.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_layer_filters` (`layer_id` TEXT NOT NULL, `filter_id` INTEGER NOT NULL, `has_user_selection` INTEGER NOT NULL, PRIMARY KEY(`layer_id`, `filter_id`), FOREIGN KEY(`filter_id`) REFERENCES `filters`(`filter_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // The primary key leads with layer_id, so it can't find rows by filter_id alone; this
        // index can, and SQLite uses it when a filter delete cascades here instead of scanning the
        // whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_layer_filters_filter_id` ON `user_layer_filters` (`filter_id`)")
        // Pairs a user layer with the stylesheet layers that draw it; the view joins
        // preflight_layer_id to stylesheet_layers.stylesheetLayerId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_layer_stylesheet_layers` (`layer_id` TEXT NOT NULL, `preflight_layer_id` TEXT NOT NULL, PRIMARY KEY(`layer_id`, `preflight_layer_id`))")
        // Gives, for each user layer that is in on_layers, not deleted and not in
        // deactivated_layers, its stylesheet layers with their source's columns. The inner joins
        // drop a stylesheet layer whose source is NULL or missing from stylesheet_sources. GROUP
        // BY keeps one row per stylesheet layer: if on layers A and B both use s, s appears once,
        // with userLayerId and availableOffline from one of those rows. This text must match the
        // one in onValidateSchema exactly.
        db.execSQL("CREATE VIEW `stylesheet_with_visible_layers` AS SELECT stylesheet_layers.*, stylesheet_sources.type AS sourceType, stylesheet_sources.minZoom AS sourceMinZoom, stylesheet_sources.maxZoom AS sourceMaxZoom, stylesheet_sources.tiles, stylesheet_sources.tileSize, stylesheet_sources.promoteId, stylesheet_sources.data, user_layers.layer_id AS userLayerId, user_layers.available_offline AS availableOffline FROM on_layers INNER JOIN user_layers ON user_layers.layer_id = on_layers.on_layer_id INNER JOIN user_layer_stylesheet_layers ON user_layer_stylesheet_layers.layer_id = user_layers.layer_id INNER JOIN stylesheet_layers ON stylesheet_layers.stylesheetLayerId = user_layer_stylesheet_layers.preflight_layer_id INNER JOIN stylesheet_sources ON stylesheet_sources.stylesheetSourceId = stylesheet_layers.source WHERE user_layers.deleted = 0 AND user_layers.layer_id NOT IN (SELECT deactivated_layer_id FROM deactivated_layers) GROUP BY stylesheet_layers.stylesheetLayerId")
        // room_master_table is not an entity, so validation, dropAllTables and clearAllTables all
        // leave it alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here is the first string passed to RoomOpenHelper below; on later opens
        // Room compares the stored hash with that string and the second one, and stops the open
        // with an error when neither matches. INSERT OR REPLACE lets a rebuild overwrite the row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c3ba028a4a9526db0fb4cf30ed7c17c')")
      }

      // Room calls this when an upgrade finds no migration and is allowed to rebuild;
      // createAllTables runs right after on the emptied file. Callbacks hear of the lost data only
      // after every drop.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `user_layers`")
        db.execSQL("DROP TABLE IF EXISTS `tags`")
        db.execSQL("DROP TABLE IF EXISTS `filters`")
        db.execSQL("DROP TABLE IF EXISTS `subscriptions`")
        db.execSQL("DROP TABLE IF EXISTS `runtime`")
        db.execSQL("DROP TABLE IF EXISTS `stylesheets`")
        db.execSQL("DROP TABLE IF EXISTS `stylesheet_layers`")
        db.execSQL("DROP TABLE IF EXISTS `stylesheet_sources`")
        db.execSQL("DROP TABLE IF EXISTS `on_layers`")
        db.execSQL("DROP TABLE IF EXISTS `deactivated_layers`")
        db.execSQL("DROP TABLE IF EXISTS `active_tags`")
        db.execSQL("DROP TABLE IF EXISTS `layer_disables`")
        db.execSQL("DROP TABLE IF EXISTS `mutually_exclusive_layers`")
        db.execSQL("DROP TABLE IF EXISTS `filter_excludes_stylesheet_layers`")
        db.execSQL("DROP TABLE IF EXISTS `user_layer_tags`")
        db.execSQL("DROP TABLE IF EXISTS `user_layer_subscriptions`")
        db.execSQL("DROP TABLE IF EXISTS `user_layer_filters`")
        db.execSQL("DROP TABLE IF EXISTS `user_layer_stylesheet_layers`")
        db.execSQL("DROP VIEW IF EXISTS `stylesheet_with_visible_layers`")
        // mCallbacks is null when the builder was given no callbacks, which the check here and in
        // onCreate and onOpen covers.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs once for a new file, after createAllTables and the identity row are in place, so
      // callbacks find the tables ready.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        // Foreign keys are off on every new connection; without this, clearing the filters would
        // leave their joins and exclusions behind.
        db.execSQL("PRAGMA foreign_keys = ON")
        // Starts Room's tracking of writes on this connection; without it, the Room flows read by
        // LMSRepositoryImpl would not emit again after a write. Callbacks run after it, on a
        // connection already tracked.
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

      // Each table and the view must match what createAllTables makes; the first mismatch fails
      // the open and names the expected and found shapes.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Runs after a migration, and for a file without room_master_table, rather than on
        // ordinary opens, which check the stored hash instead. Each Column gives name, type, NOT
        // NULL, position in the primary key (0 when outside it) and default: layer_id at 1 is the
        // only key column.
        val _columnsUserLayers: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsUserLayers.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("description", TableInfo.Column("description", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("thumbnail_url", TableInfo.Column("thumbnail_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("preview_url", TableInfo.Column("preview_url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("available_offline", TableInfo.Column("available_offline", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("show_by_default", TableInfo.Column("show_by_default", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayers.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // user_layers is expected with no foreign keys and no indices, so an index created on it
        // by hand would fail the comparison.
        val _foreignKeysUserLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserLayers: TableInfo = TableInfo("user_layers", _columnsUserLayers, _foreignKeysUserLayers,
            _indicesUserLayers)
        val _existingUserLayers: TableInfo = read(db, "user_layers")
        // Columns are compared by name, type affinity, NOT NULL and key position, so a changed
        // type or nullability fails here even when the stored data would fit.
        if (!_infoUserLayers.equals(_existingUserLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_layers(galrotra.layermanagementservice.data.room.entities.UserLayerEntity).
              | Expected:
              |""".trimMargin() + _infoUserLayers + """
              |
              | Found:
              |""".trimMargin() + _existingUserLayers)
        }
        // metadata is expected with NOT NULL false, as created above; a file whose metadata column
        // is NOT NULL fails this check.
        val _columnsTags: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsTags.put("tag_id", TableInfo.Column("tag_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTags.put("metadata", TableInfo.Column("metadata", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTags: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesTags: HashSet<TableInfo.Index> = HashSet(0)
        val _infoTags: TableInfo = TableInfo("tags", _columnsTags, _foreignKeysTags,
            _indicesTags)
        val _existingTags: TableInfo = read(db, "tags")
        if (!_infoTags.equals(_existingTags)) {
          return RoomOpenHelper.ValidationResult(false, """
              |tags(galrotra.layermanagementservice.data.room.entities.TagEntity).
              | Expected:
              |""".trimMargin() + _infoTags + """
              |
              | Found:
              |""".trimMargin() + _existingTags)
        }
        val _columnsFilters: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsFilters.put("filter_id", TableInfo.Column("filter_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilters.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilters.put("metadata", TableInfo.Column("metadata", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // filters itself has no foreign keys; the cascades belong to the two child tables checked
        // further down.
        val _foreignKeysFilters: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesFilters: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFilters: TableInfo = TableInfo("filters", _columnsFilters, _foreignKeysFilters,
            _indicesFilters)
        val _existingFilters: TableInfo = read(db, "filters")
        if (!_infoFilters.equals(_existingFilters)) {
          return RoomOpenHelper.ValidationResult(false, """
              |filters(galrotra.layermanagementservice.data.room.entities.FilterEntity).
              | Expected:
              |""".trimMargin() + _infoFilters + """
              |
              | Found:
              |""".trimMargin() + _existingFilters)
        }
        // subscriptions has a single key column and nothing else to compare.
        val _columnsSubscriptions: HashMap<String, TableInfo.Column> = HashMap(1)
        _columnsSubscriptions.put("subscription_id", TableInfo.Column("subscription_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSubscriptions: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesSubscriptions: HashSet<TableInfo.Index> = HashSet(0)
        val _infoSubscriptions: TableInfo = TableInfo("subscriptions", _columnsSubscriptions, _foreignKeysSubscriptions,
            _indicesSubscriptions)
        val _existingSubscriptions: TableInfo = read(db, "subscriptions")
        if (!_infoSubscriptions.equals(_existingSubscriptions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |subscriptions(galrotra.layermanagementservice.data.room.entities.SubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoSubscriptions + """
              |
              | Found:
              |""".trimMargin() + _existingSubscriptions)
        }
        // The response text itself is the expected key, at position 1.
        val _columnsRuntime: HashMap<String, TableInfo.Column> = HashMap(1)
        _columnsRuntime.put("runtime_response", TableInfo.Column("runtime_response", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysRuntime: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesRuntime: HashSet<TableInfo.Index> = HashSet(0)
        val _infoRuntime: TableInfo = TableInfo("runtime", _columnsRuntime, _foreignKeysRuntime,
            _indicesRuntime)
        val _existingRuntime: TableInfo = read(db, "runtime")
        if (!_infoRuntime.equals(_existingRuntime)) {
          return RoomOpenHelper.ValidationResult(false, """
              |runtime(galrotra.layermanagementservice.data.room.entities.RuntimeEntity).
              | Expected:
              |""".trimMargin() + _infoRuntime + """
              |
              | Found:
              |""".trimMargin() + _existingRuntime)
        }
        // Seven columns, all NOT NULL, with stylesheet_id the key; center is expected as TEXT.
        val _columnsStylesheets: HashMap<String, TableInfo.Column> = HashMap(7)
        _columnsStylesheets.put("stylesheet_id", TableInfo.Column("stylesheet_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("version", TableInfo.Column("version", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("zoom", TableInfo.Column("zoom", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("center", TableInfo.Column("center", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("sprite", TableInfo.Column("sprite", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheets.put("glyphs", TableInfo.Column("glyphs", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStylesheets: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStylesheets: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStylesheets: TableInfo = TableInfo("stylesheets", _columnsStylesheets, _foreignKeysStylesheets,
            _indicesStylesheets)
        val _existingStylesheets: TableInfo = read(db, "stylesheets")
        if (!_infoStylesheets.equals(_existingStylesheets)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stylesheets(galrotra.layermanagementservice.data.room.entities.StylesheetEntity).
              | Expected:
              |""".trimMargin() + _infoStylesheets + """
              |
              | Found:
              |""".trimMargin() + _existingStylesheets)
        }
        // Ten columns: only stylesheetLayerId, type and drawOrder are NOT NULL, matching the
        // CREATE TABLE.
        val _columnsStylesheetLayers: HashMap<String, TableInfo.Column> = HashMap(10)
        _columnsStylesheetLayers.put("stylesheetLayerId", TableInfo.Column("stylesheetLayerId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("drawOrder", TableInfo.Column("drawOrder", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("source", TableInfo.Column("source", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("sourceLayer", TableInfo.Column("sourceLayer", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("minZoom", TableInfo.Column("minZoom", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("maxZoom", TableInfo.Column("maxZoom", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("layout", TableInfo.Column("layout", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("paint", TableInfo.Column("paint", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetLayers.put("filter", TableInfo.Column("filter", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStylesheetLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStylesheetLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStylesheetLayers: TableInfo = TableInfo("stylesheet_layers", _columnsStylesheetLayers, _foreignKeysStylesheetLayers,
            _indicesStylesheetLayers)
        val _existingStylesheetLayers: TableInfo = read(db, "stylesheet_layers")
        if (!_infoStylesheetLayers.equals(_existingStylesheetLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stylesheet_layers(galrotra.layermanagementservice.data.room.entities.StylesheetLayerEntity).
              | Expected:
              |""".trimMargin() + _infoStylesheetLayers + """
              |
              | Found:
              |""".trimMargin() + _existingStylesheetLayers)
        }
        // Eight columns; tiles, a list in StylesheetSourceResponse, is expected as nullable TEXT.
        val _columnsStylesheetSources: HashMap<String, TableInfo.Column> = HashMap(8)
        _columnsStylesheetSources.put("stylesheetSourceId", TableInfo.Column("stylesheetSourceId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("minZoom", TableInfo.Column("minZoom", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("maxZoom", TableInfo.Column("maxZoom", "REAL", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("tiles", TableInfo.Column("tiles", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("tileSize", TableInfo.Column("tileSize", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("promoteId", TableInfo.Column("promoteId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStylesheetSources.put("data", TableInfo.Column("data", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStylesheetSources: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesStylesheetSources: HashSet<TableInfo.Index> = HashSet(0)
        val _infoStylesheetSources: TableInfo = TableInfo("stylesheet_sources", _columnsStylesheetSources, _foreignKeysStylesheetSources,
            _indicesStylesheetSources)
        val _existingStylesheetSources: TableInfo = read(db, "stylesheet_sources")
        if (!_infoStylesheetSources.equals(_existingStylesheetSources)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stylesheet_sources(galrotra.layermanagementservice.data.room.entities.StylesheetSourceEntity).
              | Expected:
              |""".trimMargin() + _infoStylesheetSources + """
              |
              | Found:
              |""".trimMargin() + _existingStylesheetSources)
        }
        // Only on_layer_id, as the key.
        val _columnsOnLayers: HashMap<String, TableInfo.Column> = HashMap(1)
        _columnsOnLayers.put("on_layer_id", TableInfo.Column("on_layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOnLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesOnLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoOnLayers: TableInfo = TableInfo("on_layers", _columnsOnLayers, _foreignKeysOnLayers,
            _indicesOnLayers)
        val _existingOnLayers: TableInfo = read(db, "on_layers")
        if (!_infoOnLayers.equals(_existingOnLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |on_layers(galrotra.layermanagementservice.data.room.lookups.OnLayerLookup).
              | Expected:
              |""".trimMargin() + _infoOnLayers + """
              |
              | Found:
              |""".trimMargin() + _existingOnLayers)
        }
        // Positions 1 and 2 make the key the ordered pair (deactivated_layer_id,
        // disabled_by_layer_id); swapping them would not match a key stored in that order.
        val _columnsDeactivatedLayers: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsDeactivatedLayers.put("deactivated_layer_id", TableInfo.Column("deactivated_layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDeactivatedLayers.put("disabled_by_layer_id", TableInfo.Column("disabled_by_layer_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDeactivatedLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesDeactivatedLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoDeactivatedLayers: TableInfo = TableInfo("deactivated_layers", _columnsDeactivatedLayers, _foreignKeysDeactivatedLayers,
            _indicesDeactivatedLayers)
        val _existingDeactivatedLayers: TableInfo = read(db, "deactivated_layers")
        if (!_infoDeactivatedLayers.equals(_existingDeactivatedLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |deactivated_layers(galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup).
              | Expected:
              |""".trimMargin() + _infoDeactivatedLayers + """
              |
              | Found:
              |""".trimMargin() + _existingDeactivatedLayers)
        }
        // active_tags holds only tag_id, as its key.
        val _columnsActiveTags: HashMap<String, TableInfo.Column> = HashMap(1)
        _columnsActiveTags.put("tag_id", TableInfo.Column("tag_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysActiveTags: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesActiveTags: HashSet<TableInfo.Index> = HashSet(0)
        val _infoActiveTags: TableInfo = TableInfo("active_tags", _columnsActiveTags, _foreignKeysActiveTags,
            _indicesActiveTags)
        val _existingActiveTags: TableInfo = read(db, "active_tags")
        if (!_infoActiveTags.equals(_existingActiveTags)) {
          return RoomOpenHelper.ValidationResult(false, """
              |active_tags(galrotra.layermanagementservice.data.room.lookups.ActiveTagLookup).
              | Expected:
              |""".trimMargin() + _infoActiveTags + """
              |
              | Found:
              |""".trimMargin() + _existingActiveTags)
        }
        // The key is (layer_id, get_disabled_by_layer_id) in that order.
        val _columnsLayerDisables: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsLayerDisables.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLayerDisables.put("get_disabled_by_layer_id", TableInfo.Column("get_disabled_by_layer_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLayerDisables: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesLayerDisables: HashSet<TableInfo.Index> = HashSet(0)
        val _infoLayerDisables: TableInfo = TableInfo("layer_disables", _columnsLayerDisables, _foreignKeysLayerDisables,
            _indicesLayerDisables)
        val _existingLayerDisables: TableInfo = read(db, "layer_disables")
        if (!_infoLayerDisables.equals(_existingLayerDisables)) {
          return RoomOpenHelper.ValidationResult(false, """
              |layer_disables(galrotra.layermanagementservice.data.room.lookups.LayerGetDisabledByLookup).
              | Expected:
              |""".trimMargin() + _infoLayerDisables + """
              |
              | Found:
              |""".trimMargin() + _existingLayerDisables)
        }
        // Key order is first_layer_id, then second_layer_id.
        val _columnsMutuallyExclusiveLayers: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsMutuallyExclusiveLayers.put("first_layer_id", TableInfo.Column("first_layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMutuallyExclusiveLayers.put("second_layer_id", TableInfo.Column("second_layer_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMutuallyExclusiveLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesMutuallyExclusiveLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoMutuallyExclusiveLayers: TableInfo = TableInfo("mutually_exclusive_layers", _columnsMutuallyExclusiveLayers, _foreignKeysMutuallyExclusiveLayers,
            _indicesMutuallyExclusiveLayers)
        val _existingMutuallyExclusiveLayers: TableInfo = read(db, "mutually_exclusive_layers")
        if (!_infoMutuallyExclusiveLayers.equals(_existingMutuallyExclusiveLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |mutually_exclusive_layers(galrotra.layermanagementservice.data.room.lookups.MutuallyExclusiveLayerLookup).
              | Expected:
              |""".trimMargin() + _infoMutuallyExclusiveLayers + """
              |
              | Found:
              |""".trimMargin() + _existingMutuallyExclusiveLayers)
        }
        // filter_id is expected as INTEGER so that it matches filters.filter_id, the column its
        // foreign key points at.
        val _columnsFilterExcludesStylesheetLayers: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsFilterExcludesStylesheetLayers.put("filter_id", TableInfo.Column("filter_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFilterExcludesStylesheetLayers.put("style_id", TableInfo.Column("style_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFilterExcludesStylesheetLayers: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysFilterExcludesStylesheetLayers.add(TableInfo.ForeignKey("filters", "CASCADE", "NO ACTION",
            listOf("filter_id"), listOf("filter_id")))
        // No index is expected here: filter_id already leads this table's primary key, whose own
        // index serves lookups by filter, and such key indices are not part of the compared shape.
        val _indicesFilterExcludesStylesheetLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoFilterExcludesStylesheetLayers: TableInfo = TableInfo("filter_excludes_stylesheet_layers", _columnsFilterExcludesStylesheetLayers, _foreignKeysFilterExcludesStylesheetLayers,
            _indicesFilterExcludesStylesheetLayers)
        val _existingFilterExcludesStylesheetLayers: TableInfo = read(db, "filter_excludes_stylesheet_layers")
        if (!_infoFilterExcludesStylesheetLayers.equals(_existingFilterExcludesStylesheetLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |filter_excludes_stylesheet_layers(galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup).
              | Expected:
              |""".trimMargin() + _infoFilterExcludesStylesheetLayers + """
              |
              | Found:
              |""".trimMargin() + _existingFilterExcludesStylesheetLayers)
        }
        // Both columns form the key, layer_id first.
        val _columnsUserLayerTags: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsUserLayerTags.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayerTags.put("tag_id", TableInfo.Column("tag_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLayerTags: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserLayerTags: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserLayerTags: TableInfo = TableInfo("user_layer_tags", _columnsUserLayerTags, _foreignKeysUserLayerTags,
            _indicesUserLayerTags)
        val _existingUserLayerTags: TableInfo = read(db, "user_layer_tags")
        if (!_infoUserLayerTags.equals(_existingUserLayerTags)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_layer_tags(galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin).
              | Expected:
              |""".trimMargin() + _infoUserLayerTags + """
              |
              | Found:
              |""".trimMargin() + _existingUserLayerTags)
        }
        // Same shape as user_layer_tags, with subscription_id second in the key.
        val _columnsUserLayerSubscriptions: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsUserLayerSubscriptions.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayerSubscriptions.put("subscription_id", TableInfo.Column("subscription_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLayerSubscriptions: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserLayerSubscriptions: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserLayerSubscriptions: TableInfo = TableInfo("user_layer_subscriptions", _columnsUserLayerSubscriptions, _foreignKeysUserLayerSubscriptions,
            _indicesUserLayerSubscriptions)
        val _existingUserLayerSubscriptions: TableInfo = read(db, "user_layer_subscriptions")
        if (!_infoUserLayerSubscriptions.equals(_existingUserLayerSubscriptions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_layer_subscriptions(galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin).
              | Expected:
              |""".trimMargin() + _infoUserLayerSubscriptions + """
              |
              | Found:
              |""".trimMargin() + _existingUserLayerSubscriptions)
        }
        // has_user_selection is NOT NULL with key position 0, so it is compared but isn't part of
        // the key.
        val _columnsUserLayerFilters: HashMap<String, TableInfo.Column> = HashMap(3)
        _columnsUserLayerFilters.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayerFilters.put("filter_id", TableInfo.Column("filter_id", "INTEGER", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayerFilters.put("has_user_selection", TableInfo.Column("has_user_selection", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The same cascade from filters as on filter_excludes_stylesheet_layers.
        val _foreignKeysUserLayerFilters: HashSet<TableInfo.ForeignKey> = HashSet(1)
        _foreignKeysUserLayerFilters.add(TableInfo.ForeignKey("filters", "CASCADE", "NO ACTION",
            listOf("filter_id"), listOf("filter_id")))
        // Index takes its name, whether it is unique, its columns and their orders; the name must
        // equal the one in CREATE INDEX, since indices are compared by name too.
        val _indicesUserLayerFilters: HashSet<TableInfo.Index> = HashSet(1)
        _indicesUserLayerFilters.add(TableInfo.Index("index_user_layer_filters_filter_id", false, listOf("filter_id"),
            listOf("ASC")))
        val _infoUserLayerFilters: TableInfo = TableInfo("user_layer_filters", _columnsUserLayerFilters, _foreignKeysUserLayerFilters,
            _indicesUserLayerFilters)
        val _existingUserLayerFilters: TableInfo = read(db, "user_layer_filters")
        if (!_infoUserLayerFilters.equals(_existingUserLayerFilters)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_layer_filters(galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin).
              | Expected:
              |""".trimMargin() + _infoUserLayerFilters + """
              |
              | Found:
              |""".trimMargin() + _existingUserLayerFilters)
        }
        // layer_id and preflight_layer_id together form the key, in that order.
        val _columnsUserLayerStylesheetLayers: HashMap<String, TableInfo.Column> = HashMap(2)
        _columnsUserLayerStylesheetLayers.put("layer_id", TableInfo.Column("layer_id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLayerStylesheetLayers.put("preflight_layer_id", TableInfo.Column("preflight_layer_id", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLayerStylesheetLayers: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesUserLayerStylesheetLayers: HashSet<TableInfo.Index> = HashSet(0)
        val _infoUserLayerStylesheetLayers: TableInfo = TableInfo("user_layer_stylesheet_layers", _columnsUserLayerStylesheetLayers, _foreignKeysUserLayerStylesheetLayers,
            _indicesUserLayerStylesheetLayers)
        val _existingUserLayerStylesheetLayers: TableInfo = read(db, "user_layer_stylesheet_layers")
        if (!_infoUserLayerStylesheetLayers.equals(_existingUserLayerStylesheetLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_layer_stylesheet_layers(galrotra.layermanagementservice.data.room.joins.UserLayerStylesheetLayerJoin).
              | Expected:
              |""".trimMargin() + _infoUserLayerStylesheetLayers + """
              |
              | Found:
              |""".trimMargin() + _existingUserLayerStylesheetLayers)
        }
        // The view is checked by its SQL text, not by its columns: this string must stay identical
        // to the CREATE VIEW in createAllTables, down to spacing, because the text read back from
        // the file is the statement as it was run.
        val _infoStylesheetWithVisibleLayers: ViewInfo = ViewInfo("stylesheet_with_visible_layers", "CREATE VIEW `stylesheet_with_visible_layers` AS SELECT stylesheet_layers.*, stylesheet_sources.type AS sourceType, stylesheet_sources.minZoom AS sourceMinZoom, stylesheet_sources.maxZoom AS sourceMaxZoom, stylesheet_sources.tiles, stylesheet_sources.tileSize, stylesheet_sources.promoteId, stylesheet_sources.data, user_layers.layer_id AS userLayerId, user_layers.available_offline AS availableOffline FROM on_layers INNER JOIN user_layers ON user_layers.layer_id = on_layers.on_layer_id INNER JOIN user_layer_stylesheet_layers ON user_layer_stylesheet_layers.layer_id = user_layers.layer_id INNER JOIN stylesheet_layers ON stylesheet_layers.stylesheetLayerId = user_layer_stylesheet_layers.preflight_layer_id INNER JOIN stylesheet_sources ON stylesheet_sources.stylesheetSourceId = stylesheet_layers.source WHERE user_layers.deleted = 0 AND user_layers.layer_id NOT IN (SELECT deactivated_layer_id FROM deactivated_layers) GROUP BY stylesheet_layers.stylesheetLayerId")
        val _existingStylesheetWithVisibleLayers: ViewInfo = ViewInfo.read(db, "stylesheet_with_visible_layers")
        if (!_infoStylesheetWithVisibleLayers.equals(_existingStylesheetWithVisibleLayers)) {
          return RoomOpenHelper.ValidationResult(false, """
              |stylesheet_with_visible_layers(galrotra.layermanagementservice.data.room.dbviews.StylesheetWithVisibleLayers).
              | Expected:
              |""".trimMargin() + _infoStylesheetWithVisibleLayers + """
              |
              | Found:
              |""".trimMargin() + _existingStylesheetWithVisibleLayers)
        }
        // Every table and the view matched; Room carries on with the open.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "3c3ba028a4a9526db0fb4cf30ed7c17c", "9ab6c70afba4ee1e7c87a3b97921b4ba")

    // The file name comes from the configuration, here the one LMSDatabaseProvider gives Room, and
    // the callback is the RoomOpenHelper built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory is the one the Room builder was given, its default when none was set; no file is
    // opened until a connection is asked for.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Called once by Room to build the tracker; the shadow-table map stays empty because no table
   * here stands in for another.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(1)
    // A change to any table that the view reads makes observers of the view run again.
    val _tmp_0: HashSet<String> = HashSet(6)
    _tmp_0.add("on_layers")
    _tmp_0.add("user_layers")
    _tmp_0.add("user_layer_stylesheet_layers")
    _tmp_0.add("stylesheet_layers")
    _tmp_0.add("stylesheet_sources")
    _tmp_0.add("deactivated_layers")
    // These six are the tables in the view's FROM, joins and subquery; if the view's SQL gains a
    // table, it must be added to this set too.
    _viewTables.put("stylesheet_with_visible_layers", _tmp_0)
    // Every entity table, by its CREATE TABLE name; configureBasemaps inserting into on_layers,
    // for example, wakes observers of on_layers and, through the set above, observers of the view.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_layers", "tags",
        "filters", "subscriptions", "runtime", "stylesheets", "stylesheet_layers",
        "stylesheet_sources", "on_layers", "deactivated_layers", "active_tags", "layer_disables",
        "mutually_exclusive_layers", "filter_excludes_stylesheet_layers", "user_layer_tags",
        "user_layer_subscriptions", "user_layer_filters", "user_layer_stylesheet_layers")
  }

  /**
   * Empties every entity table at once; room_master_table is kept, so the file still passes its
   * identity check on the next open.
   */
  public override fun clearAllTables() {
    // Room throws here when called on the main thread, unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All the deletes share one transaction, so a failure part-way leaves every table as it was.
      super.beginTransaction()
      // Foreign key checks wait until commit, so the order of the deletes below can't break a
      // constraint halfway; by commit every table is empty.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `user_layers`")
      _db.execSQL("DELETE FROM `tags`")
      // With foreign keys on, deleting filters cascades into filter_excludes_stylesheet_layers and
      // user_layer_filters, so their own deletes below find nothing left.
      _db.execSQL("DELETE FROM `filters`")
      _db.execSQL("DELETE FROM `subscriptions`")
      _db.execSQL("DELETE FROM `runtime`")
      _db.execSQL("DELETE FROM `stylesheets`")
      _db.execSQL("DELETE FROM `stylesheet_layers`")
      _db.execSQL("DELETE FROM `stylesheet_sources`")
      _db.execSQL("DELETE FROM `on_layers`")
      _db.execSQL("DELETE FROM `deactivated_layers`")
      _db.execSQL("DELETE FROM `active_tags`")
      _db.execSQL("DELETE FROM `layer_disables`")
      _db.execSQL("DELETE FROM `mutually_exclusive_layers`")
      _db.execSQL("DELETE FROM `filter_excludes_stylesheet_layers`")
      _db.execSQL("DELETE FROM `user_layer_tags`")
      _db.execSQL("DELETE FROM `user_layer_subscriptions`")
      _db.execSQL("DELETE FROM `user_layer_filters`")
      _db.execSQL("DELETE FROM `user_layer_stylesheet_layers`")
      // Without this mark, endTransaction rolls every delete back.
      super.setTransactionSuccessful()
    } finally {
      // In finally, so the transaction is ended, committed or rolled back, even when a delete
      // throws.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer transaction
      // from the caller is still open after endTransaction; otherwise it rebuilds the file and
      // gives back the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * For each DAO, the converter classes it needs handed in from outside; Room checks at set-up
   * that each was given to the builder.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(UserLayerDao::class.java, UserLayerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TagDao::class.java, TagDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FilterDao::class.java, FilterDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserLayerSubscriptionDao::class.java, UserLayerSubscriptionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StylesheetLayerDao::class.java, StylesheetLayerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RuntimeDao::class.java, RuntimeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * The schema is at its first version, so there are no automatic migrations or specs for them;
   * both this and getAutoMigrations return empty collections.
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
   * Each accessor returns its lazy field's value, so every call gets the same instance for the
   * life of this database.
   */
  public override fun userLayerDao(): UserLayerDao = _userLayerDao.value

  public override fun tagDao(): TagDao = _tagDao.value

  public override fun filterDao(): FilterDao = _filterDao.value

  public override fun userLayerSubscriptionDao(): UserLayerSubscriptionDao = _userLayerSubscriptionDao.value

  public override fun stylesheetLayerDao(): StylesheetLayerDao = _stylesheetLayerDao.value

  public override fun runtimeDao(): RuntimeDao = _runtimeDao.value
}
