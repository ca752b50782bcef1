/*
 * Maps My Layers entries to the MyLayersCollectionLayerPair table, whose id SQLite assigns. A new
 * entry is inserted without an id through getInsertStatementQuery and takes the generated one
 * through updateAutoIncrement. Later saves and deletes match the row by that id. The onLayers set
 * has no column type of its own, so it is written as comma-separated text and parsed back by
 * toIntSet.
 */
package com.galrotra.galrotra.layers.data;

import android.text.TextUtils;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The MyLayersCollectionLayerPair table, in the form DBFlow generates: one row per My Layers entry, its id given by SQLite.
 */
public final class MyLayersCollectionLayerPair_Table extends ModelAdapter<MyLayersCollectionLayerPair> {
  public static final Property<Integer> id = new Property<Integer>(MyLayersCollectionLayerPair.class, "id");

  /**
   * The column names use an underscore, collection_uniqueCode and not the field name
   * collectionUniqueCode, so queries on this table must go through these properties or these
   * names.
   */
  public static final Property<String> collection_uniqueCode = new Property<String>(MyLayersCollectionLayerPair.class, "collection_uniqueCode");

  public static final Property<Integer> layer_layerId = new Property<Integer>(MyLayersCollectionLayerPair.class, "layer_layerId");

  public static final Property<String> layerGroup_uniqueCode = new Property<String>(MyLayersCollectionLayerPair.class, "layerGroup_uniqueCode");

  public static final Property<Boolean> isOn = new Property<Boolean>(MyLayersCollectionLayerPair.class, "isOn");

  public static final Property<Double> transparency = new Property<Double>(MyLayersCollectionLayerPair.class, "transparency");

  public static final Property<String> onLayers = new Property<String>(MyLayersCollectionLayerPair.class, "onLayers");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,collection_uniqueCode,layer_layerId,layerGroup_uniqueCode,isOn,transparency,onLayers};

  public MyLayersCollectionLayerPair_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<MyLayersCollectionLayerPair> getModelClass() {
    return MyLayersCollectionLayerPair.class;
  }

  @Override
  public final String getTableName() {
    return "`MyLayersCollectionLayerPair`";
  }

  @Override
  public final MyLayersCollectionLayerPair newInstance() {
    return new MyLayersCollectionLayerPair();
  }

  /**
   * Receives the row id SQLite generated for a fresh insert, as a Number, and stores it as an Int
   * on the model.
   */
  @Override
  public final void updateAutoIncrement(MyLayersCollectionLayerPair model, Number id) {
    model.setId(id.intValue());
  }

  /**
   * An entry never saved still has id 0.
   */
  @Override
  public final Number getAutoIncrementingId(MyLayersCollectionLayerPair model) {
    return model.getId();
  }

  /**
   * This saver inserts without id and then calls updateAutoIncrement with the id SQLite generated.
   */
  @Override
  public final ModelSaver<MyLayersCollectionLayerPair> createSingleModelSaver() {
    return new AutoIncrementModelSaver<MyLayersCollectionLayerPair>();
  }

  /**
   * Binds the six columns after id; with start 0 they fill positions 1 to 6 of
   * getInsertStatementQuery, which leaves id to SQLite.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MyLayersCollectionLayerPair model, int start) {
    statement.bindStringOrNull(start + 1, model.getCollectionUniqueCode());
    statement.bindNumberOrNull(start + 2, model.getLayerLayerId());
    statement.bindStringOrNull(start + 3, model.getLayerGroupUniqueCode());
    statement.bindLong(start + 4, model.isOn() ? 1 : 0);
    statement.bindDouble(start + 5, model.getTransparency());
    // A set of {3, 7} is stored as "3,7", an empty set as "" and a null set as NULL; toIntSet
    // turns "" back into an empty set, not null.
    statement.bindStringOrNull(start + 6, model.getOnLayers() != null ? TextUtils.join(",", model.getOnLayers()) : null);
  }

  /**
   * Fills the seven places of the INSERT OR REPLACE in getCompiledStatementQuery: the id first,
   * then the other columns shifted by one through start = 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, MyLayersCollectionLayerPair model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * The id is bound both as the first SET value and as the WHERE value at position 8, so the row
   * keeps its id.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MyLayersCollectionLayerPair model) {
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getCollectionUniqueCode());
    statement.bindNumberOrNull(3, model.getLayerLayerId());
    statement.bindStringOrNull(4, model.getLayerGroupUniqueCode());
    statement.bindLong(5, model.isOn() ? 1 : 0);
    statement.bindDouble(6, model.getTransparency());
    statement.bindStringOrNull(7, model.getOnLayers() != null ? TextUtils.join(",", model.getOnLayers()) : null);
    statement.bindLong(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MyLayersCollectionLayerPair model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `MyLayersCollectionLayerPair`(`id`,`collection_uniqueCode`,`layer_layerId`,`layerGroup_uniqueCode`,`isOn`,`transparency`,`onLayers`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MyLayersCollectionLayerPair`(`collection_uniqueCode`,`layer_layerId`,`layerGroup_uniqueCode`,`isOn`,`transparency`,`onLayers`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MyLayersCollectionLayerPair` SET `id`=?,`collection_uniqueCode`=?,`layer_layerId`=?,`layerGroup_uniqueCode`=?,`isOn`=?,`transparency`=?,`onLayers`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MyLayersCollectionLayerPair` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out ids above any it gave before, so the id of a deleted
    // entry is not given to a new one.
    return "CREATE TABLE IF NOT EXISTS `MyLayersCollectionLayerPair`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `collection_uniqueCode` TEXT, `layer_layerId` INTEGER, `layerGroup_uniqueCode` TEXT, `isOn` INTEGER, `transparency` REAL, `onLayers` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MyLayersCollectionLayerPair model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setCollectionUniqueCode(cursor.getStringOrDefault("collection_uniqueCode"));
    // A NULL layer_layerId stays null, as for a group entry, which is what the layer getter checks
    // before querying.
    model.setLayerLayerId(cursor.getIntOrDefault("layer_layerId", null));
    model.setLayerGroupUniqueCode(cursor.getStringOrDefault("layerGroup_uniqueCode"));
    model.setOn(cursor.getBooleanOrDefault("isOn"));
    model.setTransparency(cursor.getDoubleOrDefault("transparency"));
    model.setOnLayers(toIntSet(cursor.getStringOrDefault("onLayers")));
  }

  /**
   * An id of 0 or below means the entry was never inserted, so it counts as absent without a query
   * and a save inserts it.
   */
  @Override
  public final boolean exists(MyLayersCollectionLayerPair model, DatabaseWrapper wrapper) {
    if (model.getId() <= 0) return false;
    return SQLite.selectCountOf()
    .from(MyLayersCollectionLayerPair.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MyLayersCollectionLayerPair model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * The layer ids stored as comma-separated text; null stays null.
   */
  private static Set<Integer> toIntSet(String text) {
    if (text == null) return null;
    Set<Integer> ids = new LinkedHashSet<Integer>();
    // Empty parts, as in "3,,7" or the "" of an empty set, are skipped. Repeated ids collapse in
    // the set, which keeps the stored order. A part that is not a plain integer, such as " 3" with
    // a space, makes parseInt throw NumberFormatException.
    for (String part : text.split(",")) {
      if (!part.isEmpty()) ids.add(Integer.parseInt(part));
    }
    return ids;
  }
}
