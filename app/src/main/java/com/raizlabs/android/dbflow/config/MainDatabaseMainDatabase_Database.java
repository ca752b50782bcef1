/*
 * Registers MainDatabase with DBFlow. The constructor builds an adapter for each table and query
 * model and adds it both to this definition and to the holder, and the three getters give DBFlow
 * the class, name and version from MainDatabase. GeneratedDatabaseHolder builds this definition
 * only after registering its Date converter, so adapters that look converters up in the holder
 * find it there.
 */
package com.raizlabs.android.dbflow.config;

import com.galrotra.galrotra.MainDatabase;
import com.galrotra.galrotra.collections.ContentCollectionMarkupJoin_Table;
import com.galrotra.galrotra.collections.ContentCollectionModel_Table;
import com.galrotra.galrotra.data.tables.dbflow.UserProductFilterTable_Table;
import com.galrotra.galrotra.data.tables.dbflow.WeatherConditionTable_Table;
import com.galrotra.galrotra.layers.data.CollectionDownloadingLayers_Table;
import com.galrotra.galrotra.layers.data.CollectionInfo_Table;
import com.galrotra.galrotra.layers.data.CollectionModel_Table;
import com.galrotra.galrotra.layers.data.LayerCollectionJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupCollectionJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupLayerJoin_Table;
import com.galrotra.galrotra.layers.data.LayerGroupModel_Table;
import com.galrotra.galrotra.layers.data.LayerModel_Table;
import com.galrotra.galrotra.layers.data.LayerSearchDisplay_QueryTable;
import com.galrotra.galrotra.layers.data.MyLayersCollectionLayerPair_Table;
import com.galrotra.galrotra.layers.data.SortableLayer_QueryTable;
import com.galrotra.galrotra.markups.MarkupModel_Table;
import com.galrotra.galrotra.markups.geometry.MarkupGeometryModel_Table;
import com.galrotra.galrotra.markups.operations.OperationModel_Table;
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin_Table;
import com.galrotra.galrotra.markups.photos.PhotoModel_Table;
import com.galrotra.galrotra.markups.photos.PhotoOperationJoin_Table;
import com.galrotra.galrotra.offline.data.OfflineMapTilesetJoin_Table;
import com.galrotra.galrotra.offline.data.OfflineMapUserJoin_Table;
import com.galrotra.galrotra.offline.data.OfflineMap_Table;

/**
 * The tables of MainDatabase, in the form DBFlow generates. A table whose model and _Table class
 * are in the build is added here.
 */
public final class MainDatabaseMainDatabase_Database extends DatabaseDefinition {
  public MainDatabaseMainDatabase_Database(DatabaseHolder holder) {
    // Each call records this database for the adapter's model class in the holder, which is how
    // DBFlow finds the database a model belongs to.
    addModelAdapter(new UserProductFilterTable_Table(this), holder);
    // Like OfflineMap_Table and the content-collection tables, this adapter also takes the holder,
    // where it can find type converters such as the Date converter registered before any database
    // was built.
    addModelAdapter(new WeatherConditionTable_Table(holder, this), holder);
    addModelAdapter(new CollectionDownloadingLayers_Table(this), holder);
    addModelAdapter(new CollectionInfo_Table(this), holder);
    addModelAdapter(new CollectionModel_Table(this), holder);
    addModelAdapter(new LayerCollectionJoin_Table(this), holder);
    addModelAdapter(new LayerGroupCollectionJoin_Table(this), holder);
    addModelAdapter(new LayerGroupLayerJoin_Table(this), holder);
    addModelAdapter(new LayerGroupModel_Table(this), holder);
    addModelAdapter(new LayerModel_Table(this), holder);
    addModelAdapter(new MyLayersCollectionLayerPair_Table(this), holder);
    // Query models are added with addQueryModelAdapter: they describe the rows a query returns, so
    // DBFlow creates no table for SortableLayer_QueryTable or LayerSearchDisplay_QueryTable.
    addQueryModelAdapter(new SortableLayer_QueryTable(this), holder);
    addQueryModelAdapter(new LayerSearchDisplay_QueryTable(this), holder);
    addModelAdapter(new MarkupModel_Table(this), holder);
    addModelAdapter(new PhotoModel_Table(this), holder);
    addModelAdapter(new PhotoMarkupJoin_Table(this), holder);
    addModelAdapter(new OperationModel_Table(this), holder);
    addModelAdapter(new PhotoOperationJoin_Table(this), holder);
    addModelAdapter(new OfflineMap_Table(holder, this), holder);
    addModelAdapter(new OfflineMapTilesetJoin_Table(holder, this), holder);
    addModelAdapter(new OfflineMapUserJoin_Table(this), holder);
    addModelAdapter(new ContentCollectionModel_Table(holder, this), holder);
    addModelAdapter(new ContentCollectionMarkupJoin_Table(holder, this), holder);
    addModelAdapter(new MarkupGeometryModel_Table(this), holder);
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    // The class whose NAME and VERSION constants the two getters below read.
    return MainDatabase.class;
  }

  @Override
  public final String getDatabaseName() {
    // The name DBFlow opens this database's file under.
    return MainDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    // The version the database is opened at; a stored version below it makes DBFlow run its
    // migrations on open.
    return MainDatabase.VERSION;
  }
}
