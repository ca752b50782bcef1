/*
 * Maps LayerGroupCollectionJoin rows, each pairing a layer group code with a collection code, to a
 * SQLite table whose primary key is that pair; both parts are text. A group may belong to several
 * collections and a collection may hold several groups, but one pair is kept only once. Saving a
 * pair again replaces it through INSERT OR REPLACE. Every bind method and the key clause use the
 * order group code then collection code, which is also the column order of the SQL strings.
 */
package com.galrotra.galrotra.layers.data;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The LayerGroupCollectionJoin table, in the form DBFlow generates: one row per layer group in a collection.
 */
public final class LayerGroupCollectionJoin_Table extends ModelAdapter<LayerGroupCollectionJoin> {
  public static final Property<String> layerGroup_uniqueCode = new Property<String>(LayerGroupCollectionJoin.class, "layerGroup_uniqueCode");

  public static final Property<String> collection_uniqueCode = new Property<String>(LayerGroupCollectionJoin.class, "collection_uniqueCode");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{layerGroup_uniqueCode,collection_uniqueCode};

  public LayerGroupCollectionJoin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LayerGroupCollectionJoin> getModelClass() {
    return LayerGroupCollectionJoin.class;
  }

  @Override
  public final String getTableName() {
    return "`LayerGroupCollectionJoin`";
  }

  @Override
  public final LayerGroupCollectionJoin newInstance() {
    return new LayerGroupCollectionJoin();
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LayerGroupCollectionJoin model, int start) {
    // The group code fills the first placeholder after start and the collection code the second,
    // as the insert columns list them.
    statement.bindString(start + 1, model.getLayerGroup_uniqueCode());
    statement.bindString(start + 2, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LayerGroupCollectionJoin model) {
    statement.bindString(1, model.getLayerGroup_uniqueCode());
    statement.bindString(2, model.getCollection_uniqueCode());
    statement.bindString(3, model.getLayerGroup_uniqueCode());
    // Placeholders 3 and 4 belong to the WHERE clause. SET rewrites the same two codes, so the row
    // stays under its key.
    statement.bindString(4, model.getCollection_uniqueCode());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LayerGroupCollectionJoin model) {
    statement.bindString(1, model.getLayerGroup_uniqueCode());
    // The delete matches both codes, so removing a group from one collection leaves its links to
    // other collections in place.
    statement.bindString(2, model.getCollection_uniqueCode());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT OR REPLACE INTO `LayerGroupCollectionJoin`(`layerGroup_uniqueCode`,`collection_uniqueCode`) VALUES (?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `LayerGroupCollectionJoin` SET `layerGroup_uniqueCode`=?,`collection_uniqueCode`=? WHERE `layerGroup_uniqueCode`=? AND `collection_uniqueCode`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LayerGroupCollectionJoin` WHERE `layerGroup_uniqueCode`=? AND `collection_uniqueCode`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `LayerGroupCollectionJoin`(`layerGroup_uniqueCode` TEXT, `collection_uniqueCode` TEXT, PRIMARY KEY(`layerGroup_uniqueCode`,`collection_uniqueCode`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LayerGroupCollectionJoin model) {
    // A NULL in either column reads as the empty string, never null.
    model.setLayerGroup_uniqueCode(cursor.getStringOrDefault("layerGroup_uniqueCode", ""));
    model.setCollection_uniqueCode(cursor.getStringOrDefault("collection_uniqueCode", ""));
  }

  @Override
  public final boolean exists(LayerGroupCollectionJoin model, DatabaseWrapper wrapper) {
    // True when a row with this exact pair of codes is stored.
    return SQLite.selectCountOf()
    .from(LayerGroupCollectionJoin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LayerGroupCollectionJoin model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Both codes are ANDed, so a group linked to one collection is not found when the model
    // carries another collection's code.
    clause.and(layerGroup_uniqueCode.eq(model.getLayerGroup_uniqueCode()));
    clause.and(collection_uniqueCode.eq(model.getCollection_uniqueCode()));
    return clause;
  }
}
