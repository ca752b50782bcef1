/*
 * Declares the layer management service's Room database: eighteen entity tables, one view, schema
 * version 1 and one accessor per DAO. Room.databaseBuilder in LMSDatabaseProvider returns
 * LMSDatabase_Impl, which creates the tables and view from this list and gives each accessor a
 * single lazily built DAO.
 */
package galrotra.layermanagementservice.data.room

import androidx.room.Database
import androidx.room.RoomDatabase
import galrotra.layermanagementservice.data.room.dao.FilterDao
import galrotra.layermanagementservice.data.room.dao.RuntimeDao
import galrotra.layermanagementservice.data.room.dao.StylesheetLayerDao
import galrotra.layermanagementservice.data.room.dao.TagDao
import galrotra.layermanagementservice.data.room.dao.UserLayerDao
import galrotra.layermanagementservice.data.room.dao.UserLayerSubscriptionDao
import galrotra.layermanagementservice.data.room.dbviews.StylesheetWithVisibleLayers
import galrotra.layermanagementservice.data.room.entities.FilterEntity
import galrotra.layermanagementservice.data.room.entities.RuntimeEntity
import galrotra.layermanagementservice.data.room.entities.StylesheetEntity
import galrotra.layermanagementservice.data.room.entities.StylesheetLayerEntity
import galrotra.layermanagementservice.data.room.entities.StylesheetSourceEntity
import galrotra.layermanagementservice.data.room.entities.SubscriptionEntity
import galrotra.layermanagementservice.data.room.entities.TagEntity
import galrotra.layermanagementservice.data.room.entities.UserLayerEntity
import galrotra.layermanagementservice.data.room.joins.UserLayerFilterJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerStylesheetLayerJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerSubscriptionJoin
import galrotra.layermanagementservice.data.room.joins.UserLayerTagJoin
import galrotra.layermanagementservice.data.room.lookups.ActiveTagLookup
import galrotra.layermanagementservice.data.room.lookups.DeactivatedLayerLookup
import galrotra.layermanagementservice.data.room.lookups.FilterExcludesStylesheetLayerLookup
import galrotra.layermanagementservice.data.room.lookups.LayerGetDisabledByLookup
import galrotra.layermanagementservice.data.room.lookups.MutuallyExclusiveLayerLookup
import galrotra.layermanagementservice.data.room.lookups.OnLayerLookup

/**
 * The layer management service's local store: user layers, tags, filters, subscriptions, the
 * stylesheet and what the user switched on.
 */
@Database(
    entities = [
        UserLayerEntity::class,
        TagEntity::class,
        FilterEntity::class,
        SubscriptionEntity::class,
        RuntimeEntity::class,
        StylesheetEntity::class,
        StylesheetLayerEntity::class,
        StylesheetSourceEntity::class,
        OnLayerLookup::class,
        DeactivatedLayerLookup::class,
        ActiveTagLookup::class,
        LayerGetDisabledByLookup::class,
        MutuallyExclusiveLayerLookup::class,
        FilterExcludesStylesheetLayerLookup::class,
        UserLayerTagJoin::class,
        UserLayerSubscriptionJoin::class,
        UserLayerFilterJoin::class,
        UserLayerStylesheetLayerJoin::class,
    ],
    views = [StylesheetWithVisibleLayers::class],
    version = 1,
)
/**
 * Changing the entity list, the view or any entity's columns changes the schema; version 1 and the
 * table shapes in LMSDatabase_Impl must then agree with it, or opening an existing file fails its
 * identity or shape check.
 */
abstract class LMSDatabase : RoomDatabase() {
    /**
     * Read by LMSRepositoryImpl for the user layers, the on layers and the layers of a tag;
     * configureBasemaps writes on layers through it.
     */
    abstract fun userLayerDao(): UserLayerDao

    /**
     * Gives LMSRepositoryImpl both every tag and the active tags, which allTagsFlow combines.
     */
    abstract fun tagDao(): TagDao

    /**
     * Supplies a layer's filters and, per filter, the stylesheet layers it excludes.
     */
    abstract fun filterDao(): FilterDao

    abstract fun userLayerSubscriptionDao(): UserLayerSubscriptionDao

    /**
     * Supplies a user layer's stylesheet layers and the visible stylesheet rows behind the draw
     * order and incremental changes.
     */
    abstract fun stylesheetLayerDao(): StylesheetLayerDao

    abstract fun runtimeDao(): RuntimeDao
}
